/*
 * Shows the guide layout, whose start button opens MainActivity and closes this screen.
 */
package com.lanledor.letgotips.activity;

import android.os.Bundle;
import android.view.View;

import com.lanledor.letgotips.R;

/**
 * First-launch guide: one page whose start button opens the main screen.
 */
public class NavigationActivity extends BaseActivity {

    @Override public int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(MainActivity.class);
                // Calling finish removes this screen from the back stack, so pressing Back on the
                // main screen does not return here.
                finish();
            }
        });
    }
}
