/*
 * Runs the phone-number login screen. The user enters an 11-character number and requests a
 * verification code through get_code, whose success starts the shared 60-second TimeCount that
 * disables and relabels the request button. With the agreement box ticked, get_submit sends the
 * number and code, stores the account, saves the login user, connects the IM client with the
 * returned token, and then opens the screen chosen by the result's type string. The notice dialogs
 * record the user's choice under "yc_first" and end the process on refusal; the captcha dialog
 * passes its token to get_code and reports its outcome through the handler.
 */
package com.zallalia.flowertour.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.dx.mobile.captcha.DXCaptchaView;
import com.zallalia.flowertour.MainActivity;
import com.zallalia.flowertour.MyApplication;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.login.util.LoginDataSpSaveUtil;
import com.zallalia.flowertour.main3.setting.ReportProblemActivity;
import com.zallalia.flowertour.main3.setting.SecretDocActivity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.login.Login0ActGetCodePostEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActGetCodeResultEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitPostEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitResultEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitResultEntityUserBean;
import com.zallalia.flowertour.rxbus.RxApiManager;
import com.zallalia.flowertour.tost.ToastView;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.utils.SharedPreUser;

import io.rong.imlib.RongIMClient;

import java.util.Map;

import org.json.JSONException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen entered through start(Context). All views are looked up in onCreate before any listener
 * can fire, so the click handlers and network callbacks can use the fields without null checks.
 */
public class Login0Activity extends BaseFragmentActivity {

    private static final String TAG = "Login0Activity";
    private TextView tv_user_agreement;
    private TextView tv_user_private;
    private CheckBox cb_check;


    private EditText phone_input_right;//手机号码
    private TextView code_get;//获取验证码
    /**
     * Created in onCreate and started only after a successful code request. onDestroy cancels it,
     * so a running countdown cannot update code_get after the screen is gone.
     */
    private TimeCount time;
    private EditText code_input_center;//验证码
    private Button submit_button;//登录

    /**
     * Assigned only inside get_dx_code, so it stays null unless the captcha dialog was opened.
     * That is why onDestroy checks it before destroying it.
     */
    private DXCaptchaView dxCaptcha;

    /**
     * Values placed in Message.what by the captcha listener; handler branches on them, and any
     * other value is ignored.
     */
    private static final int GET_DX_SUCCESS = 1;
    private static final int GET_DX_FALSE = 0;

    /**
     * Must run after setContentView, because every lookup searches the inflated layout. initShow
     * is called only after the two agreement views are found, since it attaches listeners to them
     * and would throw NullPointerException on null fields.
     */
    private void initview() {
        phone_input_right = findViewById(R.id.phone_input_right);//手机号
        code_get = findViewById(R.id.code_get);//获取验证码
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        tv_user_private = findViewById(R.id.tv_user_private);
        cb_check = findViewById(R.id.cb_check);
        initShow();

        code_input_center = findViewById(R.id.code_input_center);//验证码
        submit_button = findViewById(R.id.submit_button);//登录

        findViewById(R.id.tvFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login0Activity.this, ReportProblemActivity.class);
                // Passes isVisitor as true, because this screen is reached before any user is
                // logged in.
                intent.putExtra("isVisitor", true);
                startActivity(intent);
            }
        });
    }

    private void initShow() {


        // Both links open the same document screen; only the "where" extra ("user_agreement" or
        // "private_policy") tells it which text to show.
        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Login0Activity.this, SecretDocActivity.class);
                i.putExtra("where", "user_agreement");
                startActivity(i);
            }
        });

        tv_user_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Login0Activity.this, SecretDocActivity.class);
                i.putExtra("where", "private_policy");
                startActivity(i);
            }
        });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and removes the activities above
     * it in the task. FLAG_ACTIVITY_NEW_TASK lets ApiEngine start it from the application context.
     */
    public static void start(Context mContext) {
        Intent i = new Intent();
        i.setClass(mContext, Login0Activity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_login0_root_activity);
        initview();
        // 60000 ms in 1000 ms steps gives about sixty ticks. Each tick shows the whole seconds
        // left by integer division, for example 59999 / 1000 = 59.
        time = new TimeCount(60000, 1000);

        code_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the ends are trimmed, so "138 0013 8000" with inner spaces is 13 characters
                // long and is rejected. Digits are not checked here.
                if (phone_input_right.getText().toString().trim().length() == 11) {
                    try {
                        // The token is null because this path skips the captcha; get_dx_code is
                        // the path that supplies a token.
                        get_code(phone_input_right.getText().toString().trim(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastView.ToastImg(Login0Activity.this, "请输入正确的手机号", R.mipmap.img_error);
                }

            }
        });


        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement box is checked first, so a missing tick is reported even when the
                // number and code are also wrong.
                if (!cb_check.isChecked()) {
                    ToastView.ToastImg(Login0Activity.this, "请勾选协议", R.mipmap.img_error);
                    return;
                }
                if (phone_input_right.getText().toString().trim().length() == 11) {
                    // Accepts a trimmed code of 1 to 12 characters; an empty or longer code gets
                    // the "please enter code" toast.
                    if (code_input_center.getText().toString().trim().length() > 0 && code_input_center.getText().toString().trim().length() < 13) {
                        try {
                            get_submit(phone_input_right.getText().toString().trim(), code_input_center.getText().toString().trim());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastView.ToastImg(Login0Activity.this, "请输入验证码", R.mipmap.img_error);
                    }
                } else {
                    ToastView.ToastImg(Login0Activity.this, "请输入正确的手机号", R.mipmap.img_error);
                }
            }
        });

    }

    /**
     * Makes the first 《…》 title open the user agreement and the last one open the privacy policy,
     * coloured orange with the underline removed. For "请阅读《用户协议》和《隐私政策》", start1=3, end1=9,
     * start=10 and end=16. If the text holds one pair, both spans cover it. If it holds none,
     * start1 is -1 and setSpan throws; showAlert's catch then only prints the trace.
     */
    private SpannableStringBuilder updateTextStyle(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);

        // Overriding updateDrawState makes these spans only set the colour and clear the underline
        // flag. Two separate instances are needed because one span object can be attached to a
        // builder only once.
        UnderlineSpan u1 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#fe9500"));
                // 去除下划线
                textPaint.setUnderlineText(false);
            }
        };
        UnderlineSpan u2 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#fe9500"));
                textPaint.setUnderlineText(false);
            }
        };

        // end1 and end add 1 so the closing 》 is inside the span, since setSpan's end index is
        // exclusive.
        int start1 = str.indexOf("《");
        int end1 = str.indexOf("》") + 1;
        int end = str.lastIndexOf("》") + 1;
        int start = str.lastIndexOf("《");
        ClickableSpan c2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent i = new Intent(Login0Activity.this, SecretDocActivity.class);
                i.putExtra("where", "private_policy");
                startActivity(i);
            }
        };
        ClickableSpan c1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent i = new Intent(Login0Activity.this, SecretDocActivity.class);
                i.putExtra("where", "user_agreement");
                startActivity(i);
            }
        };
        // The clickable spans decide which document opens; the UnderlineSpan overrides only change
        // how that text is drawn.
        builder.setSpan(c1, start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(c2, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.setSpan(u2, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(u1, start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }

    /**
     * First-use notice dialog. Accepting stores yc_first as true; refusing stores false and kills
     * the process, so the app cannot be used without accepting.
     */
    private void showAlert() {
        try {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_notice_message, null);
            TextView contentTv = view.findViewById(R.id.tv_text);
            TextView yes_tv = view.findViewById(R.id.yes);
            TextView no_tv = view.findViewById(R.id.no);
            // The styling is built from the layout's own text, so the 《》 titles must already be
            // present in dialog_notice_message.
            String str = contentTv.getText().toString();
            contentTv.setText(updateTextStyle(str));
            // Without LinkMovementMethod the TextView would not pass touches to the
            // ClickableSpans, and the titles could not be tapped.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            dialog.show();

            yes_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharedPreUser.getIntance().saveBooleanValue("yykjandroidhabit", Login0Activity.this, "yc_first", true);
                    dialog.dismiss();
                }
            });
            no_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreUser.getIntance().saveBooleanValue("yykjandroidhabit", Login0Activity.this, "yc_first", false);
                    dialog.dismiss();
                    // The flag is written and the dialog dismissed before the process is killed;
                    // nothing after this line runs.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same accept/refuse flow as showAlert, using the dialog_notice_message_yyb layout and leaving
     * its text unstyled. Accepting also starts the third-party SDKs through MyApplication before
     * saving the flag.
     */
    private void showAlertYYB() {
        try {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_notice_message_yyb, null);
            TextView contentTv = view.findViewById(R.id.tv_text);
            TextView yes_tv = view.findViewById(R.id.yes);
            TextView no_tv = view.findViewById(R.id.no);
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            dialog.show();

            yes_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cast assumes MyApplication.getContext() returns the application object;
                    // any other Context would throw ClassCastException.
                    MyApplication application = (MyApplication) MyApplication.getContext();
                    application.initThirdSDK();

                    SharedPreUser.getIntance().saveBooleanValue("yykjandroidhabit", Login0Activity.this, "yc_first", true);

                    dialog.dismiss();
                }
            });
            no_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreUser.getIntance().saveBooleanValue("yykjandroidhabit", Login0Activity.this, "yc_first", false);
                    dialog.dismiss();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a slider-captcha dialog built with the framework AlertDialog, not the support one. On
     * success the captcha token is passed to get_code along with the current phone number; on
     * failure the handler shows a toast. Either way the dialog is dismissed.
     */
    private void get_dx_code() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dx, null);
        dxCaptcha = dialogView.findViewById(R.id.dxCaptcha);
        dxCaptcha.init("YOUR_DX_CAPTCHA_APP_ID");
        builder.setView(dialogView);
        final android.app.AlertDialog alertDialog = builder.create();
        dxCaptcha.startToLoad(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView webView, DXCaptchaEvent event, final Map<String, String> dataMap) {
                // Only the success and fail events are handled; any other event leaves the dialog
                // open.
                switch (event) {
                    case DXCAPTCHA_SUCCESS:
                        // 在成功回调中返回用户校验结果信息
                        String value = dataMap.get("token");

                        try {
                            get_code("" + phone_input_right.getText().toString().trim(), value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Message.obtain reuses a pooled message. The handler runs on the thread
                        // whose looper it was bound to, the main thread, so destroying the view
                        // and showing the toast happen there.
                        Message message = Message.obtain();
                        message.what = GET_DX_SUCCESS;
                        message.obj = value;
                        handler.sendMessage(message);
                        message.obj = dxCaptcha;
                        alertDialog.dismiss();
                        break;
                    case DXCAPTCHA_FAIL:
                        Message message1 = Message.obtain();
                        message1.obj = dxCaptcha;
                        message1.what = GET_DX_FALSE;
                        handler.sendMessage(message1);

                        alertDialog.dismiss();
                        break;
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Created when the activity is constructed on the main thread, so its messages are handled on
     * that looper. Both branches destroy a non-null captcha view; only the failure branch shows
     * the "slide check failed" toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_DX_SUCCESS) {
                DXCaptchaView dx = (DXCaptchaView) msg.obj;
                if (dx != null)
                    dx.destroy();
            } else if (msg.what == GET_DX_FALSE) {
                DXCaptchaView dx = (DXCaptchaView) msg.obj;
                if (dx != null)
                    dx.destroy();
                Toast.makeText(Login0Activity.this, "滑动验证错误", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /***
     * 获取验证码
     * @param mobile
     * @param token
     * @throws JSONException
     */
    private void get_code(String mobile, String token) throws JSONException {
        // The progress dialog is dismissed in both onError and onNext; onCompleted does nothing.
        showProgress("正在请求...");

        Login0ActGetCodePostEntity entityPost = new Login0ActGetCodePostEntity();
        entityPost.setMobile("" + mobile.trim());
        entityPost.setToken(token);

        ApiEngine.getInstance()
                .getApiService()
                .getLogin0Code(entityPost)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Login0ActGetCodeResultEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismissProgress();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Login0ActGetCodeResultEntity entity) {
                        dismissProgress();
                        // The code is compared as text, so "0" means success. Any other code shows
                        // a toast joining the code and message, for example "1001 " followed by
                        // the server text.
                        String getCode_str = entity.getCode() + "";
                        String getCode_error_str = entity.getMsg();
                        if (getCode_str.trim().equals("0")) {
                            // The countdown starts only on success, so after a failed request the
                            // button stays clickable and can be retried at once.
                            time.start();
                        } else {
                            ToastView.ToastImg(Login0Activity.this, "" + getCode_str + " " + getCode_error_str, R.mipmap.img_error);
                        }
                    }

                });
    }

    /***
     * 提交手机号和验证码登录
     * @param mobile 手机号
     * @param check  验证码
     * @throws JSONException
     */
    private void get_submit(final String mobile, String check) throws JSONException {
        showProgress("正在登陆...");

        Login0ActSubmitPostEntity entityPost = new Login0ActSubmitPostEntity();
        entityPost.setMobile(mobile);
        entityPost.setCode("" + check);

        // The subscription is registered under the key "my" so RxApiManager can track it.
        Subscription subscription = ApiEngine.getInstance()
                .getApiService()
                .getLogin0Submit(entityPost)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Login0ActSubmitResultEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismissProgress();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(final Login0ActSubmitResultEntity userLoginPhone) {
                        dismissProgress();
                        int code = userLoginPhone.getCode();
                        if (code == 0) {//成功

                            // The number is stored before the type is checked, so it is saved even
                            // when the type is "1" or unrecognised.
                            SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", Login0Activity.this,
                                    "yykjandroidaccount_account", "" + mobile);
                            // Types 0, 2, 3 and 4 save the login user and connect the IM client
                            // before moving on. Type 1 goes straight to Login1MessageActivity
                            // without either step, and any other type stays on this screen.
                            if (userLoginPhone.getType().trim().equals("0") ||
                                    userLoginPhone.getType().trim().equals("2") ||
                                    userLoginPhone.getType().trim().equals("3") ||
                                    userLoginPhone.getType().trim().equals("4")) {

                                LoginDataSpSaveUtil.saveLoginUser(Login0Activity.this,
                                        userLoginPhone.getToken(), userLoginPhone.getUser());

                                //融云登陆
                                Login0ActSubmitResultEntityUserBean bean = userLoginPhone.getUser();
                                // With a null user bean nothing further happens: no IM connection
                                // and no navigation, while the progress dialog is already
                                // dismissed.
                                if (bean != null) {
                                    String imToken = bean.getImtoken();

                                    // Navigation waits for the IM connection callback, so the next
                                    // screen opens only after a connect result.
                                    RongIMClient.connect(imToken, new RongIMClient.ConnectCallback() {
                                        @Override
                                        public void onSuccess(String s) {
                                            System.out.println("融云" + "id=" + s);
                                            // On success the id returned by the IM client is
                                            // stored under "yykjandroidaccount_id1" before
                                            // routing.
                                            SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", Login0Activity.this,
                                                    "yykjandroidaccount_id1", "" + s);
                                            // Routing by type: "0" goes to MainActivity, "2" to
                                            // the video step, "3" and "4" to the audit screen with
                                            // "0" and "1".
                                            if (userLoginPhone.getType().trim().equals("0")) {
                                                MainActivity.start(Login0Activity.this);
                                            } else if (userLoginPhone.getType().trim().equals("2")) {
                                                Login2VideoActivity.start(Login0Activity.this);
                                            } else if (userLoginPhone.getType().trim().equals("3")) {
                                                Login4AuditActivity.start(Login0Activity.this, "0");
                                            } else if (userLoginPhone.getType().trim().equals("4")) {
                                                Login4AuditActivity.start(Login0Activity.this, "1");
                                            }
                                        }

                                        @Override
                                        public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                                            // An already-open connection is treated like success
                                            // for routing, but no id is stored in this case. Every
                                            // other error shows the "login failed." toast and
                                            // stays on this screen.
                                            if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)) {
                                                if (userLoginPhone.getType().trim().equals("0")) {
                                                    MainActivity.start(Login0Activity.this);
                                                } else if (userLoginPhone.getType().trim().equals("2")) {
                                                    Login2VideoActivity.start(Login0Activity.this);
                                                } else if (userLoginPhone.getType().trim().equals("3")) {
                                                    Login4AuditActivity.start(Login0Activity.this, "0");
                                                } else if (userLoginPhone.getType().trim().equals("4")) {
                                                    Login4AuditActivity.start(Login0Activity.this, "1");
                                                }
                                                return;
                                            }

                                            System.out.println("融云" + "登录失败");
                                            ToastView.ToastImg(Login0Activity.this, "登录失败.", R.mipmap.img_error);
                                        }

                                        @Override
                                        public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                                        }
                                    });
                                }

                            } else if (userLoginPhone.getType().trim().equals("1")) {
                                Login1MessageActivity.start(Login0Activity.this);
                            }
                        } else {
                            // For a non-zero code the server message is shown as is.
                            ToastView.ToastImg(Login0Activity.this, "" + userLoginPhone.getMsg(), R.mipmap.img_error);
                        }
                    }

                });
        RxApiManager.get().add("my", subscription);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The toast and the countdown are cancelled so they do not outlive the screen. The captcha
        // view is destroyed only if it was created.
        ToastView.CancelToast();
        time.cancel();
        if (dxCaptcha != null) {
            dxCaptcha.destroy();
        }
    }


    //计时器开启倒数
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // On finish the label changes to "get code again" and tapping is re-enabled.
            code_get.setText("重新获取验证码");
            code_get.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is cleared on every tick, and the first tick arrives right after
            // start(), so the button is disabled for the whole countdown.
            code_get.setClickable(false);
            code_get.setText("发送成功 " + millisUntilFinished / 1000 + "s");
        }
    }
}
