// Stand-in for ShareSDK's account store of a platform (cn.sharesdk.framework.PlatformDb). Nothing
// signs in here: the account is what was put into it (e.g. by a test), under the keys below.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    public static final String KEY_USER_ID = "userID";
    public static final String KEY_USER_NAME = "nickname";
    public static final String KEY_USER_ICON = "icon";
    public static final String KEY_USER_GENDER = "gender";

    private final HashMap<String, String> mValues = new HashMap<>();

    public void put(String key, String value) {
        mValues.put(key, value);
    }

    public String get(String key) {
        return mValues.get(key);
    }

    public String getUserId() {
        return get(KEY_USER_ID);
    }

    public String getUserName() {
        return get(KEY_USER_NAME);
    }

    public String getUserIcon() {
        return get(KEY_USER_ICON);
    }

    /** "m" or "f", as put in. */
    public String getUserGender() {
        return get(KEY_USER_GENDER);
    }

    HashMap<String, Object> toMap() {
        return new HashMap<String, Object>(mValues);
    }
}
