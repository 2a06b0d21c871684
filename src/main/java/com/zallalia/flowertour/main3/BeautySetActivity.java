/*
 * Opens a plain screen whose title bar shows a fixed heading with the save text and service icon
 * hidden, and sets up no other content.
 */
package com.zallalia.flowertour.main3;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;

public class BeautySetActivity extends BaseFragmentActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_ForService)
    ImageView imgForService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_set);
        // Binding must come before initTitle, which writes to the bound views.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        tvTitleName.setText("我的任务");
        // GONE also frees the space these views took in the title bar.
        tvSave.setVisibility(View.GONE);
        imgForService.setVisibility(View.GONE);
    }
}
