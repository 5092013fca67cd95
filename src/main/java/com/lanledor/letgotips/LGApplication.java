package com.lanledor.letgotips;

import android.app.Application;

import com.dorreTia.utils.ToastUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets up the Realm store (its configuration is also the default one, for getDefaultInstance) and
 * gives ToastUtils the application context.
 */
public class LGApplication extends Application {
    private RealmConfiguration mRealmConfiguration;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        mRealmConfiguration = new RealmConfiguration.Builder().build();
        Realm.setDefaultConfiguration(mRealmConfiguration);
        ToastUtils.init(this);
    }

    public RealmConfiguration getRealmConfiguration() {
        return mRealmConfiguration;
    }
}
