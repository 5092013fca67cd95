/*
 * Sends an SMS verification code through SMSSDK instead of the shared HTTP path, then runs a
 * resend countdown on the button it was built with. Callers chain setPhoneNum and then call
 * execute, and later sends reuse the same countdown.
 */
package com.lanledor.letgotips.api;

import android.text.TextUtils;
import android.widget.Button;

import cn.smssdk.SMSSDK;

import com.dorreTia.utils.CountDownTime;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.Map;

/**
 * 获取验证码
 */
public class GetVerificationCodeApi extends BaseApi implements CountDownTime.onCountDownTimeListener {

    private String mPhoneNum;
    private Button btn;
    private CountDownTime mCountDownTime;

    public GetVerificationCodeApi(Button btn) {
        super(btn.getContext());
        this.btn = btn;
    }

    public GetVerificationCodeApi setPhoneNum(String phoneNum) {
        mPhoneNum = phoneNum;
        return this;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public boolean getIsNeedLogin() {
        return false;
    }

    @Override
    public String getUrl() {
        // There is no URL or request builder because execute sends the code through SMSSDK.
        return null;
    }

    @Override
    public OkHttpRequestBuilder getRequestBuiler() {
        return null;
    }

    @Override
    public void execute() {
        // setPhoneNum must run first; an empty or whitespace-only number is refused with a
        // RuntimeException before anything is sent.
        if (TextUtils.isEmpty(mPhoneNum.trim()))
            throw new RuntimeException("手机号码不能为空");
        SMSSDK.getVerificationCode("86", mPhoneNum);
        if (btn != null) {
            // The first send builds a 60000 ms countdown that ticks every 1000 ms, using a
            // button-text format with one integer slot; later sends restart that same countdown.
            if (mCountDownTime == null) {
                mCountDownTime = new CountDownTime(60000, 1000, btn, "重新发送(%1$d)", "重新发送",
                        this);
            } else {
                mCountDownTime.start();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public boolean getIsNeedShowLoadingDialog() {
        return true;
    }

}
