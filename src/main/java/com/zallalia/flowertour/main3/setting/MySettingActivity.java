/*
 * Builds the settings list screen. onCreate titles it, hides the service icon and registers the
 * activity as the click listener for every id in ROWS. onClick then switches on the clicked view's
 * id and either finishes the screen or starts the matching settings activity. The feedback row is
 * the only one that passes an extra.
 */
package com.zallalia.flowertour.main3.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;

/**
 * 设置：the list the My tab opens. Each row opens one settings screen; feedback is sent as the
 * logged-in user.
 */
public class MySettingActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Each id must exist in activity_my_setting, or findViewById returns null and the loop in
     * onCreate throws. A new row needs an entry here and a case in onClick.
     */
    private static final int[] ROWS = {R.id.img_left, R.id.tv_set_account, R.id.tv_set_secret, R.id.tv_set_black,
            R.id.tv_set_notice, R.id.tv_set_memory, R.id.tv_set_feedback, R.id.tv_set_about};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        ((TextView) findViewById(R.id.tv_title_name)).setText("设置");
        // The shared title bar includes a service icon that this screen does not use.
        findViewById(R.id.img_ForService).setVisibility(View.GONE);
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_set_account://账号与安全
                startActivity(new Intent(this, AccountAndSafetyActivity.class));
                break;
            case R.id.tv_set_secret://隐私
                startActivity(new Intent(this, SecretActivity.class));
                break;
            case R.id.tv_set_black://黑名单
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.tv_set_notice://消息通知
                startActivity(new Intent(this, MessageNoticeActivity.class));
                break;
            case R.id.tv_set_memory://存储空间
                startActivity(new Intent(this, ReadSystemMemoryActivity.class));
                break;
            case R.id.tv_set_feedback://反馈问题
                Intent intent = new Intent(this, ReportProblemActivity.class);
                // Sends isVisitor false to ReportProblemActivity.
                intent.putExtra("isVisitor", false);
                startActivity(intent);
                break;
            case R.id.tv_set_about://关于我们
                startActivity(new Intent(this, AboutMeActivity.class));
                break;
            // Ids that are registered but have no case are ignored.
            default:
                break;
        }
    }
}
