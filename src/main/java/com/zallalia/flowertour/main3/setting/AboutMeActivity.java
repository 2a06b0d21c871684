/*
 * Shows the About page: it binds the title-bar views, sets the page title and fills a text view
 * with the app's version name read from the package manager. The back button closes the page.
 */
package com.zallalia.flowertour.main3.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;

public class AboutMeActivity extends BaseFragmentActivity {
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
    @BindView(R.id.tv_showVersion)
    TextView tvShowVersion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        // Binding must follow setContentView, since the views are looked up in the layout that was
        // just set.
        ButterKnife.bind(this);
        tvTitleName.setText("关于我们");
        // If the package lookup fails, the failure is printed and the version text stays as the
        // layout left it.
        try {
            // Appending an empty string turns a null version name into the text "null" instead of
            // failing.
            tvShowVersion.setText(getVersionName()+"");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                0);
        // versionName is the human-readable version string, for example "1.2.0", not the numeric
        // version code.
        return packInfo.versionName;
    }
    @OnClick(R.id.img_left_frag)
    public void onViewClicked() {
        finish();
    }
}
