package com.dorreTia.utils;

import java.util.regex.Pattern;

public class RegularUtils {
    private static final Pattern PHONE_NUM_CN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Mainland China mobile number: 11 digits starting with 13 to 19, e.g. "13812345678".
     */
    public static boolean isPhoneNumCN(String phoneNum) {
        return PHONE_NUM_CN.matcher(phoneNum).matches();
    }
}
