/*
 * Displays the device's currently available memory on a titled screen and closes when the back
 * image is tapped. onCreate sets the layout, binds the views, sets the title and then fills the
 * memory text once, so the value is a single snapshot that is not refreshed while the screen stays
 * open. getTotalMemory gives a second figure, the total, parsed from /proc/meminfo.
 */
package com.zallalia.flowertour.main3.setting;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ReadSystemMemoryActivity extends BaseFragmentActivity {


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
    @BindView(R.id.tv_show_memory)
    TextView tvShowMemory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_system_memory);
        // Binding must come before initTitle and setText, because the annotated fields stay null
        // until it runs.
        ButterKnife.bind(this);
        initTitle();

        tvShowMemory.setText("可用内存: " + getAvailableMemory());

    }

    /**
     * ActivityManager fills the MemoryInfo snapshot. availMem is in bytes, and Formatter turns it
     * into a short size string with a unit chosen by its magnitude.
     */
    private String getAvailableMemory() {//当前可用内存数
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return Formatter.formatFileSize(getBaseContext(), mi.availMem);
    }

    /**
     * Only the first line is read, in the form "MemTotal: 3882236 kB". Splitting on whitespace
     * puts the number at index 1 in kilobytes, and multiplying by 1024L in long arithmetic gives
     * 3975409664 bytes. On IOException the total stays 0 and a formatted zero is returned.
     */
    private String getTotalMemory() {//获取内存总数

        long mTotal = 0;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            String str2 = localBufferedReader.readLine();
            String[] arrayOfString = str2.split("\\s+");
            mTotal = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
            localBufferedReader.close();
        } catch (IOException e) {
        }
        return Formatter.formatFileSize(getBaseContext(), mTotal);
    }

    private void initTitle() {
        tvTitleName.setText("存储空间");
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }
}
