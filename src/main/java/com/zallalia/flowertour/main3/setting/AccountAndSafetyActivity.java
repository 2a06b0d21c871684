/*
 * Shows the account and security page. After binding the views, it sets the title, hides the save
 * and service icons, and reads the stored account number from shared preferences. The middle
 * digits are masked before it is displayed. The back button closes the page. The gesture and
 * fingerprint switches also route to the click handler, which ignores them.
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
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

public class AccountAndSafetyActivity extends FragmentActivity {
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
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.sw_gesture)
    Switch swGesture;
    @BindView(R.id.ll_gesture)
    LinearLayout llGesture;
    @BindView(R.id.sw_fingerprint)
    Switch swFingerprint;
    @BindView(R.id.ll_fingerprint)
    LinearLayout llFingerprint;
    @BindView(R.id.ll_account_safety)
    LinearLayout llAccountSafety;
    @BindView(R.id.tv_show_account)
    TextView tvShowAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_safety);
        ButterKnife.bind(this);
        initTitle();
        // Reads the account string saved under the "yykjandroidaccount_account" key in the
        // "yykjandroidaccount" store.
        String phone_number = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_account");
        //隐藏中间几位 显示
        String show_phone_number = settingphone(phone_number);
        tvShowAccount.setText(show_phone_number);
    }

    /**
     * Runs after binding, because it writes to bound views.
     */
    private void initTitle() {
        tvTitleName.setText("账号与安全");
        tvSave.setVisibility(View.GONE);
        imgForService.setVisibility(View.GONE);
    }

    /**
     * 隐藏手机号码中间几位
     * 返回手机号
     */
    public static String settingphone(String phone_number) {
        // Each run of 11 digits keeps its first 3 and last 4 digits, and the middle 4 become
        // asterisks. For example, "13812345678" becomes "138****5678". Input without 11
        // consecutive digits is returned unchanged. The argument must not be null.
        return phone_number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
    @OnClick({R.id.img_left_frag, R.id.sw_gesture, R.id.sw_fingerprint})
    public void onViewClicked(View view) {
        // Only the back button's id acts here; clicks on the two switches reach this method and
        // fall through.
        if (view.getId() == R.id.img_left_frag) {
            finish();
        }
    }
}
