/*
 * Lets the user add or update an account record (account, real name, ID number, and a
 * default-account switch), with an SMS code required to confirm. onCreate reads the user, the
 * "hasZfbInfo" flag and the stored record from the intent, reads the login token from shared
 * preferences, and prefills the form. The withdraw button checks that all three fields are filled
 * and then opens the SMS dialog. There, a countdown button requests a code, and confirming with a
 * code calls saveAccount. saveAccount posts either an update or an add request, depending on
 * isSaved, and reports back to the Handler with message codes 0 or 1. A slider-captcha dialog
 * reports to the same Handler with codes 2 or 3, and its success also leads into the SMS dialog.
 */
package com.zallalia.flowertour.main3;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.dx.mobile.captcha.DXCaptchaView;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.main3.entity.AddPassagewayFormEntity;
import com.zallalia.flowertour.main3.entity.QueryPassageWayListEntity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.login.Login0ActGetCodePostEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActGetCodeResultEntity;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetZfbActivity extends BaseFragmentActivity {
    /**
     * Kept in step with the switch by the listener set in onCreate; saveAccount sends type "1"
     * when it is true and "2" otherwise.
     */
    boolean isSetBase = false;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_ForService)
    ImageView imgForService;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_save_and_more)
    LinearLayout llSaveAndMore;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_true_name)
    EditText etTrueName;
    @BindView(R.id.et_IDCard)
    EditText etIDCard;

    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.setBase)
    Switch setBase;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    /**
     * Taken from the "userInfo" intent extra; sendSMS reads its mobile number, so it must be
     * non-null before either SMS path runs.
     */
    private UserBean userInfo;
    private String token;
    /**
     * Set from the "hasZfbInfo" extra. When true, zfb must also be present, because getBaseData
     * and saveAccount dereference it without a check.
     */
    private boolean isSaved = false;
    private QueryPassageWayListEntity.PassaGewayListBean zfb;
    /**
     * Assigned only in get_dx_code; the success branch of the handler destroys it before opening
     * the SMS dialog.
     */
    private DXCaptchaView dxCaptcha;

    /**
     * Codes sent by the captcha listener in get_dx_code.
     */
    private static final int GET_DX_SUCCESS = 2;
    private static final int GET_DX_FALSE = 3;
    /**
     * Created on the main thread, so it runs there. What codes 0 and 1 are posted as raw literals
     * from saveAccount's callbacks. Keep them in step with these branches.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {//提交错误
                dismissProgress();
                showToast("提交数据错误");
            } else if (msg.what == 1) {//提交成功
                dismissProgress();
                showNotice();
            } else if (msg.what == GET_DX_SUCCESS) {
                // This local token is the captcha credential and shadows the login-token field; it
                // is passed on as the token of the send-code request.
                String token = (String) msg.obj;

                // A null credential opens no dialog and leaves the captcha view alive.
                if (token != null) {
                    if (dxCaptcha != null) {
                        dxCaptcha.destroy();
                    }
                    sendSMS(token);
                }
            }else if(msg.what ==GET_DX_FALSE){

                // The failure message carries the captcha view itself in obj, so that it can be
                // destroyed here.
                DXCaptchaView dxCaptchaView = (DXCaptchaView) msg.obj;
                if(dxCaptchaView != null){
                    dxCaptchaView.destroy();
                }
                Toast.makeText(SetZfbActivity.this,"滑动验证错误",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Shows a confirmation dialog with only a confirm button; confirming closes the dialog and
     * this screen together.
     */
    private void showNotice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SetZfbActivity.this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_loginout, null);
        builder.setView(dialogView);
        TextView tv_sure, tv_cancel;
        AlertDialog dialog = builder.create();
        dialog.show();
        tv_sure = dialogView.findViewById(R.id.tv_sure);
        tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        tv_content.setText("绑定账号成功");
        // INVISIBLE rather than GONE, so the cancel button keeps its space in the layout but
        // cannot be seen or tapped.
        tv_cancel.setVisibility(View.INVISIBLE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_zfb);
        ButterKnife.bind(this);
        tvTitleName.setText("设置支付宝");
        Intent intent = getIntent();
        userInfo = (UserBean) intent.getSerializableExtra("userInfo");
        isSaved = intent.getBooleanExtra("hasZfbInfo", false);
        if (isSaved) {
            zfb = (QueryPassageWayListEntity.PassaGewayListBean) intent.getSerializableExtra("zfb");
        }
        // The login token, sent with every add or update request and passed by the withdraw button
        // into the SMS dialog.
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", SetZfbActivity.this, "yykjandroidaccount_token");
        // Registered before getBaseData, so the prefill's setChecked(true) also fires this
        // listener and sets isSetBase to true.
        setBase.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSetBase = isChecked;
            }
        });
        getBaseData();
    }

    private void sendSMS(String token) {
        showMyDialog(userInfo.getMobile(), token);
    }

    /**
     * The token argument is used only for the send-code request. The dialog's confirm button
     * submits only the typed code, through saveAccount, which uses the field token.
     */
    private void showMyDialog(String mobile, String token) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_withdraw_sms,
                null);
        ImageView img_close = view.findViewById(R.id.img_close);
        TextView tv_show_phone = view.findViewById(R.id.tv_show_phone);
        // Concatenating with "" shows the text "null" rather than failing when the mobile number
        // is null.
        tv_show_phone.setText(""+mobile);
        final EditText input_sms = view.findViewById(R.id.et_sms);
        TextView tv_send_sms = view.findViewById(R.id.tv_send_sms);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        builder.setView(view);
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // 60000 ms total with a 1000 ms tick, so the label counts down about 60 seconds while the
        // button is disabled.
        TimeCount time = new TimeCount(60000, 1000,tv_send_sms);
        tv_send_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the request is sent, so it runs whether or not the
                // request succeeds.
                time.start();

                Login0ActGetCodePostEntity codePostEntity = new Login0ActGetCodePostEntity();
                codePostEntity.setMobile(""+mobile);
                codePostEntity.setToken(token);
                ApiEngine.getInstance().getApiService().passagewaysendCode(codePostEntity)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseHttpObserver<Login0ActGetCodeResultEntity>(SetZfbActivity.this) {

                            @Override
                            public void onNext(Login0ActGetCodeResultEntity so) {
                                dismissProgress();
                                so.getCode();
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable exception) {

                            }
                        });
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sms = input_sms.getText().toString().trim();
                // An empty code keeps the dialog open. Otherwise the dialog closes even if
                // saveAccount then rejects the form.
                if (!sms.isEmpty()) {
                    saveAccount(sms);
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    /*
              计时器
          */
    class TimeCount extends CountDownTimer {
        TextView view;
        public TimeCount(long millisInFuture, long countDownInterval,TextView tv) {
            super(millisInFuture, countDownInterval);//第一个参数表示总时间，第二个参数表示间隔时间
            view=tv;
        }
        @Override
        public void onFinish() {//计时完毕时触发
            view.setText("重新获取验证码");
            // Makes the label tappable again once the countdown ends, so a new code can be
            // requested.
            view.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            view.setClickable(false);
            // Integer division rounds down; for example, 59500 ms left gives 59500 / 1000 = 59,
            // shown as "发送成功 59s".
            view.setText("发送成功 "+millisUntilFinished / 1000+"s");
        }
    }

    /**
     * Prefills the form from the stored account. Type 1 turns the switch on, matching the "1" sent
     * by saveAccount.
     */
    private void getBaseData() {
        if (isSaved) {
            etAccount.setText("" + zfb.getAccount());
            etTrueName.setText("" + zfb.getName());
            etIDCard.setText("" + zfb.getIdNumber());
            if (zfb.getType() == 1) {
                setBase.setChecked(true);
            }
        }
    }

    /**
     * Checks the form, builds the request, and sends an update when isSaved is true or an add
     * otherwise; the result reaches the handler as message code 0 or 1.
     */
    private void saveAccount(String smsCode) {
        String account = etAccount.getText().toString().trim();
        String name = etTrueName.getText().toString().trim();
        String idNumber = etIDCard.getText().toString().trim();
        // On an empty field it only shows a toast: no progress is shown and no request is sent,
        // and the SMS dialog that called it has already closed.
        if (account.isEmpty() || name.isEmpty() ||idNumber.isEmpty()) {
            Toast.makeText(SetZfbActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
        } else {
            showProgress("提交数据中...");
            AddPassagewayFormEntity addPassagewayFormEntity = new AddPassagewayFormEntity();
            addPassagewayFormEntity.setAccount(account);
            addPassagewayFormEntity.setStatue("1");
            addPassagewayFormEntity.setName(name);
            addPassagewayFormEntity.setIdNumber(idNumber);
            addPassagewayFormEntity.setType(isSetBase ? "1" : "2");
            addPassagewayFormEntity.setCode(smsCode);
            if (isSaved) {
                //更新支付宝账号
                addPassagewayFormEntity.setId(zfb.getId() + "");
                ApiEngine.getInstance().getApiService().updatePassaGeway(addPassagewayFormEntity,token).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseHttpObserver<Object>(this) {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable exception) {
                                // A transport or HTTP failure becomes code 0, so the handler hides
                                // the progress and shows the submit-error toast.
                                Message message = Message.obtain();
                                message.what = 0;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onNext(Object so) {
                                super.onNext(so);
                                Message message = Message.obtain();
                                // The response is tested as text: any response whose string form
                                // contains "500" anywhere goes to the error branch.
                                if ((so.toString()).contains("500")) {
                                    message.what = 0;
                                } else {
                                    message.what = 1;
                                }
                                handler.sendMessage(message);
                            }

                        });
            } else {
                //添加支付宝账号
                ApiEngine.getInstance().getApiService().savePassaGeway(addPassagewayFormEntity,token).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseHttpObserver<Object>(this) {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable exception) {
                                // Same failure handling as the update request.
                                Message message = Message.obtain();
                                message.what = 0;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onNext(Object so) {
                                super.onNext(so);
                                Message message = Message.obtain();
                                // 1 matches the handler's success branch, which shows the success
                                // dialog. An error answer (code 500, e.g. a wrong SMS code) is a
                                // failed submit, as for the update.
                                if ((so.toString()).contains("500")) {
                                    message.what = 0;
                                } else {
                                    message.what = 1;
                                }
                                handler.sendMessage(message);
                            }

                        });
            }
        }
    }

    /**
     * Both bound views route here; ids are told apart by the switch.
     */
    @OnClick({R.id.img_left, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_withdraw:
                String account = etAccount.getText().toString().trim();
                String name = etTrueName.getText().toString().trim();
                String idNumber = etIDCard.getText().toString().trim();

                // The same completeness check as saveAccount, done here so that the SMS dialog
                // only opens for a filled form. saveAccount checks again because the fields can
                // change while the dialog is open.
                if (account.isEmpty() || name.isEmpty()  ||idNumber.isEmpty()) {
                    Toast.makeText(SetZfbActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the stored login token as the send-code token, so this path needs no
                    // captcha step.
                    sendSMS(token);
                }
                break;
        }
    }
    /**
     * Shows the slider captcha in a dialog. The listener forwards success (with the credential) or
     * failure (with the view) to the handler and closes the dialog.
     */
    private void get_dx_code() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(SetZfbActivity.this);
        View view = LayoutInflater.from(SetZfbActivity.this).inflate(R.layout.layout_dx, null);
        dxCaptcha = view.findViewById(R.id.dxCaptcha);
        // 滑动验证服务的 appId
        dxCaptcha.init("YOUR_DX_CAPTCHA_APP_ID");
        builder.setView(view);
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        DXCaptchaListener captchaListener = new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView webview, DXCaptchaEvent event, Map<String, String> map) {
                // Events other than success and failure are ignored, and the dialog stays open.
                switch (event) {
                    case DXCAPTCHA_SUCCESS:
                        String token = map.get("token");//验证码凭证
                        Message message = Message.obtain();
                        message.what = GET_DX_SUCCESS;
                        message.obj = token;
                        handler.sendMessage(message);
                        alertDialog.dismiss();
                        break;
                    case DXCAPTCHA_FAIL:
                        Message message2 = Message.obtain();
                        message2.obj = dxCaptcha;
                        message2.what = GET_DX_FALSE;
                        handler.sendMessage(message2);
                        alertDialog.dismiss();
                        break;
                }
            }
        };
        // Loading starts before the dialog is shown; results arrive only through the listener.
        dxCaptcha.startToLoad(captchaListener);

        alertDialog.show();
    }
}
