/*
 * Shows the user's coin balance and two record lists, with the content chosen by the gender extra
 * in the starting intent. onCreate reads the stored token and the passed UserBean, labels the
 * screen, and requests the income list. Depending on gender, it also requests either the pay list
 * or the withdrawal list. onResume repeats these requests and refreshes the user details, so on
 * first start each list request goes out twice. Requests run on a new thread and deliver on the
 * main thread, where onNext sets a fresh adapter. A radio group toggles the visible list, and
 * pulling down on either list reruns the loads.
 */
package com.zallalia.flowertour.main3;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.main3.adapter.DiamondDetailsAdapter;
import com.zallalia.flowertour.main3.adapter.WithdrawAdapter;
import com.zallalia.flowertour.main3.entity.DiamonPayOrIncomeEntity;
import com.zallalia.flowertour.main3.entity.FemaleWithdrawalListEntity;
import com.zallalia.flowertour.main3.entity.MyDiamondIncomeEntity;
import com.zallalia.flowertour.main3.utils.LogUtils;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.myfragment.MyDetailsEntity;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyWalletActivity extends BaseFragmentActivity {

    private static final String TAG = "MyWalletActivity";
    /**
     * Replaced wholesale by each pay-list response; adapters are only built from it after a
     * response arrives.
     */
    private List<DiamonPayOrIncomeEntity.ListBean> payList = new ArrayList<>();
    /**
     * Null until the first income response; initIncomeAdapter runs only once a non-null list
     * arrives.
     */
    private List<DiamonPayOrIncomeEntity.ListBean> incomeList;
    /**
     * Read once in onCreate and sent with every request except getExtraBalanceIncome, which reads
     * its own copy.
     */
    private String token;
    /**
     * Starts as the object passed in the intent and is replaced by getMyDetails; showBalance reads
     * whichever is current.
     */
    private UserBean userInfo;
    /**
     * Defaults to 0 when the intent has no extra. Value 0 selects the recharge balance, pay
     * records and top-up screen; value 1 selects the income balance, withdrawal records and
     * withdrawal screens.
     */
    private int gender;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_Title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_ForService)
    ImageView imgForService;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_save_and_more)
    LinearLayout llSaveAndMore;
    /**
     * Taken once in onCreate from the intent's user. It decides the action label and which
     * withdrawal screen opens, and it is not updated when getMyDetails replaces userInfo.
     */
    private String ghId;
    @BindView(R.id.tv_what_to_do)
    TextView tvWhatToDo;
    @BindView(R.id.tv_show_own_diamond)
    TextView tvShowOwnDiamond;
    @BindView(R.id.ll_didi)
    LinearLayout llDidi;
    @BindView(R.id.lv_show_details)
    PullToRefreshListView lvShowDetails;
    @BindView(R.id.lv_show_details_pay)
    PullToRefreshListView lvShowDetailsPay;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.tv_show_count)
    TextView tvShowCount;
    @BindView(R.id.tv_show_count_month)
    TextView tvShowCountMonth;
    @BindView(R.id.ll_female_income)
    LinearLayout llFemaleIncome;
    @BindView(R.id.rb_income)
    RadioButton rbIncome;
    @BindView(R.id.rb_cost)
    RadioButton rbCost;
    /**
     * Page index passed to the income request; it stays 0 in this class.
     */
    private int current_pay;
    /**
     * Page index passed to the pay request; it also stays 0.
     */
    private int current_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before bind, because binding looks the views up in it; every
        // later view access depends on both steps.
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", MyWalletActivity.this, "yykjandroidaccount_token");
        Intent intent = getIntent();
        gender = intent.getIntExtra("gender", 0);
        userInfo = (UserBean) intent.getSerializableExtra("userInfo");
        // The intent must carry a UserBean under "userInfo", since it is dereferenced here before
        // any view is set up.
        ghId = userInfo.getGhid();
        initTitle();
        initNotice();
        current_pay = 0;
        // Loads page 0 of the income records; the pay or withdrawal list follows, chosen by
        // gender.
        getExtraBalanceIncome(current_pay);
        if (gender == 1) {
            getWithdrawals();
        } else {
            current_page = 0;
            getExtraBalancePay(current_page);
        }
        // Shows the balance from the intent's user immediately; getMyDetails later overwrites it
        // with fresh values.
        showBalance();
        changeListener();
    }

    private void getWithdrawals() {

        // Withdrawal history shares lvShowDetailsPay with the pay list, so whichever response
        // calls setAdapter last decides what that list shows.
        ApiEngine.getInstance().getApiService().queryWithdrawalList(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<FemaleWithdrawalListEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LogUtils.showLog(e.message.toString());

                    }

                    @Override
                    public void onNext(FemaleWithdrawalListEntity femaleWithdrawalListEntity) {
                        super.onNext(femaleWithdrawalListEntity);

                        // Only code 0 with a non-empty list replaces the adapter; any other code,
                        // or an empty list, leaves the current list untouched.
                        int code = femaleWithdrawalListEntity.getCode();
                        if(code==0){
                            List<FemaleWithdrawalListEntity.WithdrawalListBean> withdrawalList = femaleWithdrawalListEntity.getWithdrawalList();
                            if(withdrawalList!=null&&withdrawalList.size()>0){
                                setWithDrawalAdapter(withdrawalList);
                            }
                        }
                    }
                });
    }

    private void setWithDrawalAdapter(List<FemaleWithdrawalListEntity.WithdrawalListBean> withdrawalList) {
        WithdrawAdapter adapter = new WithdrawAdapter(this,withdrawalList);
        lvShowDetailsPay.setAdapter(adapter);
    }

    private void changeListener() {
        // The income button shows lvShowDetails and the cost button shows lvShowDetailsPay; any
        // other checked id changes nothing.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbIncome.getId()) {
                    lvShowDetailsPay.setVisibility(View.GONE);
                    lvShowDetails.setVisibility(View.VISIBLE);
                } else if (checkedId == rbCost.getId()) {
                    lvShowDetailsPay.setVisibility(View.VISIBLE);
                    lvShowDetails.setVisibility(View.GONE);
                }
            }
        });


        // Pull-to-refresh handlers are attached after the radio listener, and both lists get the
        // same behaviour.
        initUpdateListener();


    }

    private void getExtraBalancePay(int currentPage) {
        Page page = new Page();
        page.setPage(currentPage);
        // Type 0 fills the pay list here, while getExtraBalanceIncome sends type 1 for the income
        // list; each adapter receives the same flag as its request.
        page.setType(0);
        page.setUserId(userInfo.getId());
        ApiEngine.getInstance().getApiService().getPayOrderList(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<DiamonPayOrIncomeEntity>(this) {
                    @Override
                    public void onNext(DiamonPayOrIncomeEntity payEntity) {
                        super.onNext(payEntity);
                        if (payEntity != null) {
                            // The stored list replaces any previous one, and a new adapter is set
                            // instead of the old one being updated.
                            payList = payEntity.getList();
                            initPayAdapter();
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Failures are only logged with a fixed prefix, and the list keeps its
                        // previous content.
                        LogUtils.showLog("支出" + e.message.toString());

                    }
                });
    }

    private void initPayAdapter() {
        DiamondDetailsAdapter adapter = new DiamondDetailsAdapter(this, payList, 0);
        lvShowDetailsPay.setAdapter(adapter);
    }

    private void getExtraBalanceIncome(int current_page) {
        Page page = new Page();
        page.setPage(current_page);
        page.setType(1);
        page.setUserId(userInfo.getId());
        // Re-reads the token into a local that shadows the field, so this request uses the value
        // stored at call time.
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", MyWalletActivity.this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService().getPayOrderList(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<DiamonPayOrIncomeEntity>(this) {
                    @Override
                    public void onNext(DiamonPayOrIncomeEntity entity) {
                        super.onNext(entity);
                        if (entity != null) {
                            incomeList = entity.getList();
                            if (incomeList != null) {
                                initIncomeAdapter();
                            }
                        }
                    }

                    // Errors are ignored, and the income list keeps its previous adapter.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    private void initIncomeAdapter() {
        DiamondDetailsAdapter adapter = new DiamondDetailsAdapter(this, incomeList, 1);
        lvShowDetails.setAdapter(adapter);
    }

    private void initUpdateListener() {
        lvShowDetails.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the loading header with the current date and time, in abbreviated form,
                // before the reload starts.
                String str = DateUtils.formatDateTime(MyWalletActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
                // Reloads through GetDataTask, which later ends the refresh animation on both
                // lists.
                new GetDataTask().execute();
            }

            // Pull-up does nothing, so only page 0 is ever requested.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉刷新
            }
        });

        lvShowDetailsPay.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String str = DateUtils.formatDateTime(MyWalletActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉刷新
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again on every return to this screen. It
        // refreshes the balance and reloads page 0 of both lists.
        getMyDetails();
        if (0 == gender) {
            getExtraBalancePay(0);
        } else {
            getWithdrawals();
        }
        getExtraBalanceIncome(0);
    }

    private void getMyDetails() {
        ApiEngine.getInstance().getApiService().getMyDetails(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyDetailsEntity>(this) {
                    @Override
                    public void onNext(MyDetailsEntity entity) {

                        // Only a msg of "success" replaces userInfo and redraws the balance; other
                        // responses are dropped.
                        if (entity.getMsg().equals("success")) {
                            userInfo = entity.getUser();
                            showBalance();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    private void showBalance() {
        if (0 == gender) {
            // Gender 0 shows recharge coins and any other value shows income coins; appending an
            // empty string turns the returned value into text.
            tvShowOwnDiamond.setText(userInfo.getRechargecoins() + "");
        } else {
            tvShowOwnDiamond.setText(userInfo.getIncomecoins() + "");
        }
    }

    @OnClick({R.id.img_left, R.id.img_ForService, R.id.ll_didi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_ForService:
                // The service icon only shows a short toast.
                Toast.makeText(MyWalletActivity.this, "联系客服", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_didi:
                // For gender 1, a null ghId opens WithdrawActivity and a non-null one opens
                // WithdrawGhzbActivity, and both receive the current userInfo. Any other gender
                // opens DiamondInvestActivity.
                if (1 == gender) {
                    if (null == ghId) {
                        Intent intent = new Intent(this, WithdrawActivity.class);
                        intent.putExtra("userInfo", userInfo);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, WithdrawGhzbActivity.class);
                        intent.putExtra("userInfo", userInfo);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(this, DiamondInvestActivity.class));
                }

        }
    }

    private void showMyDialog() {
        // Builds a dialog from item_dialog_invest whose close image and confirm text both just
        // dismiss it; nothing is reported back.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_invest, null);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void initNotice() {

        // Gender 0 labels the action and tabs for recharge and spending and hides the daily and
        // monthly income block. Otherwise the second tab reads as withdrawals, the action label
        // depends on ghId, and the income block is shown and filled.
        if (0 == gender) {
            tvWhatToDo.setText(getString(R.string.invest));
            rbIncome.setText(getString(R.string.income));
            rbCost.setText(getString(R.string.cost));
            llFemaleIncome.setVisibility(View.GONE);
        } else {

            if (null != ghId) {
                tvWhatToDo.setText(getString(R.string.binding_card));

            } else {
                tvWhatToDo.setText(getString(R.string.withdraw));

            }
            rbIncome.setText(getString(R.string.income));
            rbCost.setText(getString(R.string.withdraw));

            llFemaleIncome.setVisibility(View.VISIBLE);
            initIncomeDayAndMon();
        }
    }

    private void initIncomeDayAndMon() {
        // Fills today's and this month's figures; a null response or an error leaves those text
        // views as they were.
        ApiEngine.getInstance().getApiService().queryProfit(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyDiamondIncomeEntity>(this) {
                    @Override
                    public void onNext(MyDiamondIncomeEntity incomeEntity) {
                        super.onNext(incomeEntity);
                        if (incomeEntity != null) {
                            setIncomeData(incomeEntity);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    private void setIncomeData(MyDiamondIncomeEntity incomeEntity) {
        tvShowCount.setText(incomeEntity.getToday() + "");
        tvShowCountMonth.setText(incomeEntity.getThisMon() + "");
    }

    private void initTitle() {
        tvTitleName.setText(getResources().getString(R.string.wallet));
        // The more icon is hidden on this screen.
        imgMore.setVisibility(View.GONE);
    }


    /**
     * 下面是下拉刷新的内容
     */
    private class GetDataTask extends AsyncTask<Void, Void, String> {

        // 后台处理部分
        @Override
        protected String doInBackground(Void... params) {
            // The three loads only subscribe and return at once, so the two-second sleep is what
            // keeps the header visible. onPostExecute closes the header after that pause whether
            // or not the responses have arrived.
            try {
                getExtraBalanceIncome(0);
                if (0 == gender) {
                    getExtraBalancePay(0);
                } else {
                    getWithdrawals();
                }

                Thread.sleep(2000);
                return "";
            } catch (InterruptedException e) {
            }
            // Reached only after an interrupt; onPostExecute ignores the result either way.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Call onRefreshComplete when the list has been refreshed.
            lvShowDetails.onRefreshComplete();
            // Both lists are completed because either one may have started the refresh.
            lvShowDetailsPay.onRefreshComplete();
        }
    }
}
