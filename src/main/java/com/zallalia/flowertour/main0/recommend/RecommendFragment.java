/*
 * Fetches pages of recommended users into a PullToRefreshGridView that refreshes in both
 * directions. Pull-down resets currentPage to 0 and pull-up increments it; both then call
 * getRecommendData, which also runs once when the view is created. A reply on the main thread
 * clears the list for page 0, appends the page's users, then hands the grid, adapter and list to a
 * new GetDataTask; an error hands them over unchanged. A tap opens the tapped user's details.
 */
package com.zallalia.flowertour.main0.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zallalia.flowertour.PersonDetailsActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.GridviewAdapter;
import com.zallalia.flowertour.baseui.BaseFragment;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.RecommendListEntity;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import java.util.LinkedList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 推荐页：getRecommendList 的用户宫格，下拉刷新第一页，上拉加载下一页，点击打开用户详情。
 */
public class RecommendFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private PullToRefreshGridView mPullRefreshGridView;
    private GridviewAdapter mAdapter;
    /**
     * Shared by reference with the adapter and each GetDataTask. It is changed in place so all of
     * them see the same items.
     */
    private LinkedList<RecommendListEntity.NearbyListBean> mListItems = new LinkedList<>();
    private int currentPage = 0;
    private String token;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main0_recommend_fragment, container, false);
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_token");
        mPullRefreshGridView = view.findViewById(R.id.pull_refresh_grid);
        // BOTH enables pull-down and pull-up, which arrive as the two callbacks of the
        // OnRefreshListener2 below.
        mPullRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new GridviewAdapter(getContext(), mListItems);
        mPullRefreshGridView.getRefreshableView().setAdapter(mAdapter);
        mPullRefreshGridView.getRefreshableView().setOnItemClickListener(this);
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                currentPage = 0;
                getRecommendData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                currentPage++;
                getRecommendData();
            }
        });
        getRecommendData();
        return view;
    }

    private void getRecommendData() {
        Page page = new Page();
        page.setPage(currentPage);
        ApiEngine.getInstance().getApiService().getRecommendList(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<RecommendListEntity>(getContext()) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The same task runs on failure as on success, with the list left as it
                        // was.
                        new GetDataTask(mPullRefreshGridView, mAdapter, mListItems).execute();
                    }

                    @Override
                    public void onNext(RecommendListEntity recommendListEntity) {
                        // Page 0 means the first load or a pull-down, so old items are dropped and
                        // later pages append. Pages 0 and 1 of 20 users each leave 40 items.
                        if (currentPage == 0) {
                            mListItems.clear();
                        }
                        // A null reply or a null user list adds nothing, but the task below still
                        // runs.
                        if (recommendListEntity != null && recommendListEntity.getNearbyList() != null) {
                            mListItems.addAll(recommendListEntity.getNearbyList());
                        }
                        new GetDataTask(mPullRefreshGridView, mAdapter, mListItems).execute();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(getContext(), PersonDetailsActivity.class);
        Bundle bundle = new Bundle();
        // position is taken as an index into mListItems, the list the adapter shows; the id goes
        // under the key userID.
        bundle.putInt("userID", mListItems.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
