/*
 * Builds a bottom popup from a layout, spanning the full width and as tall as its content. show
 * dims the given views to half alpha and places the popup at the bottom of the anchor's window.
 * Tapping delete or report starts that request, and any option then dismisses the popup. onDismiss
 * restores full alpha however the popup closes, so the dimming never outlives it.
 */
package com.lanledor.letgotips.dialog;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.api.DelMessageApi;
import com.lanledor.letgotips.api.ReportApi;
import com.lanledor.letgotips.bean.MessageBean;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

/**
 * Operations on one message: delete it (the refresh callback reloads the list) or report it. The
 * alpha views are dimmed while the popup shows.
 */
public class MessageOperationPopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Fragment mFragment;
    private View mView;
    private MessageBean mMessageBean;
    private JavaBeanCallback mRefreshCallback;
    private View[] mAlphaViews;

    /**
     * With no alpha views given, the varargs array is empty and the dimming does nothing.
     */
    public MessageOperationPopupWindow(Fragment fragment, View view, MessageBean messageBean, JavaBeanCallback refreshCallback, View... alphaViews) {
        // The final true makes the popup focusable, so it takes key events such as back.
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.popup_message_operation, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mFragment = fragment;
        mView = view;
        mMessageBean = messageBean;
        mRefreshCallback = refreshCallback;
        mAlphaViews = alphaViews;
        getContentView().findViewById(R.id.tv_delete).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_report).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(this);
        setOnDismissListener(this);
    }

    public void show() {
        setAlpha(0.5f);
        showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                // The delete result goes to the caller's refresh callback, which is what reloads
                // the list.
                new DelMessageApi(mFragment.getActivity()).setId(mMessageBean.id).setCallback(mRefreshCallback).execute();
                break;
            case R.id.tv_report:
                new ReportApi(mFragment, mFragment.getActivity()).setMessageBean(mMessageBean).execute();
                break;
        }
        // Reached for every option, including tv_cancel, which has no case of its own.
        dismiss();
    }

    @Override
    public void onDismiss() {
        setAlpha(1f);
    }

    private void setAlpha(float alpha) {
        for (View view : mAlphaViews) {
            view.setAlpha(alpha);
        }
    }
}
