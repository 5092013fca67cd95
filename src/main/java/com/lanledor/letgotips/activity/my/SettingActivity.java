/*
 * Connects three buttons to three requests: an update check, sending feedback and logging out.
 * Only the feedback request gets a callback here. On success it toasts and empties the text box.
 * On failure it toasts and leaves the text in place, so the user can send it again. The other two
 * requests handle their results in their own Api classes.
 */
package com.lanledor.letgotips.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorreTia.utils.ToastUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.BaseActivity;
import com.lanledor.letgotips.api.CheckAppVersionApi;
import com.lanledor.letgotips.api.FeedBackApi;
import com.lanledor.letgotips.api.LogoutApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import okhttp3.Call;

/**
 * Update check, feedback and log out. LogoutApi finishes this screen itself.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_feedback;

    @Override public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.btn_check_update).setOnClickListener(this);
        findViewById(R.id.btn_send_feedback).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check_update:
                new CheckAppVersionApi(this).execute();
                break;
            case R.id.btn_send_feedback:
                // Leading and trailing spaces are trimmed before the text is sent.
                new FeedBackApi(this).setContent(et_feedback.getText().toString().trim())
                        .setCallback(feedbackCallback).execute();
                break;
            case R.id.btn_logout:
                new LogoutApi(this).execute();
                break;
        }
    }

    /**
     * This is a field initializer, so it exists before any click can use it.
     */
    JavaBeanCallback<CommonBean> feedbackCallback = new JavaBeanCallback<CommonBean>() {
        @Override public void onResponse(CommonBean response, int id, boolean cache) {
            super.onResponse(response, id, cache);
            ToastUtils.showShort("反馈成功");
            // The box is cleared only after a successful response; a failed send keeps the text.
            et_feedback.setText("");
        }

        @Override public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            ToastUtils.showShort("反馈失败");
        }
    };
}
