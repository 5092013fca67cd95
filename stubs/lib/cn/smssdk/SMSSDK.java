// Stand-in for the SMS verification-code service (cn.smssdk.SMSSDK), which can't be reached here.
// Nothing is sent: the phone number of the last code request is kept for a test to read.
package cn.smssdk;

import android.content.Context;

public class SMSSDK {
    /** Phone number of the last getVerificationCode, null before the first. */
    public static volatile String lastPhone;

    /** No app key or service to set up here. */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void getVerificationCode(String country, String phone) {
        lastPhone = phone;
    }
}
