/*
 * Shows a seven-slot weekly sign-in strip and lets the user sign in for today. onCreate binds
 * views, reads the UserBean passed in the intent, starts the sign-log request and builds the strip
 * with placeholder entries. When the log arrives, each entry replaces the slot for its weekday and
 * the adapter redraws. The sign button posts a sign-in request and, on a response, reloads the
 * log. The token is read in getSignData and reused by sign, so the log request has to be started
 * first.
 */
package com.zallalia.flowertour.main3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.QuickAdapter;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.component.YcRecyclerView;
import com.zallalia.flowertour.entity.testbannerdata.SignLogEntity;
import com.zallalia.flowertour.main3.entity.SignEntity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.utils.TimeUtil;
import com.zallalia.flowertour.vip.ToBeVipActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyTaskActivity extends BaseFragmentActivity {


    @BindView(R.id.img_ForService)
    ImageView imgForService;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_save_and_more)
    LinearLayout llSaveAndMore;
    @BindView(R.id.rv_show_sign)
    YcRecyclerView rvShowSign;
    @BindView(R.id.ll_toBeVip)
    LinearLayout llToBeVip;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_Title_name)
    TextView tvTitleName;
    private QuickAdapter adapter;
    /**
     * Latest sign-log entries from the server, replaced wholesale on each response; mDatas is the
     * separate seven-slot list the adapter shows.
     */
    private List<SignLogEntity.ListBean> signDays = new ArrayList<>();
    private String token;
    private UserBean userInfo;

    /**
     * Holds exactly seven entries, Monday at index 0 through Sunday at index 6; showSign keeps the
     * size fixed by removing before inserting at the same index.
     */
    private List<SignLogEntity.ListBean> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        ButterKnife.bind(this);
        initTitle();
        // Expects the caller to have put a UserBean under "userInfo"; gender 1 hides the VIP entry
        // row.
        userInfo = (UserBean) getIntent().getSerializableExtra("userInfo");
        if (userInfo.getGender() == 1) {
            llToBeVip.setVisibility(View.GONE);
        }
        // The request starts before initSignByDay creates mDatas, but its result is delivered on
        // the main thread and so cannot run until onCreate returns, by which time mDatas and
        // adapter exist.
        getSignData();
        initSignByDay();
    }


    private void getSignData() {
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService().querySingedLog(token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<SignLogEntity>(this) {
            @Override
            public void onNext(SignLogEntity signEntity) {
                super.onNext(signEntity);
                // A null entity or list leaves the strip unchanged; an empty list clears signDays
                // but leaves mDatas with its placeholders, since showSign then loops zero times.
                if (signEntity != null) {
                    List<SignLogEntity.ListBean> signs = signEntity.getList();
                    if (signs != null) {
                        signDays.clear();
                        signDays.addAll(signs);
                        showSign();
                    }
                }
            }

            // Errors are ignored here, so the strip keeps whatever it showed before.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    /**
     * TimeUtil turns each entry's createtime into a weekday label, and the entry overwrites the
     * matching slot, e.g. an entry dated on a Wednesday replaces index 2. Labels outside the seven
     * cases are ignored, and when two entries share a weekday the later one stays.
     */
    private void showSign() {
        int size = signDays.size();
        for (int i = 0; i < size; i++) {
            SignLogEntity.ListBean sign = signDays.get(i);
            String week = TimeUtil.getWeek(TimeUtil.dealDateFormat(sign.getCreatetime()));
            switch (week) {
                case "周一":
                    mDatas.remove(0);
                    mDatas.add(0, sign);
                    break;
                case "周二":
                    mDatas.remove(1);
                    mDatas.add(1, sign);
                    break;
                case "周三":
                    mDatas.remove(2);
                    mDatas.add(2, sign);
                    break;
                case "周四":
                    mDatas.remove(3);
                    mDatas.add(3, sign);
                    break;
                case "周五":
                    mDatas.remove(4);
                    mDatas.add(4, sign);
                    break;
                case "周六":
                    mDatas.remove(5);
                    mDatas.add(5, sign);
                    break;
                case "周日":
                    mDatas.remove(6);
                    mDatas.add(6, sign);
                    break;
            }
            adapter.notifyDataSetChanged();

        }
    }

    private void initSignByDay() {
        // One row laid out horizontally, so the seven slots form a single scrolling line.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL,
                false);
        rvShowSign.setLayoutManager(layoutManager);
        mDatas = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            SignLogEntity.ListBean sign = new SignLogEntity.ListBean();
            // Placeholder coin values run from 5 on Monday to 11 on Sunday; a server entry that
            // replaces a slot brings its own values and a createtime, which convert treats as
            // signed.
            sign.setConis(5 + i);
            mDatas.add(sign);
        }

        adapter = new QuickAdapter(mDatas) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_show_sign_by_day;
            }

            // Reads the entry through pos from mDatas rather than through obj.
            @Override
            public void convert(VH holder, Object obj, final int pos) {
                TextView tv_weekDay = (TextView) holder.getView(R.id.tv_weekDay);
                ImageView img_sign_pass = (ImageView) holder.getView(R.id.img_sign_pass);
                ImageView img_diamond = (ImageView) holder.getView(R.id.img_diamond);
                TextView tv_sign = (TextView) holder.getView(R.id.tv_sign);
                TextView tv_signExtra = (TextView) holder.getView(R.id.tv_sign_extra);

                SignLogEntity.ListBean sign = mDatas.get(pos);

                if (sign.getIsvip() == 0) {//不是会员就隐藏tv_signExtra
                    tv_signExtra.setVisibility(View.GONE);
                } else {//是会员就正常显示
                    tv_signExtra.setVisibility(View.VISIBLE);
                    tv_signExtra.setText(getString(R.string.plus_code) + sign.getVipcoins());
                }

                // A non-null createtime is what marks a slot as signed; placeholders have none, so
                // they show the low diamond and a question mark.
                if (sign.getCreatetime() != null) {//已签到
                    tv_weekDay.setVisibility(View.GONE);
                    img_sign_pass.setVisibility(View.VISIBLE);
                    img_sign_pass.setImageResource(R.mipmap.sign_true);
                    img_diamond.setImageResource(R.mipmap.diamond_h);
                    tv_sign.setText(getString(R.string.plus_code) + sign.getConis());
                } else {//未签到
                    tv_weekDay.setVisibility(View.GONE);
                    img_sign_pass.setVisibility(View.VISIBLE);
                    img_sign_pass.setImageResource(R.mipmap.sign_false);
                    img_diamond.setImageResource(R.mipmap.diamond_l);
                    tv_sign.setText(getString(R.string.plus_code) + "?");
                }

                //获取当前是星期几
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());//设置日历时间
                // Calendar counts Sunday as 1, so subtracting one gives Monday 1 through Saturday
                // 6 and Sunday 0, which is moved to 7 to match slot order; on a Wednesday
                // day_of_week is 3 and slot pos 2 is today.
                int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;//获取当前日期的星期几
                if (day_of_week == 0) {//周日排在第7位
                    day_of_week = 7;
                }
                if (pos + 1 == day_of_week) {//pos = 今天,设置为当前签到
                    tv_weekDay.setVisibility(View.VISIBLE);
                    img_sign_pass.setVisibility(View.GONE);
                    tv_weekDay.setText("今天");

                    // Only this branch changes the shared sign button, so the button is disabled
                    // only when today's slot has been signed.
                    if (mDatas.get(pos).getCreatetime() != null) {//今天已签到
                        tvSign.setText("今日已签到");
                        tvSign.setClickable(false); //不能再进行点击
                        tvSign.setTextColor(getResources().getColor(R.color.colorWhite_9));
                        tvSign.setBackground(getResources().getDrawable(R.drawable.bg_gray_round));
                    }

                } else if (pos + 1 > day_of_week) {//pos > 今天,显示星期
                    // Future slots show a weekday name instead of the sign mark, while past slots
                    // keep the image set above; pos 0 never reaches this branch, because 1 >
                    // day_of_week is false for every day_of_week from 1 to 7.
                    String week = "";
                    switch (pos) {
                        case 1:
                            week = "周二";
                            break;
                        case 2:
                            week = "周三";
                            break;
                        case 3:
                            week = "周四";
                            break;
                        case 4:
                            week = "周五";
                            break;
                        case 5:
                            week = "周六";
                            break;
                        case 6:
                            week = "周日";
                            break;
                    }

                    tv_weekDay.setVisibility(View.VISIBLE);
                    img_sign_pass.setVisibility(View.GONE);
                    tv_weekDay.setText(week);
                }
            }
        };
        rvShowSign.setAdapter(adapter);
    }

    private void initTitle() {
        tvTitleName.setText("我的任务");
        tvSave.setVisibility(View.GONE);
        imgForService.setVisibility(View.GONE);
    }

    /**
     * Dispatches the three bound clicks by view id.
     */
    @OnClick({R.id.img_left, R.id.tv_sign, R.id.ll_toBeVip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.ll_toBeVip:
                startActivity(new Intent(this, ToBeVipActivity.class));
                break;
            case R.id.tv_sign:
                sign();
                break;
        }
    }

    /**
     * Uses the token cached by getSignData; the progress dialog is dismissed on both the error
     * path and the response path.
     */
    private void sign() {
        showProgress("签到");
        ApiEngine.getInstance().getApiService().singed(token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<SignEntity>(this) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismissProgress();
            }

            @Override
            public void onNext(SignEntity signEntity) {
                super.onNext(signEntity);
                dismissProgress();
                if (signEntity != null) {
                    Toast.makeText(MyTaskActivity.this, "" + signEntity.getMsg(), Toast.LENGTH_SHORT).show();
                    // Reloading the log refreshes the strip, and once today's slot carries a
                    // createtime, convert disables the sign button.
                    getSignData();
                }
            }

        });
    }
}
