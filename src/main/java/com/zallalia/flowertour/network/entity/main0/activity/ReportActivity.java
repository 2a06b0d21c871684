/*
 * Screen that reports one user. onCreate reads the target's id and wires the back and submit
 * buttons. makeReport checks that a reason is picked, builds the request from the picked button's
 * label and the trimmed text, and sends it with the stored token. The reply arrives on the main
 * thread, where either outcome hides the progress dialog and shows a toast, and only success
 * closes the screen.
 */
package com.zallalia.flowertour.network.entity.main0.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main3.ReportEntity;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 举报用户：选择原因（必选）和补充说明后提交 makeReport，成功后关闭。被举报人由 int extra "userId" 给出。
 */
public class ReportActivity extends BaseFragmentActivity {
    private int userId;
    private RadioGroup rgReason;
    private EditText etReportContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Without the extra the id is 0, and a report would go out with toUserId 0.
        userId = getIntent().getIntExtra("userId", 0);
        rgReason = findViewById(R.id.rg_reason);
        etReportContent = findViewById(R.id.et_report_content);
        ((TextView) findViewById(R.id.tv_title_name)).setText("举报");
        // INVISIBLE rather than GONE keeps the icon's space, so the title bar layout does not
        // shift.
        findViewById(R.id.img_ForService).setVisibility(View.INVISIBLE);
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeReport();
            }
        });
    }

    private void makeReport() {
        // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById(-1) returns
        // null, which the next check catches.
        RadioButton reason = findViewById(rgReason.getCheckedRadioButtonId());
        if (reason == null) {
            showToast("请选择举报原因");
            return;
        }
        ReportEntity reportEntity = new ReportEntity();
        reportEntity.setToUserId(userId);
        // The server receives the button's visible label, so changing the label in the layout
        // changes the reason sent.
        reportEntity.setReason(reason.getText().toString());
        // Trimmed and may be empty; only the reason is required.
        reportEntity.setContent(etReportContent.getText().toString().trim());
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        showProgress("正在提交...");
        // Network work runs on a fresh thread, and results come back on the main thread, where the
        // callbacks touch views.
        ApiEngine.getInstance().getApiService().makeReport(reportEntity, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismissProgress();
                        showToast(e.message);
                    }

                    @Override
                    public void onNext(Object o) {
                        dismissProgress();
                        showToast("举报成功");
                        finish();
                    }
                });
    }
}
