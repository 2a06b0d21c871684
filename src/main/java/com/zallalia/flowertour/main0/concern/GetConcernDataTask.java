/*
 * Background task that pauses two seconds off the main thread. Then, on the main thread, it tells
 * the adapter its data changed and ends the grid's pull-to-refresh state. It loads nothing itself;
 * the list it is given is only stored.
 */
package com.zallalia.flowertour.main0.concern;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zallalia.flowertour.adapter.ConcernGridviewAdapter;
import com.zallalia.flowertour.network.entity.main0.ConcernListEntity;

import java.util.List;

public class GetConcernDataTask extends AsyncTask<Void, Void, Void> {
    private PullToRefreshGridView mPullRefreshGridView;

    private ConcernGridviewAdapter mAdapter;

    private List<ConcernListEntity.FollowListBean> mListItems;

    public GetConcernDataTask(PullToRefreshGridView pullRefreshGridView,ConcernGridviewAdapter adapter, List<ConcernListEntity.FollowListBean> listItems){
        this.mAdapter = adapter;
        this.mPullRefreshGridView = pullRefreshGridView;

        this.mListItems = listItems;
    }

    @Override
    protected Void doInBackground(Void ... params) {
        // Simulates a background job.
        try {
            // If the sleep is interrupted, the task just finishes early and the post-step still
            // runs.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        mAdapter.notifyDataSetChanged();

        mPullRefreshGridView.onRefreshComplete();
    }
}
