/*
 * Lets the user enter payout details for one of two channels and request a withdrawal that is
 * confirmed with an SMS code. onCreate compares the "where" extra with the zfb and card string
 * resources to choose which input block to show and which statue (1 or 2) to look up.
 * getUserWithdrawInfo then fills the fields through bindData when the server returns saved
 * details. Pressing withdraw validates the visible fields and copies them into passagewayFrom
 * through initZfb or initCard, then opens the code dialog. Confirming a non-empty code calls
 * sendToWithdraw, which posts passagewayFrom with count and the code; existBase and queryByStatue
 * carry the saved record's id from the lookup into that request.
 */
package com.zallalia.flowertour.main3;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zallalia.flowertour.main3.entity.PassageWayEntity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.login.Login0ActGetCodePostEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActGetCodeResultEntity;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.ResponWithdrawEntity;
import com.zallalia.flowertour.network.entity.main0.WithdrawEntity;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen state lives in the fields below; the network callbacks and dialog listeners all read and
 * write them on the main thread.
 */
public class SetZfbAndCardActivity extends BaseFragmentActivity {

    private static final String TAG = "SetZfbAndCardActivity";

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
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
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
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * Channel label from the "where" extra; every branch compares it with getString(R.string.zfb)
     * or getString(R.string.card), and it is appended to the title, so a value matching neither
     * leaves the withdraw button doing nothing.
     */
    private String where;
    /**
     * Read from the "count" extra with default 0, and later sent as the withdrawal number.
     */
    private int count;
    /**
     * Comes from the serializable "userInfo" extra; its id keys the lookup and the form, and its
     * mobile is shown in the SMS dialog.
     */
    private UserBean userInfo; //用户信息
    /**
     * Set only when get_dx_code builds the captcha dialog, and kept so the view can be destroyed
     * after a successful check or in onDestroy.
     */
    private DXCaptchaView dxCaptcha;

    /**
     * Message codes the captcha listener posts to handler, so the follow-up work runs in
     * handleMessage on the handler's thread.
     */
    private static final int GET_DX_SUCCESS = 1;
    private static final int GET_DX_FALSE = 2;

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on that thread's looper. On GET_DX_SUCCESS with a non-null token it destroys the captcha
     * view and opens the SMS dialog with that token; a null token is dropped silently. On
     * GET_DX_FALSE it destroys the view carried in msg.obj and shows a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_DX_SUCCESS) {
                String token = (String) msg.obj;
                if (null!=token){
                    if (dxCaptcha!=null){
                        dxCaptcha.destroy();
                    }
                    sendSMS(token);
                }
            }else if (msg.what==GET_DX_FALSE){
                DXCaptchaView view = (DXCaptchaView) msg.obj;
                if (view!=null){
                    view.destroy();
                }
                Toast.makeText(SetZfbAndCardActivity.this, "滑动验证错误", Toast.LENGTH_SHORT).show();
            }

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_zfb_and_card);
        // Must run after setContentView so the binder finds the views that the branches below use.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        where = intent.getStringExtra("where");
        count = intent.getIntExtra("count", 0);
        userInfo = (UserBean) intent.getSerializableExtra("userInfo");
        // initTitle runs before the channel check, so the title shows where even when it matches
        // neither channel.
        initTitle();
        if (where.equals(getString(R.string.zfb))) {
            tvAccount.setText(R.string.account);
            etAccount.setHint(R.string.input_zfb_account);
            llZfb.setVisibility(View.VISIBLE);
            llCard.setVisibility(View.GONE);
            // Statue 1 selects the zfb record and 2 the card record; initZfb and initCard write
            // the same numbers into the form.
            getUserWithdrawInfo(userInfo.getId(), 1);
        } else if (where.equals(getString(R.string.card))) {
            tvAccountCard.setText(R.string.card_num);
            etAccountCard.setHint(R.string.input_card_account);
            llZfb.setVisibility(View.GONE);
            llCard.setVisibility(View.VISIBLE);
            getUserWithdrawInfo(userInfo.getId(), 2);
        }
    }

    /**
     * queryByStatue holds the saved record from the lookup. passagewayFrom is the form that
     * sendToWithdraw submits. existBase becomes true once a saved record was found, so that
     * record's id is reused.
     */
    private PassageWayEntity.PassagewayFrom queryByStatue;
    private PassageWayEntity.PassagewayFrom passagewayFrom;
    private boolean existBase;

    /**
     * Replaces the passagewayFrom of the shared userInfo with one that has only the statue set,
     * wraps userInfo in a Page and sends it with the stored token. The request runs on a new
     * thread and its result arrives on the main thread. A null entity or a null queryByStatue
     * leaves the fields empty and existBase false.
     */
    private void getUserWithdrawInfo(int userId, int statue) {
//请求付款方式条件查询
        Page page = new Page();
        PassageWayEntity.PassagewayFrom from = new PassageWayEntity.PassagewayFrom();
        from.setStatue(statue);
        userInfo.setPassagewayFrom(from);
        page.setUserBean(userInfo);
        page.setStatue(statue);
        // Token from the "yykjandroidaccount" preferences under "yykjandroidaccount_token";
        // sendToWithdraw reads the same key.
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService()

                .getCondition(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseHttpObserver<PassageWayEntity>(this) {
                    @Override
                    public void onNext(PassageWayEntity entity) {
                        super.onNext(entity);
                        if (entity != null) {
                            queryByStatue = entity.getQueryByStatue();
                            if (queryByStatue != null) {
                                bindData();

                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });

    }

    /**
     * Points passagewayFrom at the saved record, sets existBase, then copies the record into the
     * fields of the visible channel. Concatenating with "" turns a null getter result into the
     * text "null".
     */
    private void bindData() {
        passagewayFrom = queryByStatue;
        existBase = true;
        if (where.equals(getString(R.string.zfb))) {
            //绑定支付宝信息
            etAccount.setText("" + queryByStatue.getAccount());
            etTrueName.setText("" + queryByStatue.getName());
            etIDCard.setText("" + queryByStatue.getIdNumber());

        } else if (where.equals(getString(R.string.card))) {

            etAccountCard.setText("" + queryByStatue.getAccount());
            etAccountCardOpen.setText("" + queryByStatue.getBelonging());
            etTrueNameCard.setText("" + queryByStatue.getName());
            etIDCardCard.setText("" + queryByStatue.getIdNumber());
            etAccountCardPhone.setText("" + queryByStatue.getPhone());

        }
    }

    /**
     * Returns false with a toast when any of the three trimmed fields is empty, leaving
     * passagewayFrom as it was. Otherwise it replaces passagewayFrom with a new form that has
     * statue 1. The saved id is copied only when existBase is true, so a first entry is sent
     * without an id. For example, an account typed as " a@b " is stored as "a@b".
     */
    private boolean initZfb() {
        String account = etAccount.getText().toString().trim();
        String name = etTrueName.getText().toString().trim();
        String IDCard = etIDCard.getText().toString().trim();
        if (account.isEmpty() || name.isEmpty() || IDCard.isEmpty()) {
            Toast.makeText(this, R.string.input_all, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            passagewayFrom = new PassageWayEntity.PassagewayFrom();
            if (existBase) {
                passagewayFrom.setId(queryByStatue.getId());
            }
            passagewayFrom.setAccount("" + account);
            passagewayFrom.setIdNumber("" + IDCard);
            passagewayFrom.setName("" + name);
            passagewayFrom.setStatue(1);
            passagewayFrom.setUserId(userInfo.getId());
            return true;
        }
    }

    /**
     * Card counterpart of initZfb. All five trimmed fields are required, and the new form also
     * gets belonging and phone and has statue 2.
     */
    private boolean initCard() {
        String account = etAccountCard.getText().toString().trim();
        String belonging = etAccountCardOpen.getText().toString().trim();
        String name = etTrueNameCard.getText().toString().trim();
        String IDCard = etIDCardCard.getText().toString().trim();
        String cardPhone = etAccountCardPhone.getText().toString().trim();
        if (account.isEmpty() || belonging.isEmpty() || name.isEmpty() || IDCard.isEmpty() || cardPhone.isEmpty()) {
            Toast.makeText(this, R.string.input_all, Toast.LENGTH_SHORT).show();
            return false;

        } else {
            passagewayFrom = new PassageWayEntity.PassagewayFrom();
            if (existBase) {
                passagewayFrom.setId(queryByStatue.getId());
            }
            passagewayFrom.setAccount("" + account);
            passagewayFrom.setBelonging("" + belonging);
            passagewayFrom.setIdNumber("" + IDCard);
            passagewayFrom.setName("" + name);
            passagewayFrom.setPhone("" + cardPhone);
            passagewayFrom.setStatue(2);
            passagewayFrom.setUserId(userInfo.getId());
            return true;
        }
    }

    /**
     * Title text is the withdraw_to string followed directly by where.
     */
    private void initTitle() {
        tvTitleName.setText(getString(R.string.withdraw_to) + where);
    }

    /**
     * SetZfbAndCardActivity_ViewBinding wires the back image and the withdraw button to this
     * method. Withdraw opens the SMS dialog only when the matching init method accepts the input,
     * and it passes a null captcha token.
     */
    @OnClick({R.id.img_left, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_withdraw:
                if (where.equals(getString(R.string.zfb))) {
                    if (initZfb()) {
                        sendSMS(null);
                    }
                } else if (where.equals(getString(R.string.card))) {
                    if (initCard()) {
                        sendSMS(null);
                    }
                }
                break;
        }
    }

    /**
     * Opens the code dialog for the user's mobile; captchaToken is sent with the code request and
     * is null when the call comes from the withdraw button.
     */
    private void sendSMS(String captchaToken) {
        showMyDialog(userInfo.getMobile(),captchaToken);
    }

    /**
     * Shows a dialog around the captcha view and starts loading it. The listener dismisses the
     * dialog itself and hands the outcome to handler: the token from params on success, or the
     * view on failure.
     */
    private void get_dx_code() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dx, null);
        dxCaptcha = view.findViewById(R.id.dxCaptcha);
        dxCaptcha.init("YOUR_DX_CAPTCHA_APP_ID");
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        dxCaptcha.startToLoad(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView view, DXCaptchaEvent event, Map<String, String> params) {
                switch (event) {
                    case DXCAPTCHA_SUCCESS:
                        // 获取用户的token
                        String token = params.get("token");
                        Message message = Message.obtain();
                        message.what = GET_DX_SUCCESS;
                        message.obj = token;
                        handler.sendMessage(message);
                        alertDialog.dismiss();
                        break;

                    case DXCAPTCHA_FAIL:
                        //验证失败的处理逻辑
                        Message message1 = Message.obtain();
                        // The view travels in the message so that handleMessage can destroy it.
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
     * Builds the code-entry dialog: close and cancel only dismiss it, send requests a code for
     * phone, and sure submits the withdrawal. Each dialog gets its own TimeCount bound to its own
     * send button.
     */
    private void showMyDialog(String phone,String token) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_withdraw_sms, null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        TextView tvPhone = view.findViewById(R.id.tv_show_phone);
        tvPhone.setText("" + phone);
        EditText inputSms = view.findViewById(R.id.et_sms);
        TextView sendSms = view.findViewById(R.id.tv_send_sms);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView sure = view.findViewById(R.id.tv_sure);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // 60000 ms in total with 1000 ms ticks, so the button counts down in whole seconds (59999
        // ms left shows 59s) and unlocks after one minute.
        TimeCount time = new TimeCount(60000, 1000, sendSms);

        sendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer starts before the request, so the button locks while it runs; a failed
                // send unlocks it again.
                time.start();

                // The code request carries the phone number and the captcha token given to
                // showMyDialog.
                Login0ActGetCodePostEntity getCodePostEntity = new Login0ActGetCodePostEntity();
                getCodePostEntity.setMobile("" + phone);
                getCodePostEntity.setToken(token);
                ApiEngine.getInstance().getApiService()

                        .sendCode(getCodePostEntity)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new BaseHttpObserver<Login0ActGetCodeResultEntity>(SetZfbAndCardActivity.this) {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                // No code was sent: the button is unlocked again at once.
                                time.cancel();
                                time.onFinish();
                                showToast(responeThrowable.message);
                            }

                            @Override
                            public void onNext(Login0ActGetCodeResultEntity result) {
                                // Success only hides the progress indicator; the dialog stays open
                                // so the user can type the code.
                                SetZfbAndCardActivity.this.dismissProgress();
                                result.getCode();
                            }
                        });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code is ignored and the dialog stays open. A non-empty code starts the
                // withdrawal and closes the dialog without waiting for the result.
                String sms = inputSms.getText().toString().trim();
                if (!sms.isEmpty()) {
                    sendToWithdraw(sms);
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();

    }

    /**
     * Builds the request from userInfo, the SMS code, count and passagewayFrom, and also copies
     * each form field to the top level. passagewayFrom must already be set; the withdraw button
     * sets it through initZfb or initCard before the dialog opens.
     */
    private void sendToWithdraw(String sms) {
        //发起提现
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        WithdrawEntity entity = new WithdrawEntity();
        // userInfo may still hold the passagewayFrom that getUserWithdrawInfo attached, which has
        // only the statue set.
        entity.setUserBean(userInfo);
        entity.setCode(sms);
        entity.setNumber(count);
        entity.setPassagewayFrom(passagewayFrom);
        // The id is set only for a saved record; after initZfb or initCard it is queryByStatue's
        // id.
        if (existBase) {
            entity.setId(passagewayFrom.getId());
        }
        entity.setAccount(passagewayFrom.getAccount());
        entity.setName(passagewayFrom.getName());
        entity.setBelonging(passagewayFrom.getBelonging());
        entity.setIdNumber(passagewayFrom.getIdNumber());
        entity.setPhone(passagewayFrom.getPhone());
        entity.setStatue(passagewayFrom.getStatue());
        entity.setUserId(passagewayFrom.getUserId());
        entity.setPassagewayFrom(passagewayFrom);

        ApiEngine.getInstance().getApiService()

                .saveWithdrawal(entity, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseHttpObserver<ResponWithdrawEntity>(SetZfbAndCardActivity.this) {
                    @Override
                    public void onNext(ResponWithdrawEntity result) {
                        super.onNext(result);
                        // Code 500 is shown in tvNotice and the screen stays open. Any other code
                        // counts as success: the caller receives RESULT_OK and the screen closes.
                        if (result.getCode() == 500) {
                            showNoticeForPerson(result.getMsg());
                        } else {
                            Toast.makeText(SetZfbAndCardActivity.this, "提现申请成功", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failed request is shown in tvNotice like a refused one; the screen
                        // stays open.
                        showNoticeForPerson(responeThrowable.message);
                    }
                });


    }

    /**
     * Shows both server refusals and request failures; concatenating with "" shows a null message
     * as "null".
     */
    private void showNoticeForPerson(String msg) {
        tvNotice.setText("" + msg);

    }

    /**
     * Locks the send button while it runs: each tick disables the button and shows the whole
     * seconds left, and finishing enables it again with a retry label. onError calls onFinish
     * directly to unlock it at once.
     */
    class TimeCount extends CountDownTimer {

        TextView view;

        public TimeCount(long millisInFuture, long countDownInterval, TextView sendSms) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            view = sendSms;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            view.setText("重新获取验证码");
            view.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            view.setClickable(false);
            view.setText("发送成功 " + millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dxCaptcha is set only if get_dx_code ran, hence the null check.
        if (dxCaptcha!=null){
            dxCaptcha.destroy();
        }
    }
}
