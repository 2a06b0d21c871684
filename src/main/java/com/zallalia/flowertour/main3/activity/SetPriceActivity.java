/*
 * Lets the user edit a per-minute price for video or voice chat, chosen by the "name" intent
 * extra, with a cap derived from the user's level. onCreate reads the serialized UserBean, seeds a
 * request entity with the user's current call settings, shows the current price and cap, and then
 * installs an input clamp. Tapping tv_withdraw sends a changed price through ApiEngine with the
 * stored token; success closes the screen, failure shows a toast.
 */
package com.zallalia.flowertour.main3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.main3.entity.VideoAndVoiceSetFormEntity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPriceActivity extends BaseFragmentActivity {

    private static final String TAG = "SetPriceActivity";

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
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_max)
    TextView tvMax;

    /**
     * "视频" selects video; any other value is treated as voice. Also used as the title prefix.
     */
    private String name;
    private UserBean user;
    private int maxValue; // 最高值
    private int currentPrice; // 当前价格
    /**
     * Built once in getUserData; updatePrice overwrites only the price for the current call type
     * before sending.
     */
    private VideoAndVoiceSetFormEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_price_actitivy);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        user = (UserBean) intent.getSerializableExtra("userInfo");
        name = intent.getStringExtra("name");
        // user and name must be read first, since initTitle, getUserData and calculateUp all
        // dereference them.
        initTitle();
        getUserData();

        // Passes type 1 for video and 0 for voice to calculateUp, which must run before maxValue
        // is shown in tvMax.
        if (name.equals("视频")) {
            currentPrice = user.getVideoprice();
            calculateUp(1);
        } else {
            currentPrice = user.getVoiceprice();
            calculateUp(0);
        }
        etPrice.setText(currentPrice + "");
        tvMax.setText(maxValue + "钻石/分钟");
        // The watcher is added after the initial setText, so the seeded price is shown unclamped
        // even if it exceeds maxValue.
        controlInput();
    }

    private void controlInput() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped so the user can clear the field while typing.
                if (s!=null && !s.toString().isEmpty()){
                    if (Integer.valueOf(s.toString()) > maxValue){
                        // This setText re-enters afterTextChanged, but the new value equals
                        // maxValue and is not greater, so the reset happens only once.
                        etPrice.setText(maxValue+"");
                    }
                }
            }
        });
    }

    /**
     * 计算最高价是多少
     */
    private void calculateUp(int type) {
        int userlevel = user.getUserlevel();
        // Levels above 99 get fixed caps: 80 for voice, 100 for video.
        if (userlevel > 99){
            if (type == 0){
                maxValue = 80;
            }else {
                maxValue = 100;
            }
        }else{
            // Integer division raises the cap by 10 every 20 levels: level 45 gives a=2, b=20, so
            // voice 40 and video 50; level 99 gives 60 and 70.
            int a = userlevel / 20;
            int b = a * 10;
            if (type == 0){
                b += 20;
                maxValue = b;
            }else {
                b += 30;
                maxValue = b;
            }
        }
    }

    private void getUserData() {
        // Both prices and both close flags are copied, so the request carries unchanged values for
        // the call type not being edited.
        entity = new VideoAndVoiceSetFormEntity();
        entity.setUserId(user.getId());
        entity.setSetClosevoicecall(user.getClosevoicecall());
        entity.setSetClosevideocall(user.getClosevideocall());
        entity.setSetVideoprice(user.getVideoprice());
        entity.setSetVoiceprice(user.getVoiceprice());
    }

    private void initTitle() {
        tvTitleName.setText(name + "聊天资费");
        // Save and service icons are hidden; saving goes through tv_withdraw instead.
        tvSave.setVisibility(View.GONE);
        imgForService.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_left, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_withdraw:
                String s = etPrice.getText().toString();
                // Empty input does nothing.
                if (!s.isEmpty()){
                    Integer price = Integer.valueOf(s);
                    // Unboxes and compares numerically with the price loaded in onCreate; an
                    // unchanged price sends no request.
                    if (price != currentPrice)
                        updatePrice(price);
                }
                break;
        }
    }

    private void updatePrice(Integer price) {
        if (name.equals("视频")) {
            entity.setSetVideoprice(price);
        }else{
            entity.setSetVoiceprice(price);
        }
        showProgress("保存中...");
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        // The request runs on a new thread and callbacks arrive on the main thread, where the
        // progress dialog, finish and toasts are handled.
        ApiEngine.getInstance().getApiService().queryVideoAndVoiceSetting(entity, token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpObserver<Object>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The progress dialog is dismissed on both the error and the success path.
                        SetPriceActivity.this.dismissProgress();
                        Toast.makeText(SetPriceActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        SetPriceActivity.this.dismissProgress();
                        SetPriceActivity.this.finish();
                        Toast.makeText(SetPriceActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
