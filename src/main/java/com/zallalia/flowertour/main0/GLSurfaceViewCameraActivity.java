package com.zallalia.flowertour.main0;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.main3.BeautySetActivity;

/**
 * 美颜相机, opened from the My tab once storage and camera are granted. The beauty renderers
 * (TiSDK, FURenderer) are set up by MyApplication; the preview here is a plain panel, and 美颜
 * opens the beauty settings.
 */
public class GLSurfaceViewCameraActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gl_surface_view_camera);
        ((TextView) findViewById(R.id.tv_title_name)).setText("美颜相机");
        TextView tvSave = findViewById(R.id.tv_save);
        tvSave.setText("美颜");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(this);
        findViewById(R.id.img_ForService).setVisibility(View.GONE);
        findViewById(R.id.img_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save) {
            startActivity(new Intent(this, BeautySetActivity.class));
        } else {
            finish();
        }
    }
}
