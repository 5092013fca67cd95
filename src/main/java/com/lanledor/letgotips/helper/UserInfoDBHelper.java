/*
 * Keeps the signed-in user's record in a Realm database and mirrors its session id into app
 * preferences. One lazily built instance opens a Realm with the application's configuration and
 * holds it for all calls. Login state needs both a stored user and a non-empty preference session.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dorreTia.utils.SPUtil;
import com.lanledor.letgotips.LGApplication;
import com.lanledor.letgotips.bean.UserInfoBean;

import io.realm.Realm;

public class UserInfoDBHelper {
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private Realm mRealm;
    private static UserInfoDBHelper mUserInfoHelper = null;

    private UserInfoDBHelper(Context context) {
        mContext = context;
        LGApplication app = (LGApplication) context.getApplicationContext();
        // Realm instances are bound to the thread that opened them, so every method must run on
        // the thread that first called getInstance.
        mRealm = Realm.getInstance(app.getRealmConfiguration());
    }

    public static UserInfoDBHelper getInstance(Context context) {
        if (mUserInfoHelper == null) {
            synchronized (UserInfoDBHelper.class) {
                if (mUserInfoHelper == null) {
                    mUserInfoHelper = new UserInfoDBHelper(context);
                }
            }
        }
        return mUserInfoHelper;
    }

    public void updateUserInfo(UserInfoBean bean) {
        if (bean != null) {
            mRealm.beginTransaction();
            // Inserts the bean, or replaces the stored one with the same primary key; the session
            // is copied to preferences only after the commit.
            mRealm.copyToRealmOrUpdate(bean);
            mRealm.commitTransaction();
            SPUtil.getInstance(mContext).setSession(bean.realmGet$sessionid());
        }
    }

    public void delUserInfo() {
        mRealm.beginTransaction();
        // Removes every stored user but leaves the preference session as it was; getIsLogined
        // still turns false because no user remains.
        mRealm.delete(UserInfoBean.class);
        mRealm.commitTransaction();
    }

    /**
     * Sets only the stored user's sessionid, if a user is stored. The preference session stays
     * unchanged.
     */
    public void updateUserInfo(String name, String value) {
        mRealm.beginTransaction();
        // The first stored record is treated as the current user.
        UserInfoBean bean = mRealm.where(UserInfoBean.class).findFirst();
        if (bean != null) bean.realmSet$sessionid(value);
        mRealm.commitTransaction();
    }

    public String getUserSession() {
        UserInfoBean bean=mRealm.where(UserInfoBean.class).findFirst();
        // Returns an empty string, not null, when no user is stored.
        return bean!=null?bean.realmGet$sessionid():"";
    }

    public UserInfoBean getUserInfoBean() {
        return mRealm.where(UserInfoBean.class).findFirst();
    }

    public boolean getIsLogined() {
        UserInfoBean bean = getUserInfoBean();
        return bean != null && !TextUtils.isEmpty(SPUtil.getInstance(mContext).getSession());
    }

    public int getUserId() {
        UserInfoBean bean = getUserInfoBean();
        // -1 stands for no stored user.
        return (bean == null) ? -1 : bean.realmGet$id();
    }
}
