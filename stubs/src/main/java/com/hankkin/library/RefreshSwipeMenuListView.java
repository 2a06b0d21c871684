// Stand-in for hankkin RefreshSwipeMenuListView: a ListView whose rows swipe left to show a menu, with pull-down refresh (header row at position 0) and pull-up load-more.
package com.hankkin.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class RefreshSwipeMenuListView extends ListView {
    public static final int HEADER = 0;
    public static final int FOOTER = 1;
    public static final int BOTH = 2;

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int NONE = 0, SWIPE = 1, PULL_DOWN = 2, PULL_UP = 3;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final float mPullThreshold;
    private int mMode = HEADER;
    private OnRefreshListener mRefreshListener;
    private OnMenuItemClickListener mMenuListener;
    private SwipeMenuCreator mMenuCreator;
    private boolean mBusy;
    private float mDownX, mDownY;
    private int mGesture = NONE;
    private int mStartScroll;
    private SwipeRow mTouchRow;
    private SwipeRow mOpenRow;

    public RefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public RefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = 60 * getResources().getDisplayMetrics().density;
        mHeader = edgeRow(context);
        mFooter = edgeRow(context);
        addHeaderView(wrap(mHeader), null, false);
        addFooterView(wrap(mFooter), null, false);
    }

    private static TextView edgeRow(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.GRAY);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        t.setVisibility(GONE);
        return t;
    }

    private static View wrap(View v) {
        FrameLayout f = new FrameLayout(v.getContext());
        f.addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return f;
    }

    /** HEADER: pull-down refresh only; FOOTER: pull-up load-more only; BOTH: both. */
    public void setListViewMode(int mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
    }

    /** Ends a refresh or load-more: the edge rows hide. */
    public void complete() {
        mBusy = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private SwipeRow rowAt(float x, float y) {
        int pos = pointToPosition((int) x, (int) y);
        if (pos == INVALID_POSITION) return null;
        View v = getChildAt(pos - getFirstVisiblePosition());
        return v instanceof SwipeRow ? (SwipeRow) v : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mGesture = NONE;
                mTouchRow = rowAt(mDownX, mDownY);
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    mOpenRow.scrollTo(0, 0);
                    mOpenRow = null;
                }
                mStartScroll = mTouchRow == null ? 0 : mTouchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mGesture == NONE) {
                    if (mTouchRow != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mGesture = SWIPE;
                    } else if (!mBusy && dy > mTouchSlop && mMode != FOOTER && mRefreshListener != null
                            && !canScrollVertically(-1)) {
                        mGesture = PULL_DOWN;
                    } else if (!mBusy && dy < -mTouchSlop && mMode != HEADER && mRefreshListener != null
                            && !canScrollVertically(1)) {
                        mGesture = PULL_UP;
                    }
                    if (mGesture != NONE) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mGesture == SWIPE) {
                    mTouchRow.swipeTo(mStartScroll - (int) dx);
                } else if (mGesture == PULL_DOWN) {
                    // The header only shows and changes its text; it does not grow with the finger
                    // or show an arrow and last-updated time as the library's pull header does.
                    mHeader.setText(dy > mPullThreshold ? "松开刷新" : "下拉刷新");
                    mHeader.setVisibility(VISIBLE);
                } else if (mGesture == PULL_UP) {
                    mFooter.setText(-dy > mPullThreshold ? "松开加载更多" : "上拉加载更多");
                    mFooter.setVisibility(VISIBLE);
                }
                if (mGesture != NONE) return true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int gesture = mGesture;
                mGesture = NONE;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (gesture == SWIPE) {
                    // The row snaps open or shut at once, where the library animates it with a
                    // scroller.
                    mOpenRow = mTouchRow.settle() ? mTouchRow : null;
                    return true;
                } else if (gesture == PULL_DOWN || gesture == PULL_UP) {
                    if (up && Math.abs(dy) > mPullThreshold) {
                        mBusy = true;
                        if (gesture == PULL_DOWN) {
                            mHeader.setText("正在刷新...");
                            mRefreshListener.onRefresh();
                        } else {
                            mFooter.setText("正在加载...");
                            mRefreshListener.onLoadMore();
                        }
                    } else {
                        complete();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A row: the adapter's view at full width, the menu laid out to its right and revealed by scrolling. */
    static class SwipeRow extends ViewGroup {
        View content;
        final LinearLayout menuView;
        int position;

        SwipeRow(Context context, LinearLayout menuView) {
            super(context);
            this.menuView = menuView;
            addView(menuView);
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void setContent(View v) {
            if (content != null) removeView(content);
            content = v;
            addView(v, 0);
        }

        void swipeTo(int x) {
            scrollTo(Math.max(0, Math.min(x, menuView.getMeasuredWidth())), 0);
        }

        /** Snaps open past half the menu width, else closed; returns whether it is open. */
        boolean settle() {
            boolean open = getScrollX() > menuView.getMeasuredWidth() / 2;
            scrollTo(open ? menuView.getMeasuredWidth() : 0, 0);
            return open;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            content.layout(0, 0, w, b - t);
            menuView.layout(w, 0, w + menuView.getMeasuredWidth(), b - t);
        }
    }

    /** Wraps the app's adapter so each row carries its swipe menu. */
    private class SwipeAdapter implements WrapperListAdapter {
        private final ListAdapter inner;

        SwipeAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                View v = inner.getView(position, row.content, parent);
                if (v != row.content) row.setContent(v);
                row.scrollTo(0, 0);
            } else {
                row = newRow();
                row.setContent(inner.getView(position, null, parent));
            }
            row.position = position;
            return row;
        }

        private SwipeRow newRow() {
            final SwipeMenu menu = new SwipeMenu();
            if (mMenuCreator != null) mMenuCreator.create(menu);
            LinearLayout menuView = new LinearLayout(getContext());
            final SwipeRow row = new SwipeRow(getContext(), menuView);
            for (int i = 0; i < menu.items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.items.get(i);
                // Each menu button shows only the item's title; an item's icon, which the library
                // draws, is not shown here.
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setBackground(item.background);
                if (item.titleSize > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        row.scrollTo(0, 0);
                        mOpenRow = null;
                        if (mMenuListener != null) mMenuListener.onMenuItemClick(row.position, menu, index);
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            return row;
        }

        @Override public ListAdapter getWrappedAdapter() { return inner; }
        @Override public boolean areAllItemsEnabled() { return inner.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return inner.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver o) { inner.registerDataSetObserver(o); }
        @Override public void unregisterDataSetObserver(DataSetObserver o) { inner.unregisterDataSetObserver(o); }
        @Override public int getCount() { return inner.getCount(); }
        @Override public Object getItem(int position) { return inner.getItem(position); }
        @Override public long getItemId(int position) { return inner.getItemId(position); }
        @Override public boolean hasStableIds() { return inner.hasStableIds(); }
        @Override public int getItemViewType(int position) { return inner.getItemViewType(position); }
        @Override public int getViewTypeCount() { return inner.getViewTypeCount(); }
        @Override public boolean isEmpty() { return inner.isEmpty(); }
    }
}
