// Stand-in for handmark Android-PullToRefresh's PullToRefreshBase: wraps a scrolling view, shows a loading row at the pulled edge and calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only three modes are here; the library also has DISABLED and MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this != PULL_FROM_END;
        }

        boolean permitsPullFromEnd() {
            return this != PULL_FROM_START;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The row shown at the pulled edge: state text and the last-updated label. */
    static class LoadingLayout extends LinearLayout {
        final TextView label;
        final TextView lastUpdated;

        LoadingLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            label = new TextView(context);
            label.setTextColor(Color.GRAY);
            addView(label);
            lastUpdated = new TextView(context);
            lastUpdated.setTextColor(Color.GRAY);
            lastUpdated.setTextSize(12);
            lastUpdated.setVisibility(GONE);
            addView(lastUpdated);
            setVisibility(GONE);
        }

        void show(String text) {
            label.setText(text);
            setVisibility(VISIBLE);
        }
    }

    /** Sets a label on both the start and the end loading rows. */
    public class LoadingLayoutProxy {
        public void setLastUpdatedLabel(CharSequence text) {
            for (LoadingLayout l : new LoadingLayout[]{mHeader, mFooter}) {
                l.lastUpdated.setText(text);
                l.lastUpdated.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
            }
        }
    }

    final LoadingLayout mHeader;
    final LoadingLayout mFooter;
    private final T mRefreshableView;
    private final boolean mReady;
    private final int mTouchSlop;
    private final float mPullThreshold;
    /**
     * Defaults to BOTH here and no mode attribute is read from XML, unlike the library, whose
     * default is PULL_FROM_START.
     */
    private Mode mMode = Mode.BOTH;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private boolean mScrollingWhileRefreshing;
    private OnRefreshListener2<T> mListener;
    private float mInitialY;
    private boolean mDragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = 60 * getResources().getDisplayMetrics().density;
        mHeader = new LoadingLayout(context);
        mFooter = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setVisibility(VISIBLE); // android:visibility is the wrapper's alone
        addLoadingLayouts(mHeader, mRefreshableView, mFooter);
        mReady = true;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Default placement: start row above the view, end row below it. */
    void addLoadingLayouts(LoadingLayout header, T view, LoadingLayout footer) {
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Children given in XML go into the refreshable view, as in the library. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mReady && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return new LoadingLayoutProxy();
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
        mCurrentMode = mode.permitsPullFromStart() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allow) {
        mScrollingWhileRefreshing = allow;
    }

    /** With the library's own over-scroll pull enabled, the platform edge glow is switched off. */
    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
        // The library only stores this flag for its own over-scroll pulling; here it changes the
        // wrapped view's over-scroll mode instead.
        mRefreshableView.setOverScrollMode(enabled ? OVER_SCROLL_NEVER : OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    /** Shows the refreshing state at the start edge and calls the listener, as a pull down would. */
    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored: the start row just appears and the listener is called at once, with
        // no scroll animation as in the library.
        if (!mRefreshing) {
            startRefresh(mMode.permitsPullFromStart() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
        }
    }

    /** Ends the refresh: the loading rows hide and the next pull may start another. */
    public final void onRefreshComplete() {
        // Resets even when no refresh is running, and also ends a drag let go short of the
        // threshold; the library acts only while refreshing.
        mRefreshing = false;
        mDragging = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private void startRefresh(Mode from) {
        mRefreshing = true;
        mCurrentMode = from;
        (from == Mode.PULL_FROM_START ? mHeader : mFooter).show("正在载入...");
        if (mListener != null) {
            if (from == Mode.PULL_FROM_START) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }

    private boolean readyForStart() {
        return mMode.permitsPullFromStart() && !mRefreshableView.canScrollVertically(-1);
    }

    private boolean readyForEnd() {
        return mMode.permitsPullFromEnd() && !mRefreshableView.canScrollVertically(1);
    }

    /** Starts a drag once the finger has moved past the slop toward an edge the view has reached. */
    private boolean checkDragStart(float y) {
        float dy = y - mInitialY;
        if (Math.abs(dy) > mTouchSlop && ((dy > 0 && readyForStart()) || (dy < 0 && readyForEnd()))) {
            mDragging = true;
            mCurrentMode = dy > 0 ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) return !mScrollingWhileRefreshing;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev.getY());
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) return !mScrollingWhileRefreshing;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mDragging = false;
                return readyForStart() || readyForEnd();
            case MotionEvent.ACTION_MOVE:
                // Unlike the library, the content is not pulled along with the finger; the edge
                // row only appears and its text changes once the fixed threshold is passed.
                if (checkDragStart(ev.getY())) {
                    boolean start = mCurrentMode == Mode.PULL_FROM_START;
                    boolean past = Math.abs(ev.getY() - mInitialY) > mPullThreshold;
                    (start ? mHeader : mFooter).show(past ? "放开以刷新..." : start ? "下拉刷新..." : "上拉加载更多...");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(ev.getY() - mInitialY) > mPullThreshold) {
                        startRefresh(mCurrentMode);
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
