package com.dorreTia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file of the application context. Strings read as
 * "" while unset.
 */
public class SPUtil {
    private static final String SP_NAME = "dorreTia_sp";
    private static final String KEY_SESSION = "session";
    private static final String KEY_IS_FIRST_OPEN_APP = "is_first_open_app";
    private static final String KEY_USED_BRAND = "used_brand";
    private static final String KEY_USED_CURRENCY = "used_currency";
    private static final String KEY_CACHE_PREFIX = "cache_";

    private SharedPreferences mSharedPreferences;

    private SPUtil(Context context) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper made on each call: the SharedPreferences object itself is the one the
     * context keeps, so every instance reads and writes the same values.
     */
    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    private String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    private void putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String getSession() {
        return getString(KEY_SESSION);
    }

    public void setSession(String session) {
        putString(KEY_SESSION, session);
    }

    /**
     * true until setIsFirstOpenApp(false) is called.
     */
    public boolean getIsFirstOpenApp() {
        return mSharedPreferences.getBoolean(KEY_IS_FIRST_OPEN_APP, true);
    }

    public void setIsFirstOpenApp(boolean isFirstOpenApp) {
        mSharedPreferences.edit().putBoolean(KEY_IS_FIRST_OPEN_APP, isFirstOpenApp).apply();
    }

    /**
     * Cached response text stored under key.
     */
    public String getCacheData(String key) {
        return getString(KEY_CACHE_PREFIX + key);
    }

    public void setCacheData(String key, String data) {
        putString(KEY_CACHE_PREFIX + key, data);
    }

    public String getUsedBrand() {
        return getString(KEY_USED_BRAND);
    }

    public void setUsedBrand(String usedBrand) {
        putString(KEY_USED_BRAND, usedBrand);
    }

    public String getUsedCurrency() {
        return getString(KEY_USED_CURRENCY);
    }

    public void setUsedCurrency(String usedCurrency) {
        putString(KEY_USED_CURRENCY, usedCurrency);
    }
}
