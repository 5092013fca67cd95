package com.lanledor.letgotips.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * A small progress dialog shown while requests run.
 */
public class LoadingDialog extends DialogFragment {
    /**
     * Set by show and cleared once the dialog is gone. Read from OkHttp threads too.
     */
    private volatile boolean mShowing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }

    public void show(FragmentManager manager) {
        mShowing = true;
        show(manager, getClass().getSimpleName());
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * May be called from any thread and when the dialog is not shown: the work is posted to the
     * main looper, after the transaction of a preceding show, and only an added dialog is removed.
     */
    @Override
    public void dismiss() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
                mShowing = false;
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mShowing = false;
    }
}
