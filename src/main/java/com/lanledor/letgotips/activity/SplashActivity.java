/*
 * Splash screen that moves on only after two independent events: a DELAY_MILLIS countdown and a
 * final result from the common database version check started in onCreate. Each event sets its own
 * flag and calls enterNextPage, which launches only when both flags are true, so whichever
 * finishes second triggers it. The first launch goes to NavigationActivity and clears the
 * first-open flag in SPUtil; later launches go straight to MainActivity.
 */
package com.lanledor.letgotips.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import cn.smssdk.SMSSDK;

import com.dorreTia.utils.SPUtil;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.api.CheckCommonDBVersionApi;
import com.lanledor.letgotips.bean.CommonDBState;
import com.lanledor.letgotips.callBack.OnCommonDBStateListener;

public class SplashActivity extends BaseActivity implements OnCommonDBStateListener {
    private CheckCommonDBVersionApi mCheckCommonDBVersionApi;
    private Handler mHandler = new Handler();

    private boolean mInitCommonDBFinished;
    private boolean mCountdownFinished;

    private final long DELAY_MILLIS = 2000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        mCheckCommonDBVersionApi = new CheckCommonDBVersionApi(this, this);
        mCheckCommonDBVersionApi.execute();

        mHandler.postDelayed(runnable, DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash gone before the delay ends must not hold on or start the next screen.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public boolean setHiddenNotificationBar() {
        return true;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mCountdownFinished = true;
            enterNextPage();
        }
    };

    private void enterNextPage() {
        synchronized (SplashActivity.class) {
            // Until both flags are set this does nothing; after a launch, finish() closes the
            // splash.
            if (mInitCommonDBFinished && mCountdownFinished) {
                boolean firstOpenApp = SPUtil.getInstance(this).getIsFirstOpenApp();
                if (firstOpenApp) {
                    startActivity(NavigationActivity.class);
                    SPUtil.getInstance(this).setIsFirstOpenApp(false);
                } else {
                    startActivity(MainActivity.class);
                }
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the first back press so the splash cannot be left early; repeated events from a
        // held key fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCommonDBState(CommonDBState state) {
        Log.d(TAG, "onCommonDBState = " + state);
        // Failures count as finished, so the splash still moves on when the check or download
        // fails; any other state is only logged.
        if (CommonDBState.DOWNLOAD_FAILED == state || CommonDBState.CHECK_VERSION_FAILED == state ||
                CommonDBState.LATESTD_VERSION == state) {
            mInitCommonDBFinished = true;
            enterNextPage();
        }
    }

}
