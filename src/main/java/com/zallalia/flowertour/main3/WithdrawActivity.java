/*
 * Turns a diamond count typed by the user into a cash amount and hands the withdrawal to
 * SetZfbAndCardActivity. onCreate reads the UserBean extra for the balance, installs a text
 * watcher and starts queryProportion. That query's reply fills the two rate fields, sets
 * proportionLoaded and redraws the rate labels. Each edit parses the count and, from 1000 up,
 * clamps it to ownCount and prices it through initShowMoney, which only works once
 * proportionLoaded is set. Tapping a zfb or card row with a count of 1000 or more starts the next
 * screen for a result, and a RESULT_OK reply closes this one.
 */
package com.zallalia.flowertour.main3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main3.ProportionEntity;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import java.math.BigDecimal;
import java.math.BigInteger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提现页面
 */
public class WithdrawActivity extends BaseFragmentActivity {

    /**
     * Request code for SetZfbAndCardActivity; onActivityResult only reacts to replies that carry
     * it.
     */
    private static final int WITHDRAW_TO_WHERE = 1;

    private static final String TAG = "WithdrawActivity";
    private UserBean userInfo;
    /**
     * Diamond balance taken from userInfo. It stays 0 when the balance is 0, so any count of 1000
     * or more is then clamped to 0.
     */
    private Integer ownCount = 0;
    /**
     * Income share in percent from the server reply, used as proportion / 100 in initShowMoney.
     */
    private long proportionContent;
    /**
     * Tax share in percent from the server reply; the payout keeps 100 minus this value.
     */
    private long taxationContent;
    /**
     * Set only by a successful queryProportion reply. While it is false, initShowMoney shows a
     * retry toast instead of an amount.
     */
    private boolean proportionLoaded;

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
    @BindView(R.id.et_input_diamond_count)
    EditText etInputDiamondCount;
    @BindView(R.id.tv_show_money)
    TextView tvShowMoney;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.img_set_zfb)
    ImageView imgSetZfb;
    @BindView(R.id.img_set_card)
    ImageView imgSetCard;
    @BindView(R.id.tv_all_diamond)
    TextView tvAllDiamond;
    @BindView(R.id.tv_show_zfb_account)
    TextView tvShowZfbAccount;
    @BindView(R.id.tv_show_card_account)
    TextView tvShowCardAccount;
    @BindView(R.id.tv001)
    TextView tv001;
    @BindView(R.id.tv002)
    TextView tv002;
    @BindView(R.id.tv003)
    TextView tv003;
    @BindView(R.id.tv004)
    TextView tv004;

    /**
     * Label of the chosen account kind, sent to the next screen; it is cleared at the start of
     * every click.
     */
    private String where;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        initTitle();
        // The caller must pass a UserBean as the "userInfo" extra, because the next line reads its
        // balance without a null check.
        userInfo = (UserBean) this.getIntent().getSerializableExtra("userInfo");
        int incomecoins = userInfo.getIncomecoins();
        if (incomecoins != 0) {
            ownCount = incomecoins;
            etInputDiamondCount.setHint("最高可提现" + incomecoins + "钻石");
        }
        initListener();
        // The rates arrive later on the main thread, so counts entered before then show the retry
        // toast instead of an amount.
        queryProportion();
    }

    /**
     * 查询价格比列
     */
    private void queryProportion() {
        // The login token kept in shared preferences authenticates the rate query.
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");

        // Runs the request on a new thread and delivers the reply on the main thread, so
        // updateShow can write to the views.
        ApiEngine.getInstance().getApiService().queryProportion(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ProportionEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On failure the rate fields keep their previous values and pricing stays
                        // disabled.
                        proportionLoaded = false;
                    }

                    @Override
                    public void onNext(ProportionEntity value) {
                        super.onNext(value);
                        if (value != null) {
                            proportionLoaded = true;
                            // Both rates are stored before updateShow runs, because it prints
                            // them.
                            taxationContent = Long.valueOf(value.getTaxationcontent());
                            proportionContent = Long.valueOf(value.getProportioncontent());
                            updateShow();
                        }
                    }
                });
    }

    /**
     * 更新界面tv的比例与文字
     */
    private void updateShow() {
        // Builds the rate labels. For example, proportion 60 and taxation 20 give "x10%", "x60%",
        // "x80%" and "代缴20%税款". The fixed 10% matches baseRate in initShowMoney.
        tv001.setText("x" + 10 + "%");
        tv002.setText("x" + proportionContent + "%");
        tv003.setText("x" + (100 - taxationContent) + "%");
        tv004.setText("代缴" + taxationContent + "%税款");
    }

    private void initListener() {
        etInputDiamondCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text or non-digits throw NumberFormatException and leave the shown amount
                // as it was. Values beyond int range are read as Integer.MAX_VALUE, so the clamp
                // below cuts them back to the balance.
                try {
                    Integer count = new BigInteger(editable.toString()).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
                    //到达1000后才计算可提现金额
                    if (count >= 1000) {
                        // clampAndShowMoney may rewrite the field, which runs this method again
                        // with the clamped text.
                        clampAndShowMoney(count);
                    } else {
                        // Below the 1000 minimum the amount shows as zero.
                        tvShowMoney.setText("0.00" + getString(R.string.RMB_UNIT));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Caps count at ownCount. If the count is over the balance, it shows a toast, writes the
     * balance back into the field and prices that balance. For example, with a balance of 1500 and
     * an input of 2000, the field becomes "1500" and the amount is computed for 1500.
     */
    private void clampAndShowMoney(Integer count) {
        //判断输入钻石是否超过拥有钻石
        if (count > ownCount) {
            Toast.makeText(this, "超出拥有钻石", Toast.LENGTH_SHORT).show();
            count = ownCount;
            etInputDiamondCount.setText("" + count);
            initShowMoney(count);
        }
        initShowMoney(count);
    }

    private void initShowMoney(Integer diamondsCount) {
        //查询比例完成才能提现
        if (proportionLoaded) {
            double proportion = proportionContent;//收入比
            double taxation = taxationContent;//缴税比
            double baseRate = 0.1;

            // Worked example: 1234 diamonds with proportion 60 and taxation 20 gives 1234 × 0.1 ×
            // 0.6 × 0.8 = 59.232.
            double money = diamondsCount * baseRate * (proportion / 100) * (1 - taxation / 100);

            BigDecimal b = new BigDecimal(money);
            // Rounds half up to two places, so 59.232 becomes 59.23. The conversion back to double
            // drops trailing zeros, so 40.00 is shown as 40.0.
            double doubleValue = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            String moneyText = doubleValue + getString(R.string.RMB_UNIT);
            tvShowMoney.setText(moneyText);
        } else {
            Toast.makeText(this, R.string.try_agin, Toast.LENGTH_SHORT).show();
        }
    }

    private void initTitle() {
        tvTitleName.setText(R.string.withdraw);
        imgMore.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_left, R.id.ll_zfb, R.id.img_set_zfb, R.id.ll_card, R.id.img_set_card, R.id.tv_all_diamond})
    public void onViewClicked(View view) {
        where = "";
        // The watcher has already cut counts of 1000 or more back to ownCount, so a row tap sends
        // the clamped value.
        String text = etInputDiamondCount.getText().toString().trim();
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.ll_zfb:
            case R.id.img_set_zfb:
                where = getString(R.string.zfb);
                // If the text is empty or the count is below 1000, the tap does nothing.
                if (text != null && !text.isEmpty()) {
                    Integer count = Integer.valueOf(text);
                    if (count >= 1000) {
                        startNewActivity(where, count);
                    }
                }
                break;
            case R.id.ll_card:
            case R.id.img_set_card:
                where = getString(R.string.card);
                if (text != null && !text.isEmpty()) {
                    Integer count = Integer.valueOf(text);
                    if (count >= 1000) {
                        startNewActivity(where, count);
                    }
                }
                break;
            case R.id.tv_all_diamond:
                // Writing the balance fires the text watcher, which prices it like typed input.
                etInputDiamondCount.setText("" + ownCount);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WITHDRAW_TO_WHERE) {
            // Only a successful reply closes this screen. A cancel returns the user here with the
            // input kept.
            if (RESULT_OK == resultCode) {
                finish();
            }
        }
    }

    private void startNewActivity(String where, Integer count) {
        // Sends the UserBean, the diamond count and the account-kind label; WITHDRAW_TO_WHERE
        // routes the reply back to onActivityResult.
        Intent intent = new Intent(this, SetZfbAndCardActivity.class);
        intent.putExtra("userInfo", userInfo);
        intent.putExtra("count", count);
        intent.putExtra("where", where);
        startActivityForResult(intent, WITHDRAW_TO_WHERE);
    }
}
