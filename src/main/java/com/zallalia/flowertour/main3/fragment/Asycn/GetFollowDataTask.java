/*
 * Simulates a pull-to-refresh load for a follow list: the task waits about one second off the UI
 * thread, then, back on the UI thread, tells the adapter its data changed and ends the refresh
 * spinner. It does not load or change the list itself. The caller is expected to have already
 * changed the shared list before the adapter is notified.
 */
package com.zallalia.flowertour.main3.fragment.Asycn;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalia.flowertour.adapter.FollowListAdapter;
import com.zallalia.flowertour.network.entity.main0.ConcernListEntity;

import java.util.List;

public class GetFollowDataTask extends AsyncTask<Void,Void,Void>{

    private PullToRefreshListView mPullRefreshListView;
    private FollowListAdapter mAdapter;
    private List<ConcernListEntity.FollowListBean> mListItems;

    public GetFollowDataTask(PullToRefreshListView mPullRefreshListView, FollowListAdapter mAdapter, List<ConcernListEntity.FollowListBean> mListItems) {
        this.mPullRefreshListView = mPullRefreshListView;
        this.mAdapter = mAdapter;
        this.mListItems = mListItems;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The one-second pause stands in for a load, so the refresh indicator stays visible
            // briefly; an interrupt just ends the wait early.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // 获取当前下拉刷新的模式  下拉刷新 或者 上拉加载
        mPullRefreshListView.getCurrentMode();

        // 数据源发生改变时，通知Adapter刷新数据
        mAdapter.notifyDataSetChanged();
        // 完成刷新，用户下拉刷新或上拉加载动作完成，界面恢复刷新之前
        mPullRefreshListView.onRefreshComplete();

    }
}
