/*
 * Shows one topic passed in through the intent: it fills a header with counts and a cover image,
 * sets up a tabbed pager whose adapter is given the topic id, and handles clicks. onCreate must
 * run before any click, since it builds the like helper that the follow button relies on. With no
 * topic extra none of that is built, and a follow click then does nothing. Clicks from the follow
 * button and from the title bar's right element both arrive in onClick, which tells them apart by
 * view id.
 */
package com.lanledor.letgotips.activity.found;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorreTia.view.SlidingTabLayout;
import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.BaseActivity;
import com.lanledor.letgotips.adapter.found.TopicDetailedViewPagerAdapter;
import com.lanledor.letgotips.api.FollowOrCancelTopicApi;
import com.lanledor.letgotips.bean.TopicBean;
import com.lanledor.letgotips.dialog.OperationDialog;
import com.lanledor.letgotips.dialog.SharePopupWindow;
import com.lanledor.letgotips.helper.TopicLikeHelper;
import com.lanledor.letgotips.helper.ViewSizeHelper;
import com.lanledor.letgotips.utils.GlideUtils;

/**
 * 描述： 话题详细页面
 */

public class TopicDetailedActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @BindView(R.id.id_stickynavlayout_indicator)
    SlidingTabLayout tabLayout;
    private final String[] titles = new String[]{"热门", "最新"};

    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout ll_topView;
    @BindView(R.id.ll_center)
    LinearLayout ll_center;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.btn_follow)
    Button btn_follow;
    private TopicDetailedViewPagerAdapter mViewPagerAdapter;

    private FollowOrCancelTopicApi mFollowOrCancelTopicApi;
    /**
     * Read from the "topic" extra in onCreate; it stays null when the extra is absent, which skips
     * the pager, header text, cover and like helper.
     */
    private TopicBean.TopicDefault topicDefault;
    private SharePopupWindow mSharePopupWindow;
    private OperationDialog mOperationDialog;
    private TopicLikeHelper mLikeHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_detailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound by the
        // time it returns.
        super.onCreate(savedInstanceState);
        title.setRightClickListener(this);
        topicDefault = (TopicBean.TopicDefault) getIntent().getSerializableExtra("topic");
        ViewSizeHelper.setViewSizeRroportion5_2(rl_top);
        if (topicDefault != null) {
            mViewPagerAdapter = new TopicDetailedViewPagerAdapter(getSupportFragmentManager(), topicDefault.id);
            viewPager.setAdapter(mViewPagerAdapter);
            tabLayout.setViewPager(viewPager);
            // For noteTotal 12, fansTotal 3 and tipsTotal 40 this shows "12笔记 3粉丝 热度40".
            tv_count.setText(topicDefault.noteTotal + "笔记 " + topicDefault.fansTotal + "粉丝 " + "热度" + topicDefault.tipsTotal);
            String img = topicDefault.images;
            if (!TextUtils.isEmpty(img)) {
                // images holds comma-separated entries and only the first becomes the cover, so
                // "a.jpg,b.jpg" loads "a.jpg".
                String[] arr = img.split(",");
                if (arr != null && arr.length > 0) {
                    GlideUtils.load(iv_cover, arr[0]);
                }
            }
            // The helper is given both the topic and the button; the follow branch of onClick only
            // calls through it, guarded against the null left by a missing topic.
            mLikeHelper = new TopicLikeHelper(topicDefault, btn_follow);
        }

    }

    @OnClick({R.id.btn_follow})
    @Override
    public void onClick(View v) {
        Log.d(TAG, "btn_follow");
        switch (v.getId()) {
            default:
                break;
            case R.id.btn_follow:
                if (mLikeHelper != null) {
                    mLikeHelper.operation();
                }
                break;
            // Any clicked view without an id lands here and opens the operation dialog.
            case View.NO_ID:
                if (mOperationDialog == null) {
                    // Built on the first click and reused afterwards, so later opens keep the view
                    // and topic given here, and that topic may be null.
                    mOperationDialog = new OperationDialog(this, v, topicDefault, ll_center);
                }
                mOperationDialog.show();
                break;
        }
    }
}
