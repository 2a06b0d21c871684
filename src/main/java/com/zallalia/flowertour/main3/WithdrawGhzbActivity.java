/*
 * Lists the user's saved withdrawal accounts, keeping one zfb entry and one card entry, and marks
 * which of them is the default. getUserDefaultAccountInfo fetches the list with the stored token,
 * stores the entries and posts codes 1 and 2 to the handler, which paints each state label.
 * Tapping a row opens SetZfbActivity or SetCardActivity with the stored entry. Tapping a state
 * label sends that account's id to updateDefault through setBaseWay, whose reply posts code 3 or
 * 4; code 4 reloads the list. onResume also reloads, so changes made on the edit screens show on
 * return.
 */
package com.zallalia.flowertour.main3;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.main3.entity.QueryPassageWayListEntity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawGhzbActivity extends BaseFragmentActivity {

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
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_show_card_state)
    TextView tvShowCardState;
    @BindView(R.id.tv_show_zfb_state)
    TextView tvShowZfbState;
    @BindView(R.id.img_set_zfb)
    ImageView imgSetZfb;
    @BindView(R.id.img_set_card)
    ImageView imgSetCard;

    //判断是否有支付信息的flag
    boolean hasZfbInfo = false;
    /**
     * The type==1 branches set one of isZfbDefault and isCardDefault and clear the other.
     */
    boolean isZfbDefault = false;
    /**
     * Like hasZfbInfo, this is set once a card entry arrives and is never cleared in this class.
     */
    boolean hasCardInfo = false;
    boolean isCardDefault = false;
    String defaultLabel = "默认收款账号";
    String setDefaultLabel = "设为默认";
    /**
     * The last zfb entry in the list. It is null until a list containing one arrives, and it is
     * passed to SetZfbActivity.
     */
    private QueryPassageWayListEntity.PassaGewayListBean zfb;
    private QueryPassageWayListEntity.PassaGewayListBean card;
    /**
     * Handler codes: 1 and 2 carry a Boolean default flag for the zfb and card labels, 3 shows a
     * network error, and 4 shows success and reloads the list. The handler is created on the main
     * thread, so it runs these on the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what==1){
                // obj holds the boxed flag as it was at send time, so later changes to the field
                // do not alter this message.
                boolean isDefault = (boolean) msg.obj;
                showZfbDefaultState(isDefault);
            }else if(msg.what==2){
                boolean isDefault = (boolean) msg.obj;
                showCardDefaultState(isDefault);
            }else if(msg.what==3){
                showToast("网络错误");
            }else if(msg.what==4){
                showToast("设置成功");
                // Reloading repaints both labels from the server's new default.
                getUserDefaultAccountInfo();
            }
        }
    };
    private UserBean userInfo;
    private String token;

    /**
     * true shows the defaultLabel text in not_vip colour. false shows the setDefaultLabel text in
     * open_vip colour.
     */
    private void showCardDefaultState(boolean isDefault) {
        if(isDefault){
            tvShowCardState.setText(defaultLabel);
            tvShowCardState.setTextColor(getResources().getColor(R.color.not_vip));
        }else {
            tvShowCardState.setText(setDefaultLabel);
            tvShowCardState.setTextColor(getResources().getColor(R.color.open_vip));
        }

    }

    /**
     * Applies the same rule as showCardDefaultState to the zfb label.
     */
    private void showZfbDefaultState(boolean isDefault) {
        if(isDefault){
            tvShowZfbState.setText(defaultLabel);
            tvShowZfbState.setTextColor(getResources().getColor(R.color.not_vip));
        }else {
            tvShowZfbState.setText(setDefaultLabel);
            tvShowZfbState.setTextColor(getResources().getColor(R.color.open_vip));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_ghzb);
        ButterKnife.bind(this);
        tvTitleName.setText("设置提现账号");
        userInfo = (UserBean) this.getIntent().getSerializableExtra("userInfo");
        // The token is read once and reused by both requests on this screen.
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        // onResume runs right after onCreate, so the first start issues this query twice.
        getUserDefaultAccountInfo();
    }

    /**
     * 判断是否已经设置过默认账号
     */

    private void getUserDefaultAccountInfo() {
        ApiEngine.getInstance().getApiService()
                .queryPassaGewayList(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<QueryPassageWayListEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {}

                    @Override
                    public void onNext(QueryPassageWayListEntity value) {
                        super.onNext(value);
                        if (value != null) {
                            List<QueryPassageWayListEntity.PassaGewayListBean> passaGewayList = value.getPassaGewayList();
                            if(passaGewayList!=null){
                                isZfbDefault = isCardDefault = false; // the default may have moved since the last load
                                // Any exception in the loop is swallowed, and entries handled
                                // before it keep their effects.
                                try {
                                    if(passaGewayList.size()>0){
                                        for (int i = 0; i < passaGewayList.size(); i++) {
                                            // statue 1 marks a zfb entry and any other value a
                                            // card; type 1 marks the default account.
                                            int statue = passaGewayList.get(i).getStatue();
                                            int type = passaGewayList.get(i).getType();
                                            if(statue==1){   //该账号绑定了支付宝
                                                hasZfbInfo = true;
                                                // When the list has several zfb entries, the last
                                                // one is the one kept.
                                                zfb = passaGewayList.get(i);
                                                if(type==1){  //该账号是默认账号
                                                    isZfbDefault=true;
                                                    isCardDefault=false;
                                                }
                                                // Each zfb entry posts its own message, so the label
                                                // ends with the flag sent for the last one.
                                                Message m = Message.obtain();
                                                m.obj =  isZfbDefault;
                                                m.what = 1;
                                                handler.sendMessage(m);
                                            }else {//该账号绑定了银行卡
                                                hasCardInfo = true;
                                                card = passaGewayList.get(i);
                                                if(type==1){   //该账号是默认账号
                                                    isCardDefault=true;
                                                    isZfbDefault=false;
                                                }
                                                Message m = Message.obtain();
                                                m.obj =  isCardDefault;
                                                m.what = 2;
                                                handler.sendMessage(m);
                                            }
                                        }
                                    }
                                }catch (Exception e){ }

                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserDefaultAccountInfo();
    }

    @OnClick({R.id.img_left, R.id.tv_show_card_state, R.id.tv_show_zfb_state, R.id.ll_zfb, R.id.ll_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.ll_zfb:
                Intent intent = new Intent(this, SetZfbActivity.class);
                // Without a loaded entry, only hasZfbInfo tells SetZfbActivity whether an account
                // exists.
                if(zfb!=null){
                    intent.putExtra("zfb",zfb);
                }
                intent.putExtra("hasZfbInfo",hasZfbInfo);
                intent.putExtra("userInfo",userInfo);
                // Started without a result; onResume reloads the list when the user returns.
                startActivity(intent);
                break;
            case R.id.ll_card:

                Intent intent1 = new Intent(this, SetCardActivity.class);
                if(card!=null){
                    intent1.putExtra("card",card);
                }
                intent1.putExtra("hasCardInfo",hasCardInfo);
                intent1.putExtra("userInfo",userInfo);
                startActivity(intent1);
                break;
            case R.id.tv_show_zfb_state:
                // Does nothing until an account is loaded. Tapping the label of an account that is
                // already the default still sends the request.
                if(zfb!=null){
                    int id = zfb.getId();
                    setBaseWay(id);
                }
                break;
            case R.id.tv_show_card_state:
                //设置默认提现账号
                if(card!=null){
                    int id = card.getId();
                    setBaseWay(id);
                }
                break;
        }
    }

    private void setBaseWay(int id) {
        // The account id travels as the id of a Page body, together with the token.
        Page page = new Page();
        page.setId(id);
        ApiEngine.getInstance().getApiService()
                .updateDefault(page,token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {
                    // The reply only posts a code; the handler shows the toast and, on success,
                    // reloads the list.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Message m = Message.obtain();
                        m.what = 3;
                        handler.sendMessage(m);
                    }

                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        Message m = Message.obtain();
                        m.what = 4;
                        handler.sendMessage(m);
                    }
                });
    }
}
