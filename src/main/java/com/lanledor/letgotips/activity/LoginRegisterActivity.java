/*
 * Handles sign-in in four ways: a phone and password login, registration, a password reset, and
 * third-party authorization. Each button reads the three fields, checks only the ones its request
 * needs, and only then builds and runs the matching api object. A verification-code request is
 * kept in one field across clicks. Third-party authorization goes through ThirdPartyLoginHelper,
 * and a successful result leads to a ThirdPartyLoginApi request on the main thread.
 */
package com.lanledor.letgotips.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorreTia.utils.ToastUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.api.GetVerificationCodeApi;
import com.lanledor.letgotips.api.LoginApi;
import com.lanledor.letgotips.api.RegisterApi;
import com.lanledor.letgotips.api.ResetPwdApi;
import com.lanledor.letgotips.api.ThirdPartyLoginApi;
import com.lanledor.letgotips.dialog.LoadingDialog;
import com.lanledor.letgotips.helper.ThirdPartyLoginHelper;
import com.lanledor.letgotips.utils.InputMatchUtils;

import java.util.HashMap;

/**
 * Login with phone and password, register or reset the password with an SMS code, or log in
 * through QQ, Weibo or WeChat. The apis' own callbacks close this screen.
 */
public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_phone;
    private EditText et_password;
    private EditText et_code;
    private GetVerificationCodeApi mCodeApi;

    @Override public int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the layout from getLayoutId, so these lookups find the
        // views; before that call they would return null.
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        et_code = (EditText) findViewById(R.id.et_code);
        // Every id here must also have a case in onClick, or its click falls through the switch
        // and does nothing.
        int[] ids = { R.id.btn_get_code, R.id.btn_login, R.id.btn_register, R.id.btn_reset,
                R.id.btn_qq, R.id.btn_weibo, R.id.btn_wechat };
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override public void onClick(View v) {
        // All three fields are read and trimmed on each click, even for buttons that use none of
        // them, so a phone typed with spaces around it is checked as its digits alone.
        String phone = et_phone.getText().toString().trim();
        String pwd = et_password.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_login:
                // && stops at the first failing check, so the password is checked only after the
                // phone passes, and no request is built unless both pass.
                if (InputMatchUtils.checkPhoneNum(this, phone) && InputMatchUtils.checkPassword(this, pwd)) {
                    new LoginApi(this).phoneNum(phone).password(pwd).execute();
                }
                break;
            case R.id.btn_get_code:
                if (InputMatchUtils.checkPhoneNum(this, phone)) {
                    // Kept, so a second request restarts the same countdown on the button.
                    if (mCodeApi == null) {
                        mCodeApi = new GetVerificationCodeApi((Button) v);
                    }
                    // The phone is set again on each request, so a number changed after the first
                    // click is the one sent.
                    mCodeApi.setPhoneNum(phone).execute();
                }
                break;
            case R.id.btn_register:
                // Register and reset take the same three inputs and pass the same checks.
                if (checkInput(phone, pwd, code)) {
                    new RegisterApi(this).phoneNum(phone).password(pwd).code(code).execute();
                }
                break;
            case R.id.btn_reset:
                if (checkInput(phone, pwd, code)) {
                    new ResetPwdApi(this).phoneNum(phone).password(pwd).code(code).execute();
                }
                break;
            case R.id.btn_qq:
                thirdPartyLogin(QQ.NAME);
                break;
            case R.id.btn_weibo:
                thirdPartyLogin(SinaWeibo.NAME);
                break;
            case R.id.btn_wechat:
                thirdPartyLogin(Wechat.NAME);
                break;
        }
    }

    /**
     * Checks the phone, then the password, then the code, and stops at the first that fails. It
     * returns true only when all three pass.
     */
    private boolean checkInput(String phone, String pwd, String code) {
        return InputMatchUtils.checkPhoneNum(this, phone) && InputMatchUtils.checkPassword(this, pwd)
                && InputMatchUtils.checkVerificationCode(this, code);
    }

    /**
     * name is one of the platforms' NAME constants. It is used both to authorize and, after
     * success, to tell ThirdPartyLoginApi which platform was used.
     */
    private void thirdPartyLogin(final String name) {
        ThirdPartyLoginHelper.authorize(this, name, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The platform may answer on its own thread; the dialog and request need the main one.
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        LoadingDialog loadingDialog = new LoadingDialog();
                        loadingDialog.show(getSupportFragmentManager());
                        // The dialog is shown before the request is started and is passed to the
                        // api along with this activity.
                        new ThirdPartyLoginApi(LoginRegisterActivity.this, loadingDialog).setName(name).execute();
                    }
                });
            }

            @Override public void onError(Platform platform, int action, Throwable throwable) {
                // This needs no runOnUiThread: ToastUtils posts the toast to the main looper when
                // it is called from another thread.
                ToastUtils.showShort("授权失败");
            }

            // A cancelled authorization leaves the screen as it was, with no message.
            @Override public void onCancel(Platform platform, int action) {
            }
        });
    }
}
