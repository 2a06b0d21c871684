// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): wraps its content; a pull down at the top refreshes, a pull up at the bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, this stub neither moves the content nor animates: the header and footer rows
 * only appear over its top and bottom edges, and loading more needs a pull past the threshold,
 * with no automatic load on reaching the end.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final float mPullThreshold;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mInitialX;
    private float mInitialY;
    private int mDrag; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = 60 * getResources().getDisplayMetrics().density;
        mHeader = edgeRow(context);
        mFooter = edgeRow(context);
    }

    private static TextView edgeRow(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(Color.parseColor("#F2F2F2"));
        t.setTextColor(Color.GRAY);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        t.setVisibility(GONE);
        return t;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header and footer rows are attached only here, so in this stub a layout built in
        // code rather than inflated from XML never shows them; the library shows them either way.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != mHeader && v != mFooter) return v;
        }
        return null;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        mFooter.setVisibility(GONE);
        return this;
    }

    /** While set, pulling up shows "no more data" and does not call the load-more listener. */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    private boolean canPullDown() {
        View c = content();
        return mRefreshListener != null && !mRefreshing && !mLoading && (c == null || !canScroll(c, mInitialX - c.getLeft(), mInitialY - c.getTop(), -1));
    }

    private boolean canPullUp() {
        View c = content();
        return mLoadMoreListener != null && !mRefreshing && !mLoading && (c == null || !canScroll(c, mInitialX - c.getLeft(), mInitialY - c.getTop(), 1));
    }

    /** Whether the view, or a shown view inside it under the point (x, y in its coordinates), can still scroll that way. */
    private static boolean canScroll(View v, float x, float y, int direction) {
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                float cx = x + g.getScrollX() - c.getLeft();
                float cy = y + g.getScrollY() - c.getTop();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()
                        && canScroll(c, cx, cy, direction)) return true;
            }
        }
        return false;
    }

    private boolean checkDrag(float y) {
        float dy = y - mInitialY;
        if (mDrag == 0 && Math.abs(dy) > mTouchSlop) {
            if (dy > 0 && canPullDown()) mDrag = 1;
            else if (dy < 0 && canPullUp()) mDrag = -1;
        }
        return mDrag != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mDrag = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDrag(ev.getY());
            default:
                return mDrag != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mDrag = 0;
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev.getY())) {
                    boolean past = Math.abs(ev.getY() - mInitialY) > mPullThreshold;
                    if (mDrag > 0) {
                        mHeader.setText(past ? "释放立即刷新" : "下拉可以刷新");
                        mHeader.setVisibility(VISIBLE);
                    } else {
                        mFooter.setText(mNoMoreData ? "没有更多数据了" : past ? "释放立即加载" : "上拉加载更多");
                        mFooter.setVisibility(VISIBLE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = mDrag;
                mDrag = 0;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(ev.getY() - mInitialY) > mPullThreshold;
                if (drag > 0 && release) {
                    mRefreshing = true;
                    mHeader.setText("正在刷新...");
                    mRefreshListener.onRefresh(this);
                } else if (drag < 0 && release && !mNoMoreData) {
                    mLoading = true;
                    mFooter.setText("正在加载...");
                    mLoadMoreListener.onLoadMore(this);
                } else {
                    if (!mRefreshing) mHeader.setVisibility(GONE);
                    if (!mLoading) mFooter.setVisibility(GONE);
                }
                return true;
            default:
                return false;
        }
    }
}
