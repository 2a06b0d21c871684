/*
 * Shows the message-notification settings page. After binding the views, it sets the title and
 * hides the save and service icons. The back button closes the page; clicks on the sound and
 * silent switches are received but change nothing.
 */
package com.zallalia.flowertour.main3.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;

public class MessageNoticeActivity extends FragmentActivity {
    @BindView(R.id.img_left_frag)
    ImageView imgLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_ForService)
    ImageView imgForService;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_save_and_more)
    LinearLayout llSaveAndMore;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.sw_voice)
    Switch swVoice;
    @BindView(R.id.ll_gesture)
    LinearLayout llGesture;
    @BindView(R.id.ll_no_voice)
    LinearLayout llNoVoice;
    @BindView(R.id.sw_no_voice)
    Switch swNoVoice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since binding looks up each id in this layout.
        setContentView(R.layout.activity_meeage_notice);
        ButterKnife.bind(this);
        // initTitle writes to bound views, so it must run after ButterKnife.bind.
        initTitle();
    }

    private void initTitle() {
        tvTitleName.setText("消息通知");
        // The shared title bar has save and service controls; this page hides both and leaves only
        // the title and the back button.
        tvSave.setVisibility(View.GONE);
        imgForService.setVisibility(View.GONE);
    }
    /**
     * The two switches also route here, but only the back button is handled.
     */
    @OnClick({R.id.img_left_frag, R.id.sw_voice, R.id.sw_no_voice})
    public void onViewClicked(View view) {
        // Only the back button's id leads anywhere. Switch clicks pass through, so each switch
        // keeps only the state it toggles itself.
        if (view.getId() == R.id.img_left_frag) {
            finish();
        }
    }
}
