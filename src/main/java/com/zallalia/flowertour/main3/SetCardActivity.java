/*
 * Lets the user enter or edit bank card details and submit them only after a slider captcha and an
 * SMS code. The "tv_withdraw" button checks the five fields and opens the captcha dialog. Captcha
 * results go to the handler as messages, and a success opens the SMS dialog, whose confirm button
 * calls saveCard. saveCard calls update or save, depending on the intent flag isSaved, and the
 * network reply comes back to the same handler, which shows an error toast or a dialog that closes
 * the screen. isSetBase, isSaved, card, token and dxCaptcha are shared across these callbacks.
 */
package com.zallalia.flowertour.main3;

import android.app.AlertDialog;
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

public class SetCardActivity extends BaseFragmentActivity {

    /**
     * Handler message codes: 0 and 1 are the save result (failure, success), GET_DX_SUCCESS and
     * GET_DX_FALSE the captcha outcome.
     */
    private static final int GET_DX_FALSE = 3;
    private static final int GET_DX_SUCCESS = 2;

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
    @BindView(R.id.tv_account_card)
    TextView tvAccountCard;
    @BindView(R.id.et_account_card)
    EditText etAccountCard;
    @BindView(R.id.et_account_card_open)
    EditText etAccountCardOpen;
    @BindView(R.id.et_true_name_card)
    EditText etTrueNameCard;
    @BindView(R.id.et_IDCard_card)
    EditText etIDCardCard;
    @BindView(R.id.et_account_card_phone)
    EditText etAccountCardPhone;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.setBase)
    Switch setBase;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    /**
     * Comes from the "userInfo" extra; its mobile number is shown in the SMS dialog and used for
     * the code request.
     */
    private UserBean userInfo;
    /**
     * Login token read from shared preferences in onCreate and sent with the save or update call.
     */
    private String token;
    /**
     * Set only when isSaved is true; its id picks the record to update.
     */
    private QueryPassageWayListEntity.PassaGewayListBean card;

    /**
     * Created with no Looper argument, so messages are handled on the thread that builds the
     * activity, the main thread, where the dialogs and toasts must run.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 0 arrives from onError or from a reply containing "500". It only closes the
            // progress dialog and toasts.
            if (msg.what == 0) {
                dismissProgress();
                showToast("提交数据错误");
            }else if (msg.what == 1){
                dismissProgress();
                showNotice();
            } else if (msg.what == GET_DX_SUCCESS){
                // This local token is the captcha token, not the login token field. If the captcha
                // reply had no "token" entry it is null and nothing happens.
                String token= (String) msg.obj;
                if (token != null){
                    // The captcha view is destroyed before the SMS dialog opens, since its dialog
                    // has already been dismissed.
                    if(dxCaptcha != null){
                        dxCaptcha.destroy();
                    }
                    sendSMS(token);
                }
            } else if (msg.what == GET_DX_FALSE){
                // On failure the view travels in msg.obj; it is the object the field held when the
                // message was sent.
                DXCaptchaView dxCaptcha= (DXCaptchaView) msg.obj;
                if (dxCaptcha != null) {
                    dxCaptcha.destroy();
                }
                Toast.makeText(SetCardActivity.this, "滑动验证错误", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * isSetBase mirrors the switch and becomes the type sent by saveCard; isSaved chooses update
     * over save.
     */
    boolean isSetBase = false;
    boolean isSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_card);
        ButterKnife.bind(this);
        tvTitleName.setText("设置银行卡");
        userInfo = (UserBean) getIntent().getSerializableExtra("userInfo");
        isSaved = getIntent().getBooleanExtra("hasCardInfo", false);
        // Store name and key must match those used where the login token is written.
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");

        // The listener is set before getBaseData, so setChecked(true) in the prefill also sets
        // isSetBase to true.
        setBase.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSetBase = isChecked;
            }
        });
        getBaseData();
    }

    /**
     * Success dialog: the cancel button is hidden and only confirm closes the screen.
     */
    private void showNotice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_loginout,null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText("绑定账号成功");
        // INVISIBLE keeps the button's space in the layout but it cannot be tapped.
        tv_cancel.setVisibility(View.INVISIBLE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first and then dismissing closes both the dialog and this screen.
                finish();
                dialog.dismiss();
            }
        });
    }


    /**
     * Prefills the form from the "card" extra only when "hasCardInfo" was true. That extra must
     * then be present, since card is used without a check.
     */
    private void getBaseData() {
        if (isSaved) {
            card = (QueryPassageWayListEntity.PassaGewayListBean) getIntent().getSerializableExtra("card");
            // Concatenating with "" turns each getter's value into text before it is shown.
            etAccountCard.setText("" + card.getAccount());
            etAccountCardOpen.setText("" + card.getBelonging());
            etTrueNameCard.setText("" + card.getName());
            etIDCardCard.setText("" + card.getIdNumber());
            etAccountCardPhone.setText("" + card.getPhone());
            // Type 1 means the switch is on, matching the "1"/"2" mapping in saveCard.
            if (card.getType() == 1) {
                setBase.setChecked(true);
            }
        }

    }

    @OnClick({R.id.img_left, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        // Both ids reach this method through the click listeners set in the binding class.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_withdraw:
                // Values are trimmed, so a field holding only spaces counts as empty.
                String cardNumber = etAccountCard.getText().toString().trim();
                String openingBank = etAccountCardOpen.getText().toString().trim();
                String bankUser = etTrueNameCard.getText().toString().trim();
                String idCard = etIDCardCard.getText().toString().trim();
                String bankPhone = etAccountCardPhone.getText().toString().trim();
                // Same check as in saveCard. Here it stops the captcha from being shown for
                // incomplete input.
                if (cardNumber.isEmpty() || openingBank.isEmpty() || bankUser.isEmpty() || idCard.isEmpty() || bankPhone.isEmpty()) {
                    Toast.makeText(this, "请输入完整信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                get_dx_code();

                break;
        }
    }

    /**
     * Shows the captcha in a dialog. The listener does not act itself: it posts a message to the
     * handler and closes the dialog, so the SMS dialog or the error toast follows from
     * handleMessage.
     */
    private void get_dx_code() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_dx, null);
        // Replaces the previous captcha view held in the field on every call, destroying it first
        // (a dialog cancelled with back leaves it alive).
        if (dxCaptcha != null) {
            dxCaptcha.destroy();
        }
        dxCaptcha = v.findViewById(R.id.dxCaptcha);
        dxCaptcha.init("YOUR_DX_CAPTCHA_APP_ID");
        builder.setView(v);
        // The dialog is built before loading starts so the listener can dismiss it from either
        // outcome.
        final android.support.v7.app.AlertDialog dialog = builder.create();
        //3.加载验证码
        dxCaptcha.startToLoad(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView webView, DXCaptchaEvent event, Map<String, String> params) {

                switch (event) {
                    case DXCAPTCHA_SUCCESS:
                        // Read from the event's parameter map; a missing key yields null, which
                        // the handler ignores.
                        String captchaToken = params.get("token");
                        Message msg = Message.obtain();
                        msg.what = GET_DX_SUCCESS;
                        msg.obj = captchaToken;
                        handler.sendMessage(msg);
                        dialog.dismiss();
                        break;
                    case DXCAPTCHA_FAIL:
                        Message msg2 = Message.obtain();
                        // The field is read when the event fires, so the message carries the view
                        // of the current dialog.
                        msg2.obj = dxCaptcha;
                        msg2.what = GET_DX_FALSE;
                        handler.sendMessage(msg2);
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();

    }

    /**
     * Rereads and checks the same five fields, builds the request and sends it. The outcome
     * reaches the handler as code 0 or 1, which also closes the progress dialog.
     */
    private void saveCard(String sms) {
        String cardNumber = etAccountCard.getText().toString().trim();
        String openingBank = etAccountCardOpen.getText().toString().trim();
        String bankUser = etTrueNameCard.getText().toString().trim();
        String idCard = etIDCardCard.getText().toString().trim();
        String bankPhone = etAccountCardPhone.getText().toString().trim();
        if (cardNumber.isEmpty() || openingBank.isEmpty() || bankUser.isEmpty() || idCard.isEmpty() || bankPhone.isEmpty()) {
            Toast.makeText(this, "请输入完整信息", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress("提交数据中...");
        AddPassagewayFormEntity bean = new AddPassagewayFormEntity();
        bean.setAccount(cardNumber);
        bean.setBelonging(openingBank);
        // The status is always sent as "2", whether saving or updating.
        bean.setStatue("2");
        bean.setName(bankUser);
        bean.setIdNumber(idCard);
        bean.setPhone(bankPhone);
        bean.setCode(sms);
        // Switch on gives type "1", off gives "2"; getBaseData reads type 1 back as the switch
        // being on.
        bean.setType(!isSetBase ? "2" : "1");
        if (isSaved) {
            // The saved card's id, turned into text, marks which record the server updates.
            bean.setId(card.getId() + "");
            // Runs the request on a new thread and delivers the result on the main thread.
            ApiEngine.getInstance().getApiService().updatePassaGeway(bean, token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<Object>(this) {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // super.onError is not called here; the handler alone reports the
                            // failure.
                            Message message=Message.obtain();
                            message.what=0;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onNext(Object value) {
                            super.onNext(value);
                            Message message=Message.obtain();
                            // The check is on the whole reply's text. A reply that includes "500"
                            // anywhere is routed to code 0; any other reply counts as success.
                            if(value.toString().contains("500")){
                                message.what=0;
                            }else{
                                message.what=1;
                            }
                            handler.sendMessage(message);
                        }
                    });
        } else {
            // Save branch: the same bean, but no id is set.
            ApiEngine.getInstance().getApiService().savePassaGeway(bean, token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<Object>(this) {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            Message message=Message.obtain();
                            message.what=0;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onNext(Object value) {
                            super.onNext(value);
                            Message message=Message.obtain();
                            // As for the update, an answer whose string form contains "500" (an
                            // error such as a wrong SMS code) is reported as a failure.
                            if(value.toString().contains("500")){
                                message.what=0;
                            }else{
                                message.what=1;
                            }
                            handler.sendMessage(message);
                        }
                    });
        }
    }

    /**
     * token here is the captcha token from the handler; the mobile number comes from the userInfo
     * extra.
     */
    private void sendSMS(String token) {
        showMyDialog(userInfo.getMobile(), token);

    }

    /**
     * SMS dialog: one button requests a code and locks itself during a countdown, and confirm
     * submits the typed code through saveCard.
     */
    private void showMyDialog(String mobile, String token) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_withdraw_sms, null);
        ImageView img_close = view.findViewById(R.id.img_close);
        TextView tv_show_phone = view.findViewById(R.id.tv_show_phone);
        // Concatenating with "" makes sure a text value is set.
        tv_show_phone.setText(""+mobile);
        EditText et_sms = view.findViewById(R.id.et_sms);
        TextView tv_send_sms = view.findViewById(R.id.tv_send_sms);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        builder.setView(view);
        android.support.v7.app.AlertDialog dialog = builder.create();


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each dialog has its own timer: 60000 ms in 1000 ms steps, so about sixty ticks before
        // the button is usable again.
        TimeCount timeCount = new TimeCount(60000, 1000, tv_send_sms);

        tv_send_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts before the request, so the button locks while it runs; a failed request
                // unlocks it again.
                timeCount.start();
                Login0ActGetCodePostEntity bean = new Login0ActGetCodePostEntity();
                bean.setMobile(mobile + "");
                // The captcha token goes into the code request as its token.
                bean.setToken(token);
                ApiEngine.getInstance().getApiService().passagewaysendCode(bean)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseHttpObserver<Login0ActGetCodeResultEntity>(SetCardActivity.this) {


                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                // No code was sent: the button is unlocked again at once.
                                timeCount.cancel();
                                timeCount.onFinish();
                                showToast(responeThrowable.message);
                            }
                            @Override
                            public void onNext(Login0ActGetCodeResultEntity value) {
                                SetCardActivity.this.dismissProgress();
                                value.getCode();

                            }

                            @Override
                            public void onCompleted() {

                            }
                        });

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dialog.dismiss();
            }
        });
        // An empty code does nothing and leaves the dialog open.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sms = et_sms.getText().toString().trim();
                if (!sms.isEmpty()) {

                    // The dialog closes even if saveCard returns early on incomplete fields.
                    saveCard(sms);

                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Countdown bound to one TextView. Each tick blocks clicks and shows the whole seconds left,
     * and the finish restores the text and allows clicks again.
     */
    class TimeCount extends CountDownTimer {
        TextView view;

        public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.view = view;
        }

        @Override
        public void onFinish() {// 计时完毕时触发

            view.setText("重新获取验证码");
            // Also called directly from onError so the button returns at once.
            view.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示


            view.setClickable(false);
            // Integer division drops the fraction: 45500 ms left shows "45s".
            view.setText("发送成功 " + millisUntilFinished / 1000 + "s");
        }


    }

    /**
     * The one captcha view kept between calls. get_dx_code replaces it and the handler destroys
     * it.
     */
    private DXCaptchaView dxCaptcha;

}
