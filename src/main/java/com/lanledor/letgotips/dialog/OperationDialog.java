/*
 * A drop-down popup of actions on one topic, placed under mAnchor. The constructor wires the
 * share, report and delete buttons to onClick, and makes delete visible only when the topic's
 * authorId equals the user id read from UserInfoDBHelper. show dims mDimView to half opacity
 * before dropping down. onDismiss is registered as the dismiss listener and puts the opacity back
 * to full, so any close of the popup undoes the dimming. Each click dismisses this popup first,
 * then opens the share popup, shows a report type list, or runs DelTopicApi.
 */
package com.lanledor.letgotips.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.api.DelTopicApi;
import com.lanledor.letgotips.api.ReportApi;
import com.lanledor.letgotips.bean.ReportTypeBean;
import com.lanledor.letgotips.bean.TopicBean;
import com.lanledor.letgotips.helper.UserInfoDBHelper;

/**
 * 话题的操作弹框, shown under the anchor: share, report and, for the topic's author, delete.
 * dimView is dimmed while it shows.
 */
public class OperationDialog extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * The name of each bean is the text shown in the report list, and the index of the tapped item
     * selects the bean handed to ReportApi, so the list order and this array order must match.
     */
    private final ReportTypeBean[] mReportTypes = new ReportTypeBean[]{
            new ReportTypeBean("垃圾广告", "ad"),
            new ReportTypeBean("色情低俗", "porn"),
            new ReportTypeBean("违法信息", "illegal"),
            new ReportTypeBean("其他", "other")};
    private Context mContext;
    private View mAnchor;
    private TopicBean.TopicDefault mTopic;
    private View mDimView;
    /**
     * Built on the first share tap that has a topic and reused after that, so its image, link and
     * name stay those of that first build.
     */
    private SharePopupWindow mSharePopupWindow;

    public OperationDialog(Context context, View anchor, TopicBean.TopicDefault topic, View dimView) {
        // The last super argument makes the popup focusable, so it takes touch and key input while
        // it shows.
        super(LayoutInflater.from(context).inflate(R.layout.dialog_operation, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        mAnchor = anchor;
        mTopic = topic;
        mDimView = dimView;
        setOutsideTouchable(true);
        // A non-null background, together with setOutsideTouchable, lets a touch outside the popup
        // close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(this);
        View view = getContentView();
        view.findViewById(R.id.btn_share).setOnClickListener(this);
        view.findViewById(R.id.btn_report).setOnClickListener(this);
        View btn_delete = view.findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(this);
        // With a null topic the delete button keeps whatever visibility the layout gives it.
        if (topic != null && topic.authorId == UserInfoDBHelper.getInstance(context).getUserId()) {
            btn_delete.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        if (mDimView != null) {
            mDimView.setAlpha(0.5f);
        }
        showAsDropDown(mAnchor);
    }

    @Override
    public void onDismiss() {
        if (mDimView != null) {
            mDimView.setAlpha(1f);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first runs onDismiss, which restores the dim view before the next popup or
        // dialog opens.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_share:
                // Example: images "a.jpg,b.jpg" gives "a.jpg", while null or empty images falls
                // back to indexImage.
                if (mSharePopupWindow == null && mTopic != null) {
                    // The first picture of the topic goes with the share.
                    String img = TextUtils.isEmpty(mTopic.images) ? mTopic.indexImage : mTopic.images.split(",")[0];
                    mSharePopupWindow = new SharePopupWindow(mContext, img, mTopic.shareUrl, mTopic.name);
                }
                if (mSharePopupWindow != null) {
                    mSharePopupWindow.show(mAnchor);
                }
                break;
            case R.id.btn_report:
                // Names are built in array order so that the which index in the item callback
                // points at the matching entry of mReportTypes.
                String[] names = new String[mReportTypes.length];
                for (int i = 0; i < names.length; i++) {
                    names[i] = mReportTypes[i].name;
                }
                new AlertDialog.Builder(mContext).setTitle("举报").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The report carries the topic and the chosen type; the first constructor
                        // argument is passed as null.
                        new ReportApi(null, mContext).setTopicInfo(mTopic).setReportTypeBean(mReportTypes[which]).execute();
                    }
                }).show();
                break;
            case R.id.btn_delete:
                // DelTopicApi has no address, so it sends nothing.
                new DelTopicApi(mContext).execute();
                break;
        }
    }
}
