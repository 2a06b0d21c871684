// Stand-in for handmark Android-PullToRefresh's PullToRefreshListView: a ListView whose loading rows are its header (position 0) and footer.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context, attrs);
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    void addLoadingLayouts(LoadingLayout header, ListView view, LoadingLayout footer) {
        addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout top = new FrameLayout(getContext());
        top.addView(header);
        view.addHeaderView(top, null, false);
        FrameLayout bottom = new FrameLayout(getContext());
        bottom.addView(footer);
        view.addFooterView(bottom, null, false);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }
}
