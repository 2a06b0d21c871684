/*
 * Lists diamond products in a grid and starts payment for the one tapped. onCreate reads the VIP
 * flag and token from shared preferences, then initDiamonds requests the product list on a new
 * thread and delivers the result on the main thread. There, initAdapter fills the grid and
 * initInvestListener attaches the tap handler. A tap shows a payment tips dialog until it has been
 * confirmed once; after that a stored flag skips it and taps go straight to PayDialog with the
 * product's id. onResume fetches the list again, so productList and the adapter are replaced each
 * time the screen returns to the front.
 */
package com.zallalia.flowertour.main3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.DiamondInvestAdapter;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.dialog.PayDialog;
import com.zallalia.flowertour.dialog.PayTipsDialog;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main3.ProductListEntity;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.vip.ToBeVipActivity;

import io.rong.callkit.util.SPUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 钻石充值
 */
public class DiamondInvestActivity extends BaseFragmentActivity {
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
    @BindView(R.id.gv_show_diamond_invest)
    PullToRefreshGridView gvShowDiamondInvest;
    @BindView(R.id.ll_to_be_vip)
    LinearLayout llToBeVip;

    /**
     * Inner GridView of the pull-to-refresh wrapper; null until the first successful response runs
     * initAdapter.
     */
    private GridView gv_invest;
    private String isVip;
    private String token;
    /**
     * Latest product list; toPay reads it by the tapped position, so it must be the same list the
     * current adapter shows.
     */
    private List<ProductListEntity.ProductListBean> productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_invest);
        ButterKnife.bind(this);
        isVip = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_isVip");
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        initTitle();
        initDiamonds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDiamonds();
    }

    private void initDiamonds() {
        Page page = new Page();
        page.setType(0);
        ApiEngine.getInstance().getApiService()
                .getProductList(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ProductListEntity>(this){
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A failure only shows its message, and the grid keeps whatever it showed
                        // before.
                        showToast(e.message);
                    }
                    @Override
                    public void onNext(ProductListEntity value) {
                        super.onNext(value);
                        if (value!=null){
                            productList = value.getProductList();
                            // Only a non-null list rebuilds the grid and its tap handler.
                            if (productList != null) {
                                initAdapter();
                            }
                        }
                    }
                });
    }

    private void initInvestListener() {
        gv_invest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // "isShowPayTips" defaults to false, so the first tap on a fresh install shows the
                // tips dialog.
                boolean isShowPayTips = (boolean) SPUtils.get(DiamondInvestActivity.this, "isShowPayTips", false);
                if (isShowPayTips){
                    toPay(position);
                }else {
                    final PayTipsDialog payTipsDialog = new PayTipsDialog(DiamondInvestActivity.this);
                    payTipsDialog.setOnClickListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            payTipsDialog.dismiss();
                            // The flag is set only here, after confirmation, so taps that never
                            // reach this callback keep showing the tips.
                            SPUtils.put(DiamondInvestActivity.this,"isShowPayTips",true);
                            toPay(position);
                            return null;
                        }
                    });
                    payTipsDialog.show();
                }
            }
        });
    }

    private void toPay(int position) {
        // position comes straight from the grid: tapping the third cell, position 2, sends the
        // third product's id to PayDialog.
        int id = productList.get(position).getId();
        PayDialog dialog = new PayDialog(this,id);
        dialog.show();
    }

    private void initAdapter() {
        DiamondInvestAdapter diamondInvestAdapter = new DiamondInvestAdapter(this, productList);
        gv_invest = gvShowDiamondInvest.getRefreshableView();
        gv_invest.setAdapter(diamondInvestAdapter);
        // setOnItemClickListener replaces any earlier listener, so rebuilding the adapter on each
        // refresh does not stack handlers.
        initInvestListener();
    }

    private void initTitle() {
        tvTitleName.setText("钻石充值");
        imgMore.setVisibility(View.GONE);
        // Only the exact string "1" counts as VIP and hides the become-VIP entry.
        if (isVip.equals("1")) {
            llToBeVip.setVisibility(View.GONE);
        }
    }

    /**
     * Both the back icon and the become-VIP row land here, and the view id picks the action.
     */
    @OnClick({R.id.img_left, R.id.ll_to_be_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.ll_to_be_vip:
                startActivity(new Intent(this, ToBeVipActivity.class));//去成为vip
                break;
        }
    }
}
