/*
 * Hosts NearFragment in the shared fragment-host layout, with a title bar whose left image closes
 * the activity.
 */
package com.zallalia.flowertour.main0.near;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;

/**
 * 附近的人：标题栏下放附近页 NearFragment。
 */
public class NearActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        ((TextView) findViewById(R.id.tv_title_name)).setText("附近的人");
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new NearFragment()).commit();
        }
    }
}
