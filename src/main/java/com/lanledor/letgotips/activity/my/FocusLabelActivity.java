/*
 * Shows the tags the current user follows in a grid and lets the user unfollow several at once.
 * onCreate sets up the adapter and, when a local user record exists, requests that user's followed
 * tags, which the callback passes to the adapter. The title's right button toggles a management
 * mode that shows the bottom bar. The delete button sends the selected tag ids as one
 * comma-separated string with isFollow false; on success the screen leaves management mode and has
 * the adapter reload.
 */
package com.lanledor.letgotips.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorreTia.view.TitleBarView;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.BaseActivity;
import com.lanledor.letgotips.adapter.my.LabelManagementAdapter;
import com.lanledor.letgotips.api.FollowMoreTagsApi;
import com.lanledor.letgotips.api.GetUserFocusOffcialTagListApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.OfficialTagsBean;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.util.List;

import okhttp3.Call;

public class FocusLabelActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title) TitleBarView title;
    @BindView(R.id.gv_label) GridView gv_label;
    @BindView(R.id.rl_bottom) RelativeLayout rl_bottom;
    @BindView(R.id.tv_count) TextView tv_count;

    private LabelManagementAdapter mAdapter;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setRightClickListener(this);
        // tv_count goes to the adapter; this class writes it only after a successful delete.
        mAdapter = new LabelManagementAdapter(this, tv_count);
        gv_label.setAdapter(mAdapter);

        mGetUserFocusOffcialTagListApi = new GetUserFocusOffcialTagListApi(this);
        UserInfoBean userInfoBean = UserInfoDBHelper.getInstance(this).getUserInfoBean();
        // Without a stored user, no request is made and the grid stays empty.
        if (userInfoBean != null) {
            mGetUserFocusOffcialTagListApi.setId(userInfoBean.realmGet$id());
            mGetUserFocusOffcialTagListApi.setCallback(callback);
            mGetUserFocusOffcialTagListApi.execute();
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_focus_label;
    }

    private GetUserFocusOffcialTagListApi mGetUserFocusOffcialTagListApi;
    JavaBeanCallback callback = new JavaBeanCallback<OfficialTagsBean>() {
        @Override
        public void onResponse(OfficialTagsBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);

            // Replaces the adapter's data with the returned list. There is no onError override, so
            // a failure gets only the base callback's handling.
            mAdapter.setData(response.data);
        }
    };


    @OnClick({R.id.btn_del}) @Override public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's right button reaches onClick with no id. The bottom bar's visibility
            // serves as the mode flag, so each branch swaps the title text, the bar and the
            // adapter mode together.
            case View.NO_ID:// 右侧按钮被点击
                if (rl_bottom.getVisibility() == View.VISIBLE) {// 管理状态中
                    title.setRightText("管理");
                    rl_bottom.setVisibility(View.GONE);
                    mAdapter.management(false);
                } else {// 完成状态中
                    title.setRightText("完成");
                    rl_bottom.setVisibility(View.VISIBLE);
                    mAdapter.management(true);
                }
                break;
            case R.id.btn_del:
                List<OfficialTagsBean.TagInfo> selectedList = mAdapter.getSelectedList();
                // Nothing is sent for a null or empty selection.
                if (selectedList != null && selectedList.size() > 0) {
                    if (mFollowMoreTagsApi == null) {
                        mFollowMoreTagsApi = new FollowMoreTagsApi(this);
                        mFollowMoreTagsApi.setCallback(cancelCallback);
                    }

                    // Reuses one API object, so each delete overwrites the ids and the follow flag
                    // before executing.
                    mFollowMoreTagsApi.setIds(getCancelIds(selectedList));
                    mFollowMoreTagsApi.setIsFollow(false);
                    mFollowMoreTagsApi.execute();
                }
                break;
        }
    }

    /**
     * Joins the ids with commas and strips the trailing one; for example, ids 3, 7 and 9 give
     * 3,7,9. An empty list gives an empty string.
     */
    private String getCancelIds(List<OfficialTagsBean.TagInfo> selectedList) {
        String ids = "";
        for (OfficialTagsBean.TagInfo tagInfo : selectedList) {
            ids += tagInfo.id + ",";
        }

        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }

        return ids;
    }

    private FollowMoreTagsApi mFollowMoreTagsApi;
    JavaBeanCallback cancelCallback = new JavaBeanCallback<CommonBean>() {
        @Override public void onResponse(CommonBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);

            Toast.makeText(FocusLabelActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
            // Resets the count text, leaves management mode as the title button does and reloads
            // the adapter through upData.
            tv_count.setText("已选择 0 个标签");
            title.setRightText("管理");
            rl_bottom.setVisibility(View.GONE);
            mAdapter.management(false);
            mAdapter.upData();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // A failure leaves management mode and the selection unchanged, so the user can press
            // delete again.
            Toast.makeText(FocusLabelActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
        }
    };
}
