/*
 * Loads the official tag list when the screen opens and shows it in the FlowLayout through
 * CommonTagAdapter, giving each tag view a click listener that toggles its selected state. The
 * view's selected flag is the only record of a choice. The follow button reads those flags back
 * and sends the ids of all selected tags in one follow request, and a toast then reports the
 * outcome.
 */
package com.lanledor.letgotips.activity.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorreTia.utils.ToastUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.BaseActivity;
import com.lanledor.letgotips.adapter.CommonTagAdapter;
import com.lanledor.letgotips.api.FollowMoreTagsApi;
import com.lanledor.letgotips.api.GetFocusOffcialTagListApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.OfficialTagsBean;
import com.lanledor.letgotips.view.FlowLayout;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The official tags; a tap selects or deselects a tag, the button follows the selected ones.
 */
public class RecommendationActivity extends BaseActivity implements View.OnClickListener {
    private FlowLayout flowLayout;

    @Override public int getLayoutId() {
        return R.layout.activity_recommendation;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
        findViewById(R.id.btn_follow).setOnClickListener(this);
        // tagCallback is a field initializer, so it is already set by the time onCreate starts
        // this request.
        new GetFocusOffcialTagListApi(this).setCallback(tagCallback).execute();
    }

    JavaBeanCallback<OfficialTagsBean> tagCallback = new JavaBeanCallback<OfficialTagsBean>() {
        @Override public void onResponse(OfficialTagsBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            // This activity's simple class name is passed as the adapter's second argument.
            flowLayout.setAdapter(new CommonTagAdapter(response.data, RecommendationActivity.class.getSimpleName()));
            // Listeners are attached only after setAdapter returns, so this relies on the
            // FlowLayout already holding the new child views at that point; otherwise no tag would
            // react to taps.
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                flowLayout.getChildAt(i).setOnClickListener(tagClickListener);
            }
        }
    };

    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // No list of choices is kept; onClick later reads this flag from each child.
            v.setSelected(!v.isSelected());
        }
    };

    @Override public void onClick(View v) {
        // Each tag view carries its TagInfo (CommonTagAdapter); the selected ones go as "3,7,9".
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            View child = flowLayout.getChildAt(i);
            if (child.isSelected()) {
                ids.add(((OfficialTagsBean.TagInfo) child.getTag()).id);
            }
        }
        // With nothing selected, no request is sent and nothing is shown.
        if (!ids.isEmpty()) {
            new FollowMoreTagsApi(this).setIds(TextUtils.join(",", ids)).setIsFollow(true)
                    .setCallback(followCallback).execute();
        }
    }

    /**
     * The super calls run first so JavaBeanCallback's own handling still happens before the
     * toasts.
     */
    JavaBeanCallback<CommonBean> followCallback = new JavaBeanCallback<CommonBean>() {
        @Override public void onResponse(CommonBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            ToastUtils.showShort("关注成功");
        }

        @Override public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            ToastUtils.showShort("关注失败");
        }
    };
}
