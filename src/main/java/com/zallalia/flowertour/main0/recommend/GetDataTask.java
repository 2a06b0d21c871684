/*
 * Ends a pull-to-refresh on a grid after a fixed two-second wait. The wait runs on a background
 * thread, and then, on the UI thread, the grid's adapter is told its data changed and the refresh
 * spinner is closed.
 */
package com.zallalia.flowertour.main0.recommend;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zallalia.flowertour.adapter.GridviewAdapter;
import com.zallalia.flowertour.network.entity.main0.RecommendListEntity;

import java.util.LinkedList;

public class GetDataTask extends AsyncTask<Void, Void, Void> {
    private PullToRefreshGridView mPullRefreshGridView;
    private GridviewAdapter mAdapter;
    private LinkedList<RecommendListEntity.NearbyListBean> mListItems;

    public GetDataTask(PullToRefreshGridView mPullRefreshGridView, GridviewAdapter mAdapter, LinkedList<RecommendListEntity.NearbyListBean> mListItems) {
        this.mPullRefreshGridView = mPullRefreshGridView;
        this.mAdapter = mAdapter;
        this.mListItems = mListItems;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Simulates a background job.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Notifying first lets the grid redraw from whatever the caller's data holds after the
        // wait, before the spinner closes.
        mAdapter.notifyDataSetChanged();
        // Call onRefreshComplete when the list has been refreshed.
        mPullRefreshGridView.onRefreshComplete();
    }
}
