/*
 * Shows a pull-to-refresh list of the current user's fans, loaded page by page from the fan-list
 * API. The token and user id come from shared preferences. onCreateView binds the views, starts
 * loading page 0, builds the adapter over the fans list and wires the click and pull listeners.
 * Responses arrive on the main thread: page 0 replaces the fans list and later pages are appended
 * to it. Tapping a row opens PersonDetailsActivity for that fan. Requests made by getFenSiData are
 * kept in a CompositeSubscription that is cleared when the view is destroyed.
 */
package com.zallalia.flowertour.main3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalia.flowertour.PersonDetailsActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.FollowListAdapter;
import com.zallalia.flowertour.baseui.BaseFragment;
import com.zallalia.flowertour.main3.fragment.Asycn.GetFollowDataTask;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.ConcernListEntity;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FensiFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Filled by FensiFragment_ViewBinding during ButterKnife.bind and set back to null by unbind.
     */
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    Unbinder unbinder;
    private PullToRefreshListView pullRefreshList;
    private ListView refreshableView;
    private FollowListAdapter adapter;
    private String userId;
    private String token;
    /**
     * Shared with the adapter and with each GetFollowDataTask. A page-0 response replaces this
     * reference, so a task created earlier may still hold the older list.
     */
    private List<ConcernListEntity.FollowListBean> fans;
    /**
     * Zero-based page number sent in each Page request. It is reset to 0 on pull-down and on
     * becoming visible, and raised by one on pull-up.
     */
    private int currentPage = 0;
    /**
     * Holds only the requests from getFenSiData, so onDestroyView can stop their callbacks.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The list exists before onCreateView, so setAdapter can bind it while the first response is
     * still pending.
     */
    public FensiFragment() {
        fans = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab1_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        pullRefreshList = v.findViewById(R.id.lv_rankList);
        refreshableView = pullRefreshList.getRefreshableView();
        // Starts before setAdapter. The response is posted to the main thread after this method
        // returns, and by then adapter exists.
        getFenSiData();
        // fans is still empty here, so the list starts hidden and the no-data image shows until a
        // non-empty page 0 arrives.
        setAdapter();
        refreshableView.setOnItemClickListener(this);
        initMore();
        return v;
    }


    private void initMore() {

        // Lets the user keep scrolling the list while a load is running.
        pullRefreshList.setScrollingWhileRefreshingEnabled(true);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 0, so the response replaces the list instead of
                // appending to it.
                currentPage = 0;
                getFenSiData();
                // Runs alongside the network request and receives the list reference held at this
                // moment.
                new GetFollowDataTask(pullRefreshList, adapter, fans).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page, and getFenSiData appends it. For example, after
                // pages 0 and 1 have loaded, currentPage becomes 2.
                currentPage += 1;
                getFenSiData();
                new GetFollowDataTask(pullRefreshList, adapter, fans).execute();
            }
        });
    }

    //数据加载
    private void getFenSiMoreData() {
        // Always appends, even for page 0, and never touches visibility. The request is not added
        // to subscriptions.
        Page page = new Page();
        page.setPage(currentPage);
        // Uses the userId field as set by getFenSiData; before that it is null, and
        // Integer.valueOf then throws NumberFormatException.
        page.setUserId(Integer.valueOf(userId));
        ApiEngine.getInstance().getApiService().getFensiList(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ConcernListEntity>(getContext()) {
                    @Override
                    public void onNext(ConcernListEntity mFensiListEntity) {
                        if (mFensiListEntity != null) {
                            List<ConcernListEntity.FollowListBean> followList = mFensiListEntity.getFollowList();
                            if (followList != null) {
                                fans.addAll(followList);
                                adapter.setData(fans);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });


    }

    /**
     * 获取粉丝列表数据
     */

    private void getFenSiData() {
        // Both values are read again on every load, so a new login applies from the next page
        // request.
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_token");
        userId = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_id");
        Page page = new Page();
        page.setPage(currentPage);
        // The stored id must be a decimal integer string; otherwise NumberFormatException is
        // thrown before any request is made.
        page.setUserId(Integer.valueOf(userId));
        // Tracked so that onDestroyView can drop this callback before the views are unbound.
        subscriptions.add(ApiEngine.getInstance().getApiService().getFensiList(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ConcernListEntity>(getContext()) {
                    @Override
                    public void onNext(ConcernListEntity mFensiListEntity) {
                        if (mFensiListEntity != null) {
                            List<ConcernListEntity.FollowListBean> followList = mFensiListEntity.getFollowList();
                            if (followList != null) {
                                // Page 0 adopts the response list itself, and later pages append
                                // to it. An empty page 0 empties the adapter too and leaves the
                                // visibility as it was.
                                if (currentPage == 0) {
                                    fans = followList;
                                    adapter.setData(fans);
                                    adapter.notifyDataSetChanged();
                                    if (fans.size() > 0) {
                                        imgNoData.setVisibility(View.GONE);
                                        pullRefreshList.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // Items are appended in arrival order, so two responses for
                                    // the same page add those items twice.
                                    fans.addAll(followList);
                                    adapter.setData(fans);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }

                    // Overridden without super, so errors change nothing on screen and are not
                    // logged.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                }));
    }

    /**
     * 适配器
     */

    private void setAdapter() {

        // The "fensi" argument is passed through to FollowListAdapter. The adapter starts on the
        // current fans list and receives it again through setData on each load.
        adapter = new FollowListAdapter(getContext(), fans, "fensi");
        pullRefreshList.setAdapter(adapter);
        // Chooses between the list and the no-data image from the size of fans when the adapter is
        // created.
        if (fans.size() > 0) {
            pullRefreshList.setVisibility(View.VISIBLE);
            imgNoData.setVisibility(View.GONE);
        } else {
            pullRefreshList.setVisibility(View.GONE);
            imgNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击跳转详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
        // The ListView's positions run one ahead of the fans index because of the pull-to-refresh
        // header row. For example, the first fan is at position 1 and maps to index 0.
        ConcernListEntity.FollowListBean followListBean = fans.get(position - 1);

        Intent in = new Intent(getContext(), PersonDetailsActivity.class);

        Bundle bundle = new Bundle();
        // Passes the tapped fan's id to the details screen under the key "userID".
        bundle.putInt("userID", followListBean.getId());
        in.putExtras(bundle);
        startActivity(in);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the fragment is already resumed. The first showing relies on the load in
        // onCreateView.
        if (isVisibleToUser && isResumed()) {
            // Calls the lifecycle method directly to match the new visibility.
            onResume();
            // The refresh below reloads page 0, so this load starts from page 0 too.
            currentPage = 0;
            getFenSiData();
            // Puts the list into its refreshing state, which also shows the refresh header.
            pullRefreshList.setRefreshing(true);
        } else if (!isVisibleToUser) {
            // Calls onPause directly whenever the fragment becomes hidden, whether or not it was
            // resumed.
            onPause();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // imgNoData is null after this, so the pending responses are dropped first.
        subscriptions.clear();
        // Runs FensiFragment_ViewBinding.unbind, which sets imgNoData to null.
        unbinder.unbind();
    }
}
