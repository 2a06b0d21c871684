/*
 * Shows the gifts received by the user whose id comes in the userId extra, in a grid whose
 * visibility follows a switch. onCreate reads the stored token, sets the title, attaches the
 * switch listener and starts the gift request. The response fills the grid only when its list is
 * non-empty, and errors are ignored. The request's Subscription is kept so onDestroy can cancel
 * it, which relies on initGifts having run in onCreate.
 */
package com.zallalia.flowertour.main3;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.Gift5Adapter;
import com.zallalia.flowertour.component.YcGridView;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.UserGiftEntity;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收到的礼物
 */
public class ReceiveGiftActivity extends FragmentActivity {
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
    @BindView(R.id.sw_gift)
    Switch swGift;
    @BindView(R.id.pull_refresh_grid_show_gift)
    YcGridView pullRefreshGridShowGift;
    /**
     * 0 when the extra is absent; sent as the Page userId.
     */
    private int userId;
    private String token;
    private Gift5Adapter giftAdapter;
    /**
     * Set by initGifts; onDestroy unsubscribes it without a null check, so it must be assigned
     * before the activity is destroyed.
     */
    private Subscription giftSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_gift);
        ButterKnife.bind(this);

        userId = getIntent().getIntExtra("userId", 0);
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        initTitle();
        swGifts();
        initGifts();
    }

    private void initGifts() {
        Page page = new Page();
        page.setUserId(userId);
        giftSubscription = ApiEngine.getInstance().getApiService().getUserGift(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserGiftEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }

                    @Override
                    public void onNext(UserGiftEntity userGiftEntity) {
                        if (userGiftEntity != null) {
                            List<UserGiftEntity.ListBean> list = userGiftEntity.getList();
                            if (list != null) {
                                bindGifts(list);
                            }
                        }
                    }
                });
    }

    private void bindGifts(List<UserGiftEntity.ListBean> list) {
        // An empty list installs no adapter, so the grid stays empty.
        if (list.size() > 0) {
            giftAdapter = new Gift5Adapter(this, 0, list);
            pullRefreshGridShowGift.setAdapter(giftAdapter);
        }
    }

    private void swGifts() {
        swGift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed is true only for a change made by the user's touch, so checked changes
                // made from code, such as state restoration, leave the grid's visibility alone.
                if (!compoundButton.isPressed()) {
                    return;
                }
                if (b) {
                    pullRefreshGridShowGift.setVisibility(View.VISIBLE);
                } else {
                    pullRefreshGridShowGift.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTitle() {
        tvTitleName.setText("收到的礼物");
        imgForService.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A gift list answered after the screen is gone is dropped.
        giftSubscription.unsubscribe();
    }
}
