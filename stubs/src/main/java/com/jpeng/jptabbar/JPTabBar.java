// Stand-in for JPTabBar (com.jpeng:jptabbar): a bottom tab bar built from the host activity's @Titles/@SeleIcons/@NorIcons arrays, switching a ViewPager.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

public class JPTabBar extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#FF374E");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private String[] mTitles = new String[0];
    private int[] mSelectIcons;
    private int[] mNormalIcons;
    private ImageView[] mIcons;
    private TextView[] mLabels;
    private ViewPager mPager;
    private boolean mUseScrollAnimate;
    private BadgeDismissListener mDismissListener;
    private int mSelected = -1;

    public JPTabBar(Context context) {
        this(context, null);
    }

    /**
     * Of attrs, only the LinearLayout base reads anything here. Tab colours, title size and icon
     * size stay fixed, where JPTabBar takes them from the bar's XML attributes.
     */
    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readHostArrays(context);
        buildTabs();
    }

    /** Reads the annotated static arrays of the activity this bar is inflated in. */
    private void readHostArrays(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context == null) return;
        for (Class<?> c = context.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                try {
                    f.setAccessible(true);
                    if (f.isAnnotationPresent(Titles.class)) {
                        Object v = f.get(context);
                        if (v instanceof String[]) {
                            mTitles = (String[]) v;
                        } else if (v instanceof int[]) {
                            int[] ids = (int[]) v;
                            mTitles = new String[ids.length];
                            for (int i = 0; i < ids.length; i++) mTitles[i] = context.getString(ids[i]);
                        }
                    } else if (f.isAnnotationPresent(SeleIcons.class)) {
                        mSelectIcons = (int[]) f.get(context);
                    } else if (f.isAnnotationPresent(NorIcons.class)) {
                        mNormalIcons = (int[]) f.get(context);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("JPTabBar cannot read " + f, e);
                }
            }
        }
    }

    private void buildTabs() {
        int n = mTitles.length;
        mIcons = new ImageView[n];
        mLabels = new TextView[n];
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < n; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView label = new TextView(getContext());
            label.setText(mTitles[i]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setGravity(Gravity.CENTER);
            tab.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mIcons[i] = icon;
            mLabels[i] = label;
        }
        showSelection(0);
    }

    private void showSelection(int index) {
        for (int i = 0; i < mIcons.length; i++) {
            boolean sel = i == index;
            int[] icons = sel ? mSelectIcons : mNormalIcons;
            if (icons != null && i < icons.length) mIcons[i].setImageResource(icons[i]);
            mLabels[i].setTextColor(sel ? SELECTED_COLOR : NORMAL_COLOR);
            getChildAt(i).setSelected(sel);
        }
        mSelected = index;
    }

    /** Selects a tab: updates icons and title colours and moves the container to that page. */
    public void setSelectTab(int index) {
        if (index < 0 || index >= mTitles.length) return;
        showSelection(index);
        if (mPager != null && mPager.getCurrentItem() != index) {
            mPager.setCurrentItem(index, mUseScrollAnimate);
        }
    }

    /** Ties the bar to a ViewPager: tabs switch its page, and page changes select the tab. */
    public void setContainer(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelected && position < mTitles.length) showSelection(position);
            }
        });
    }

    /** Whether switching tabs scrolls the container smoothly to the page. */
    public void setUseScrollAnimate(boolean use) {
        mUseScrollAnimate = use;
    }

    /** Told when a badge is dismissed; the app shows no badges, so it is not called here. */
    public void setDismissListener(BadgeDismissListener listener) {
        mDismissListener = listener;
    }
}
