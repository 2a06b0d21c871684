/*
 * Shows the signed-in account's followed users in a pull-to-refresh list and opens a person's
 * details on tap. onCreateView inflates the layout, starts the page-0 request in getFollowData,
 * then attaches the adapter; the response arrives later on the main thread and replaces follows by
 * reference. Pulling down resets currentPage to 0 and reloads, while pulling up increments it and
 * getFollowDataMore appends the next page using the token and userId that getFollowData stored.
 * The follows list is shared by the adapter, the response handlers and onItemClick, and
 * onDestroyView cancels pending page-0 requests before the bound views are released.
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

public class FollowFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Backing list for the adapter and for tap lookups; it starts empty, a page-0 response
     * replaces it, and later pages append to it.
     */
    private List<ConcernListEntity.FollowListBean> follows = new ArrayList<>();
    private PullToRefreshListView pullRefreshList;
    private FollowListAdapter adapter;
    /**
     * token and userId are read from stored preferences by getFollowData; getFollowDataMore reuses
     * them without reading again, so it relies on getFollowData having run first, which
     * onCreateView ensures.
     */
    private String token;
    private String userId;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    Unbinder unbinder;

    private ListView refreshableView;

    /**
     * Zero-based page index sent with each request: 0 on create, on pull-down and on becoming
     * visible, plus one for each pull-up.
     */
    private int currentPage = 0;
    /**
     * Holds the subscriptions made by getFollowData so onDestroyView can cancel them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.tab1_fragment, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The list view is looked up directly rather than bound; its inner ListView receives item
        // clicks.
        pullRefreshList = mView.findViewById(R.id.lv_rankList);
        refreshableView = pullRefreshList.getRefreshableView();
        // The request is only started here: its result is delivered through the main thread's
        // queue, so it cannot arrive before setAdapter below has created adapter.
        getFollowData();
        setAdapter();
        refreshableView.setOnItemClickListener(this);
        initMore();
        return mView;
    }

    /**
     * Pull down requests page 0 again and replaces the list. Pull up advances currentPage and
     * appends the next page.
     */
    private void initMore() {
        // Lets the list keep scrolling while the refresh indicator is shown.
        pullRefreshList.setScrollingWhileRefreshingEnabled(true);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 0;
                getFollowData();
                // The task receives the follows reference held at this moment; a page-0 response
                // that later swaps the field is not seen through that reference.
                new GetFollowDataTask(pullRefreshList, adapter, follows).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, so the first pull-up after a load of page 0 asks
                // for page 1.
                currentPage++;
                getFollowDataMore();
                new GetFollowDataTask(pullRefreshList, adapter, follows).execute();
            }
        });
    }

    private void getFollowDataMore() {
        Page page=new Page();
        page.setPage(currentPage);
        // Integer.valueOf throws NumberFormatException if the stored id is not a decimal integer.
        page.setUserId(Integer.valueOf(userId));
        ApiEngine.getInstance().getApiService().getFollowList(page,token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ConcernListEntity>(getContext()) {
                    @Override
                    public void onNext(ConcernListEntity entity) {
                        if (entity != null) {
                           List<ConcernListEntity.FollowListBean> followList=entity.getFollowList();
                            if (followList != null) {
                                // A missing page list changes nothing, and visibility is not
                                // touched here, so the empty-state image stays as the page-0 load
                                // left it.
                                follows.addAll(followList);
                                adapter.setData(follows);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });

    }


    private void getFollowData() {
        // Token and id are re-read on every page-0 load and kept in the fields for
        // getFollowDataMore.
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_token");
        userId = SharedPreStorageMgr.getIntance()
                .getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_id");
        Page page=new Page();
        page.setPage(currentPage);
        page.setUserId(Integer.valueOf(userId));
        subscriptions.add(ApiEngine.getInstance().getApiService().getFollowList(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ConcernListEntity>(getContext()) {
                    @Override
                    public void onNext(ConcernListEntity entity) {
                        if (entity != null) {
                            List<ConcernListEntity.FollowListBean> followList=entity.getFollowList();
                            if (followList != null) {
                                // This swaps the list reference instead of copying, so later
                                // appends and onItemClick work on the response's list. An empty
                                // result empties the adapter too and leaves the visibility as it
                                // was.
                                follows = followList;
                                adapter.setData(follows);
                                adapter.notifyDataSetChanged();
                                if(follows.size()>0){
                                    imgNoData.setVisibility(View.GONE);
                                    pullRefreshList.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                }));
    }

    private void setAdapter() {
        adapter = new FollowListAdapter(getContext(), follows,"follow");
        pullRefreshList.setAdapter(adapter);
        // On a first creation follows is still empty here, so the empty-state image shows until a
        // non-empty page-0 response swaps the two views; when the view is recreated, the list kept
        // by the fragment instance may already hold items.
        if (follows.size() > 0) {
            pullRefreshList.setVisibility(View.VISIBLE);
            imgNoData.setVisibility(View.GONE);
        } else {
            pullRefreshList.setVisibility(View.GONE);
            imgNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // position 0 is the pull-to-refresh header
        if (i < 1)
            return;
        // Positions are shifted by one for the header: tapping position 3 opens follows.get(2).
        final ConcernListEntity.FollowListBean followed = follows.get(i - 1);
        Intent intent = new Intent(getContext(), PersonDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The followed user's id travels as the int extra userID.
        bundle.putInt("userID", followed.getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed keeps this path from running before onCreateView has assigned pullRefreshList.
        if (isVisibleToUser && isResumed()) {
            // Visibility changes also run this fragment's onResume and onPause hooks, on top of
            // the normal lifecycle calls.
            onResume();
            // The refresh below reloads page 0, so this load starts from page 0 too.
            currentPage = 0;
            getFollowData();
            pullRefreshList.setRefreshing(true);
        } else if (!isVisibleToUser) {
            onPause();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, imgNoData stays null until the view is created again, so the pending
        // responses are dropped first.
        subscriptions.clear();
        // The binding throws if unbind is called a second time.
        unbinder.unbind();
    }
}
