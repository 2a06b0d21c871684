/*
 * Loads pages of nearby users from getNearBy into a grid. onCreateView builds the view and sends
 * the first request; pull-down resets currentPage to 0 and refetches, and pull-up increments it
 * and fetches the next page. Each reply runs on the main thread: it ends both refresh animations,
 * replaces or extends mListItems, and switches between the grid and the empty image. The adapter
 * shares mListItems by reference, so click positions index straight into it.
 */
package com.zallalia.flowertour.main0.near;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zallalia.flowertour.PersonDetailsActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.GridviewAdapter;
import com.zallalia.flowertour.baseui.BaseFragment;
import com.zallalia.flowertour.entity.testbannerdata.NearByEntity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.RecommendListEntity;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 附近的人：getNearBy 按距离返回的用户宫格，下拉刷新第一页，上拉加载下一页，点击打开用户详情。
 */
public class NearFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private SmartRefreshLayout smlMain;
    private GridView gvNear;
    private ImageView imgNoData;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter keeps seeing the same list.
     */
    private List<RecommendListEntity.NearbyListBean> mListItems = new ArrayList<>();
    private GridviewAdapter mAdapter;
    private String token;
    /**
     * Zero-based page index sent with each request. It also tells onNext whether to replace the
     * list (0) or append to it.
     */
    private int currentPage = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main0_near_fragment, container, false);
        smlMain = view.findViewById(R.id.sml_main);
        gvNear = view.findViewById(R.id.gv_near);
        imgNoData = view.findViewById(R.id.img_no_data);
        // Read once when the view is built, from the account preferences written at login; every
        // later request reuses it.
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_token");
        mAdapter = new GridviewAdapter(getContext(), mListItems);
        gvNear.setAdapter(mAdapter);
        gvNear.setOnItemClickListener(this);
        smlMain.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 0;
                getNearData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                getNearData();
            }
        });
        getNearData();
        return view;
    }

    private void getNearData() {
        Page page = new Page();
        page.setPage(currentPage);
        ApiEngine.getInstance().getApiService().getNearBy(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<NearByEntity>(getContext()) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Both finish calls run whichever gesture started the request, so the
                        // spinner stops on failure; the list stays as it was.
                        smlMain.finishRefresh();
                        smlMain.finishLoadMore();
                    }

                    @Override
                    public void onNext(NearByEntity nearByEntity) {
                        smlMain.finishRefresh();
                        smlMain.finishLoadMore();
                        if (nearByEntity == null) {
                            return;
                        }
                        // 第一页替换列表，之后的页追加
                        if (currentPage == 0) {
                            mListItems.clear();
                        }
                        if (nearByEntity.getList() != null) {
                            mListItems.addAll(nearByEntity.getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        // A first page with no users leaves the list empty, so the empty image
                        // shows and the grid hides.
                        imgNoData.setVisibility(mListItems.isEmpty() ? View.VISIBLE : View.GONE);
                        gvNear.setVisibility(mListItems.isEmpty() ? View.GONE : View.VISIBLE);
                        // Load-more is disabled when the reply reports no further pages. A later
                        // reply with hasMore true, such as one from a pull-down, re-enables it.
                        smlMain.setNoMoreData(!nearByEntity.isHasMore());
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(getContext(), PersonDetailsActivity.class);
        Bundle bundle = new Bundle();
        // position indexes mListItems directly because the grid shows that same list in order; the
        // user's id goes under the key userID.
        bundle.putInt("userID", mListItems.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
