/*
 * Checks login-form input: each method trims the text, shows a short Toast with a Chinese message
 * for the first rule that fails and returns false, or returns true when the input passes.
 */
package com.lanledor.letgotips.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorreTia.utils.RegularUtils;

@SuppressWarnings({"ConstantConditions"})
public class InputMatchUtils {

    // trim() is called first, so callers must pass non-null text. Blank input gets the empty
    // message before the format is checked, and RegularUtils.isPhoneNumCN sees the trimmed text.
    public static boolean checkPhoneNum(Context context, String inputPhoneNum) {
        if (TextUtils.isEmpty(inputPhoneNum.trim())) {
            Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!RegularUtils.isPhoneNumCN(inputPhoneNum.trim())) {
            Toast.makeText(context, "手机号码格式错误", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    // Only blankness after trimming is checked, so any other password passes.
    public static boolean checkPassword(Context context, String inputPassWord) {
        if (TextUtils.isEmpty(inputPassWord.trim())) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    public static boolean checkVerificationCode(Context context, String inputVerificationCode) {
        if (TextUtils.isEmpty(inputVerificationCode.trim())) {
            Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }
}
