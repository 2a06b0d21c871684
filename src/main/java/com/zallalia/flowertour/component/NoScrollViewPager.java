/*
 * ViewPager whose swipe paging can be switched off. While noScroll is true it neither handles nor
 * intercepts touches, so page changes come only from setCurrentItem.
 */
package com.zallalia.flowertour.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * setNoScroll(true) 后不能左右滑动翻页，只能用 setCurrentItem 切换。
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping works until setNoScroll(true) is called.
     */
    private boolean noScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super leaves the touch unconsumed when paging is off.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views keep receiving every touch while paging is off.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
