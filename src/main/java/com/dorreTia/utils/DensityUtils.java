/*
 * Converts between dp and pixels with the display density of the context's resources.
 */
package com.dorreTia.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive values, e.g. 10 dp at density
        // 1.5 gives 15.0 + 0.5, cast to 15.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Pixels to dp, rounded.
     */
    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
