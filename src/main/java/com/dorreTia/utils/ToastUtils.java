package com.dorreTia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from anywhere. init must be called once with a context (the application's is
 * kept) before showShort.
 */
public class ToastUtils {
    private static Context sContext;
    private static Handler sMainHandler;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Shows at once on the main thread; from any other thread it is posted to the main looper.
     */
    public static void showShort(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
