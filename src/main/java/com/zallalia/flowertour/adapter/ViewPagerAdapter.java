/*
 * Serves the pages of a FragmentPagerAdapter from a list of fragments, in list order.
 */
package com.zallalia.flowertour.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主界面的页面适配器：每页一个 Fragment，顺序与给定列表相同。
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when the FragmentManager has no fragment for the position yet,
        // so the list order must not change while pages exist.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
