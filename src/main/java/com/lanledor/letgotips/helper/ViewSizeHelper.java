package com.lanledor.letgotips.helper;

import android.view.View;
import android.view.ViewGroup;

import com.dorreTia.utils.ScreenUtils;

/**
 * Sizes views in a fixed proportion to the screen width.
 */
public class ViewSizeHelper {

    /**
     * Makes a screen-wide view 5:2 by setting its height to 2/5 of the screen width, e.g. 432 for
     * 1080.
     */
    public static void setViewSizeRroportion5_2(View view) {
        int width = ScreenUtils.getScreenWidth(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = width * 2 / 5;
        view.setLayoutParams(lp);
    }
}
