/*
 * Shows one of three documents in a WebView, chosen by the intent's where extra, with a matching
 * title in the title bar. onCreate loads the page and sets title before initTitle copies it into
 * the title text; the back arrow closes the screen.
 */
package com.zallalia.flowertour.main3.setting;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;

public class SecretDocActivity extends BaseFragmentActivity {
    @BindView(R.id.img_left)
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
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Set in onCreate from the where extra; it stays null when where matches none of the three
     * keys, leaving the title blank.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_secret_doc);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String where=intent.getStringExtra("where");
        if (where.equals("user_agreement")){
            title="用户协议";
            // The base address comes from the system property flowertour.server when it is set,
            // otherwise from the fixed fallback, and the page path is appended to it.
            webview.loadUrl(System.getProperty("flowertour.server", "http://203.0.113.10:9999") + "/user.html");
        }else if (where.equals("private_policy")){
            title="隐私政策";
            webview.loadUrl(System.getProperty("flowertour.server", "http://203.0.113.10:9999") + "/privacy.html");
        }else if (where.equals("safety")){
            title="安全指南";
            webview.loadUrl(System.getProperty("flowertour.server", "http://docs.example") + "/safe.html");
        }
        // Runs after the branches so the chosen title is already set.
        initTitle();
    }

    private void initTitle() {
        tvTitleName.setText(title);
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }
}
