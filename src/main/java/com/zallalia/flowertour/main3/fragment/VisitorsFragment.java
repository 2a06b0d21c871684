/*
 * Shows who visited the signed-in account, with pull-to-refresh paging and a tap opening the
 * visitor's details. onCreateView reads the stored gender; when it is "0", the stored VIP flag
 * selects a panel, "1" showing the list panel and any other value a locked panel with an upgrade
 * link. getVisitorData sends the page request unless gender and flag are both "0", and its
 * response replaces visitors for page 0 or appends for later pages. Pull gestures stamp a
 * last-updated label, set currentPage and run GetDataTask, which starts the request off the main
 * thread and ends the refresh indicator after a second. onDestroyView cancels pending requests
 * before releasing bound views.
 */
package com.zallalia.flowertour.main3.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalia.flowertour.PersonDetailsActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.VisitorListAdapter;
import com.zallalia.flowertour.baseui.BaseFragment;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.VisitListEntity;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.vip.ToBeVipActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VisitorsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Backing list for the adapter and for tap lookups; replaced by reference on a page-0
     * response, appended to for later pages.
     */
    private List<VisitListEntity.ListBean> visitors = new ArrayList<>();
    private PullToRefreshListView pullRefreshList;
    private VisitorListAdapter adapter;
    private String token;
    private String userId;
    Unbinder unbinder;
    /**
     * Zero-based page index; onNext reads it when the response arrives to choose between replacing
     * and appending.
     */
    private int currentPage = 0;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Stays "0" unless the stored gender is "0", in which case it holds the stored VIP flag;
     * getVisitorData only checks it in that case.
     */
    private String isVip ="0";
    /**
     * Read once in onCreateView; getVisitorData depends on it being set, so requests must not
     * start before that read.
     */
    private String tempgender;
    @BindView(R.id.tv_visitor_count)
    TextView tvVisitorCount;
    @BindView(R.id.tv_toBeVip)
    TextView tvToBeVip;
    @BindView(R.id.isVip_false)
    RelativeLayout isVipFalse;
    @BindView(R.id.lv_rankList)
    PullToRefreshListView lvRankList;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.isVip_true)
    RelativeLayout isVipTrue;
    private ListView refreshableView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.visitor_fragment, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // lvRankList is bound to the same id, so both fields hold one view.
        pullRefreshList = mView.findViewById(R.id.lv_rankList);
        refreshableView = pullRefreshList.getRefreshableView();
        tempgender = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_gender");
        // Only this branch touches the two panels, so for any other gender they keep their layout
        // visibility.
        if(tempgender.equals("0")){
            isVip = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_isVip");
            if(isVip.equals("1")){
                isVipFalse.setVisibility(View.GONE);
                isVipTrue.setVisibility(View.VISIBLE);
            }else{
                // initView runs only on the locked branch, so the upgrade link gets its click
                // handler only there.
                initView();
                isVipFalse.setVisibility(View.VISIBLE);
                isVipTrue.setVisibility(View.GONE);
            }

        }
        getVisitorData();
        setAdapter();
        refreshableView.setOnItemClickListener(this);
        initMore();
        return mView;
    }
    private void initView() {
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder("近期有14位访客来看过你");
        ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF374E"));//设置颜色
        // Indices 3 to 5, end exclusive, color the two digits of the fixed count; any text change
        // before or within them moves the highlight.
        mSpannableStringBuilder.setSpan(mForegroundColorSpan, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview的样式
        tvVisitorCount.setText(mSpannableStringBuilder);
        tvToBeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ToBeVipActivity.class));
            }
        });
    }

    private void initMore() {
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both pull directions stamp the current date and time, abbreviated, as the
                // indicator's last-updated text.
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                currentPage = 0;
                // The list is emptied at once; the page-0 response then swaps in a new list
                // anyway.
                visitors.clear();
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Incremented before the task runs, so a pull-up after page 0 requests page 1 and
                // its items are appended.
                currentPage++;
                new GetDataTask().execute();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are null after unbind, so the pending responses are dropped first.
        subscriptions.clear();
        unbinder.unbind();
    }

    private void getVisitorData() {
        // Requests are skipped only when gender is "0" and the VIP flag is "0"; for other genders
        // isVip keeps its "0" default but is not checked, so they always load.
        if(tempgender.equals("0")) {
            if(isVip.equals("0")) {
                return;
            }
        }
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_token");
        userId = SharedPreStorageMgr.getIntance()
                .getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_id");
        Page page=new Page();
        page.setPage(currentPage);
        // Integer.valueOf throws NumberFormatException if the stored id is not a decimal integer.
        page.setUserId(Integer.valueOf(userId));
        // Each request is added to subscriptions, including those started from GetDataTask's
        // background thread, and its result is delivered on the main thread.
        subscriptions.add(ApiEngine.getInstance().getApiService().getVisitList(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<VisitListEntity>(getContext()) {
                    @Override
                    public void onNext(VisitListEntity entity) {
                        if (entity != null) {
                            List<VisitListEntity.ListBean> listBean = entity.getList();
                            // currentPage decides between replacing and appending. Page 0 swaps in
                            // the response's list, and later pages add to it. An empty page 0
                            // empties the adapter too and leaves the visibility unchanged.
                            if (currentPage == 0) {
                                if (listBean != null) {
                                    visitors = listBean;
                                    adapter.setData(visitors);
                                    adapter.notifyDataSetChanged();
                                    if (visitors.size() > 0) {
                                        imgNoData.setVisibility(View.GONE);
                                        pullRefreshList.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (listBean != null) {
                                    visitors.addAll(listBean);
                                    adapter.setData(visitors);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    // A failed request leaves the list, adapter and views unchanged.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                }));
    }

    private void setAdapter() {
        // Created after getVisitorData starts but before its response, which is posted to the main
        // thread this method runs on; on first creation visitors is empty here, so the empty-state
        // image shows until a non-empty page 0 arrives.
        adapter = new VisitorListAdapter(getContext(), visitors);
        pullRefreshList.setAdapter(adapter);
        if (visitors.size() > 0) {
            pullRefreshList.setVisibility(View.VISIBLE);
            imgNoData.setVisibility(View.GONE);
        } else {
            pullRefreshList.setVisibility(View.GONE);
            imgNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i < 1)
            return;
        // Position 0 is the header, so tapping position 2 opens visitors.get(1).
        final VisitListEntity.ListBean visitor = visitors.get(i - 1);
        Intent intent = new Intent(getContext(), PersonDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The extra carries the visitor's getFromuser value under the key userID.
        bundle.putInt("userID", visitor.getFromuser());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed keeps this path from running before onCreateView has assigned pullRefreshList
        // and tempgender.
        if (isVisibleToUser && isResumed()) {
            onResume();
            // The refresh below reloads page 0, so this load starts from page 0 too.
            currentPage = 0;
            getVisitorData();
            pullRefreshList.setRefreshing(true);
        } else if (!isVisibleToUser) {
            onPause();
        }

    }
    /**
     * Starts the request from a background thread and holds the refresh indicator for about one
     * second; it does not wait for the response, so the indicator may stop before or after the
     * list changes.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {


            try {
                getVisitorData();
                // An interrupted sleep is swallowed, and onPostExecute still runs.
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e) {
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the sleep, ending the pull-to-refresh state.
            pullRefreshList.onRefreshComplete();
        }
    }
}
