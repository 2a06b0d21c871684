/*
 * Shows the audit status and keeps it in step with the server. It starts from the state passed in
 * the intent. On opening, and when the refresh button is pressed, it calls getAuditResult.
 * Depending on the reply type, it then opens the main screen, returns to Login2VideoActivity, or
 * updates its own text. While the state is "1", the button leads back to the upload screen.
 */
package com.zallalia.flowertour.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallalia.flowertour.MainActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.login.Login4AuditResultEntity;
import com.zallalia.flowertour.tost.ToastView;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 审核页：state "0" 审核中，"1" 审核未通过（可重新提交）。审核进度来自 isCertification，通过后进入主页。
 */
public class Login4AuditActivity extends BaseFragmentActivity {

    /**
     * Holds "0" or "1". It is set from the intent extra and later overwritten from the server's
     * type.
     */
    private String state;
    private TextView tv_audit_state;
    private Button submit_button;

    public static void start(Context context, String state) {
        Intent intent = new Intent();
        intent.setClass(context, Login4AuditActivity.class);
        intent.putExtra("state", state);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_login4_root_activity);
        tv_audit_state = findViewById(R.id.tv_audit_state);
        submit_button = findViewById(R.id.submit_button);
        // The extra must be present, because showState and the click handler call equals on state.
        state = getIntent().getStringExtra("state");
        showState();
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In state "1" the user resubmits. In any other state the button queries the
                // server again.
                if (state.equals("1")) {
                    Login2VideoActivity.start(Login4AuditActivity.this);
                    finish();
                } else {
                    getAuditResult();
                }
            }
        });
        // Queries once on opening, so a finished audit moves on without a tap.
        getAuditResult();
    }

    /**
     * Any state other than "1" shows the under-review text and the refresh label.
     */
    private void showState() {
        if (state.equals("1")) {
            tv_audit_state.setText("审核未通过，请重新提交头像和视频");
            submit_button.setText("重新提交");
        } else {
            tv_audit_state.setText("资料审核中，请耐心等待");
            submit_button.setText("刷新审核结果");
        }
    }

    /**
     * type 同登录：0 已通过，2 未提交资料，3 审核中，4 未通过。
     */
    private void getAuditResult() {
        // The token is read from the same preferences file and key used when submitting.
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService()
                .getAuditResult(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Login4AuditResultEntity>(this) {
                    // Errors are ignored, so the screen keeps its current state text.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNext(Login4AuditResultEntity entity) {
                        // A non-zero code shows the message and returns before anything is saved
                        // or routed.
                        if (entity.getCode() != 0) {
                            ToastView.ToastImg(Login4AuditActivity.this, "" + entity.getMsg(), R.mipmap.img_error);
                            return;
                        }
                        // isaudit is saved as text before routing, so it is stored on every
                        // successful reply.
                        SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", Login4AuditActivity.this,
                                "yykjandroidaccount_isaudit", "" + entity.getIsaudit());
                        // trim lets a type with surrounding spaces, such as " 0 ", still match.
                        String type = entity.getType().trim();
                        if (type.equals("0")) {
                            MainActivity.start(Login4AuditActivity.this);
                            finish();
                        } else if (type.equals("2")) {
                            Login2VideoActivity.start(Login4AuditActivity.this);
                            finish();
                        } else {
                            // Type "4" sets state "1" (rejected). Type "3", or any unrecognised
                            // value, sets "0" (under review), and showState redraws the text and
                            // button.
                            state = type.equals("4") ? "1" : "0";
                            showState();
                        }
                    }
                });
    }
}
