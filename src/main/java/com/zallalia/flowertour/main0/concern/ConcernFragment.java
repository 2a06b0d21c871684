/*
 * Shows the signed-in user's follow list in a grid below a banner of notice covers, with
 * pull-to-refresh and load-more. onCreateView binds the views, reads the stored token, sets up the
 * banner and requests the notices. It then requests page 0 of the follow list and attaches the
 * adapter; all answers arrive on the main thread. A refresh, or the tab becoming visible, resets
 * currentPage to 0 and replaces the list, while load-more asks for the next page and appends to
 * it. Clicking a cell opens PersonDetailsActivity for that user.
 */
package com.zallalia.flowertour.main0.concern;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallalia.flowertour.PersonDetailsActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.ConcernGridviewAdapter;
import com.zallalia.flowertour.baseui.BaseFragment;
import com.zallalia.flowertour.component.YcPullRefreshGridView;
import com.zallalia.flowertour.main0.TestBannerData;
import com.zallalia.flowertour.main0.entity.NoticeEntity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.ConcernListEntity;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConcernFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.sml_main)
    SmartRefreshLayout smlMain;
    /**
     * Replaced by the server's list when page 0 arrives, and appended to on load-more. The adapter
     * and onItemClick both read it, so grid positions index into it.
     */
    private List<ConcernListEntity.FollowListBean> mListItems = new ArrayList<>();
    private ConcernGridviewAdapter mAdapter;
    private boolean flag;
    private XBanner mBanner;
    private String token;
    /**
     * Zero-based page index. It is reset to 0 on refresh and when the tab becomes visible,
     * incremented on each load-more, and given back when that load-more fails.
     */
    private int currentPage = 0;//默认请求第一页
    private GridView gvNear;
    private YcPullRefreshGridView ycgridView;
    /**
     * Set by getFollowData from stored preferences and reused by getFollowDataMore, so a load-more
     * relies on a first-page request having run.
     */
    private String userId;
    @BindView(R.id.img_no_follow)
    ImageView imgNoFollow;
    Unbinder unbinder;
    /** The follow-list requests in flight, cancelled when the view is destroyed. */
    private Subscription followSubscription;
    private Subscription followMoreSubscription;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main0_concern_root_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read once per view; every notice and follow-list request below sends this token.
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_token");
        //初始化banner
        mBanner = view.findViewById(R.id.banner);
        //设置banner动画效果
        mBanner.setPageTransformer(Transformer.Default);
        //设置图片加载器
        TestBannerData.initBanner(mBanner);
        //获取公告数据
        getNoticeData();

        ycgridView = view.findViewById(R.id.pull_refresh_grid);
        gvNear = view.findViewById(R.id.gv_near);

        // The answer is posted to the main thread, so initAdapter below has set mAdapter before
        // onNext uses it.
        getFollowData();
        initAdapter();
        gvNear.setOnItemClickListener(this);
        initListener();
        return view;
    }


    /**
     * 获取服务器公告数据
     */
    private void getNoticeData() {
        // The notice request runs on a new thread and is answered on the main thread; on error
        // only a log line is written and the banner keeps its pages.
        ApiEngine.getInstance().getApiService().getNotice(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<NoticeEntity>(getContext()) {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        Log.e("TAG", "onError: ----getNotice--555------" );
                    }

                    @Override
                    public void onNext(NoticeEntity noticeEntity) {
                        super.onNext(noticeEntity);
                        //获取数据成功
                        if (noticeEntity != null) {
                            try {
                                List<NoticeEntity.ListBean> list = noticeEntity.getList();
                                // A null list throws here and is caught below; an empty list
                                // leaves the banner with its earlier pages.
                                if (list.size()> 0){
                                    setBannerShow(list);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("TAG", "Exception: ----getNotice--------" );
                            }
                        }
                    }
                });

    }

    private void setBannerShow(List<NoticeEntity.ListBean> list) {
        // Applies the notice cover URLs through the loader installed in onCreateView.
        TestBannerData.initDataNotice(mBanner, getContext(), list);


    }

    private void initAdapter() {
        mAdapter = new ConcernGridviewAdapter(getContext(), mListItems);
        gvNear.setAdapter(mAdapter);
    }

    private void initListener() {
        smlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( @NonNull RefreshLayout refreshlayout) {
                //下拉刷新
                currentPage = 0;//加载第一页
                // Refresh asks again for page 0 of the follows and for the notices; the page 0
                // answer replaces mListItems rather than adding to it.
                getFollowData();
                getNoticeData();
                //结束加载更多
                smlMain.finishLoadMore(true);

            }

        });

        smlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( @NonNull RefreshLayout refreshlayout) {
                //上拉加载
                currentPage++;
                // currentPage was just raised, so with pages starting at 0 the first load-more
                // asks for page 1.
                getFollowDataMore();
                //通知加载结束
                smlMain.finishLoadMore(true);


            }
        });
    }

    /**
     * 上拉加载时使用
     */
    private void getFollowDataMore() {

        Page page = new Page();
        page.setPage(currentPage);
        // userId comes from the last getFollowData call; Integer.valueOf throws
        // NumberFormatException if the stored id is null or not numeric.
        page.setUserId(Integer.valueOf(userId));
        followMoreSubscription = ApiEngine.getInstance().getApiService().getFollowList(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ConcernListEntity>(getContext()) {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The failed page is given back, unless a refresh or another load-more
                        // has moved on since, so the next load-more asks for it again.
                        if (currentPage == page.getPage()) {
                            currentPage--;
                        }
                        smlMain.finishRefresh();
                    }

                    @Override
                    public void onNext(ConcernListEntity concernListEntity) {
                        // A page with no entries changes nothing, so the grid stays as it was once
                        // the server runs out of follows.
                        smlMain.finishRefresh();
                        if (concernListEntity != null) {
                            List<ConcernListEntity.FollowListBean> followListBeans = concernListEntity.getFollowList();
                            if (followListBeans.size() > 0) {
                                //向当前的数据集合中添加数据
                                mListItems.addAll(followListBeans);
                                // The adapter is handed the same list again, then told to redraw
                                // with the added items.
                                mAdapter.setData(mListItems);
                                mAdapter.notifyDataSetChanged();

                            }


                        }
                    }
                });

    }

    private void getFollowData() {
        // The user id is read from preferences on every first-page request, so a newly stored id
        // is used on the next one.
        userId = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_id");
        Page page = new Page();
        page.setPage(currentPage);
        page.setUserId(Integer.valueOf(userId));
        followSubscription = ApiEngine.getInstance().getApiService().getFollowList(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ConcernListEntity>(getContext()) {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        Log.e("TAG", "onError: ---");

                        smlMain.finishRefresh();

                    }

                    @Override
                    public void onNext(ConcernListEntity concernListEntity) {
                        //获取数据成功
                        smlMain.finishRefresh();
                        if (concernListEntity != null) {
                            List<ConcernListEntity.FollowListBean> followList = concernListEntity.getFollowList();

                            // The server's list becomes the fragment's list, dropping any pages
                            // loaded before; later load-mores append to this object.
                            mListItems = followList;
                            // An empty first page shows the no-follow image in place of the grid;
                            // otherwise the grid is shown and the image hidden.
                            if (mListItems.size() > 0) {

                                imgNoFollow.setVisibility(View.GONE);
                                gvNear.setVisibility(View.VISIBLE);
                                mAdapter.setData(mListItems);
                                mAdapter.notifyDataSetChanged();

                            } else {
                                mAdapter.setData(mListItems);
                                mAdapter.notifyDataSetChanged();
                                imgNoFollow.setVisibility(View.VISIBLE);
                                gvNear.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 可见时重新请求第一页数据，不可见时暂停
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the fragment is resumed, so the requests are made only once
        // it is, when the views they update exist. Each time the tab is shown again, page 0 of
        // both the notices and the follows is fetched.
        if (isVisibleToUser && isResumed()) {
            onResume();
            currentPage = 0;//请求第一页数据
            getNoticeData();
            getFollowData();
        } else if (!isVisibleToUser) {
            // Hiding the tab only runs the pause hook; requests already sent still complete.
            onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the follow-list answers still to come, since they use the bound views, and then
        // releases the ButterKnife bindings made in onCreateView.
        if (followSubscription != null) {
            followSubscription.unsubscribe();
        }
        if (followMoreSubscription != null) {
            followMoreSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes mListItems, the list last given to the adapter, and that entry's id
        // goes to PersonDetailsActivity under the key "userID".
        int userId = mListItems.get(position).getId();

        Intent intent = new Intent(getContext(), PersonDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("userID", userId);
        intent.putExtras(bundle);
        startActivity(intent);
        // This only runs the base class's pause.
        onPause();
    }

}
