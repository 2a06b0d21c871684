// Stand-in for a PullToRefreshBase<NestedScrollView> in the handmark package (the app's own addition to Android-PullToRefresh): children given in XML go into the NestedScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class PullToRefreshNestedScrollView extends PullToRefreshBase<NestedScrollView> {

    public PullToRefreshNestedScrollView(Context context) {
        super(context);
    }

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        NestedScrollView sv = new NestedScrollView(context, attrs);
        sv.setId(NO_ID);
        return sv;
    }
}
