/*
 * Shows a user's follow, fan and visitor lists as three swipeable pages under a tab strip.
 * onCreate reads the UserBean under "userInfo" for the title and an optional 1-based "position"
 * for the starting tab. It registers the tab style listener before building the pager, so the tabs
 * that setupWithViewPager creates are styled as they are first selected. Page order is fixed by
 * the fragments list and must match the titles array index for index, because the adapter reads
 * both by the same position.
 */
package com.zallalia.flowertour.main3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main3.fragment.FensiFragment;
import com.zallalia.flowertour.main3.fragment.FollowFragment;
import com.zallalia.flowertour.main3.fragment.VisitorsFragment;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注，粉丝，访客 模块
 */
public class AboutOtherActivity extends FragmentActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_ForService)
    ImageView imgForService;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_save_and_more)
    LinearLayout llSaveAndMore;
    @BindView(R.id.tb_tile)
    TabLayout tbTile;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    private UserBean userInfo;
    private List<Fragment> fragments;
    /**
     * Tab labels; index 0 pairs with the first fragment added in initFragment, 1 with the second
     * and 2 with the third.
     */
    private String[] titles = {"关注", "粉丝", "访客"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_other);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Required, because initTitle dereferences userInfo, so a caller must always pass a
        // UserBean under this key.
        userInfo = (UserBean) intent.getSerializableExtra("userInfo");
        int position = intent.getIntExtra("position", 0);
        initTitle();
        initTab();
        initFragment();
        // Zero, the default when the extra is absent, leaves the pager on its first page.
        if (position != 0) {
            setPosition(position);
        }
    }

    //置当前页面
    private void setPosition(int position) {
        // The extra is 1-based while tabs are 0-based: position 3 selects tab index 2, the third
        // page, so callers should pass 1 to 3.
        tbTile.getTabAt(position - 1).select();
    }

    private void initTitle() {
        tvTitleName.setText(userInfo.getNickname() + "");
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new FollowFragment());
        fragments.add(new FensiFragment());
        fragments.add(new VisitorsFragment());
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(adapter);
        // Must follow setAdapter, since it builds one tab per adapter page and labels each with
        // getPageTitle.
        tbTile.setupWithViewPager(vpContainer);
    }

    private void initTab() {
        tbTile.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab has no custom view at first, so one is inflated the first time that tab
                // changes state; android.R.id.text1 names the label inside that layout.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.main0_home_root_tablayout_txtstyle);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                // Selected tabs get the 16 style and unselected ones the 16_normal style, so only
                // the current tab shows the selected look.
                textView.setTextAppearance(AboutOtherActivity.this, R.style.TabLayoutTextSize_16);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.main0_home_root_tablayout_txtstyle);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(AboutOtherActivity.this, R.style.TabLayoutTextSize_16_normal);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Serves pages straight from the fragments list and labels from titles, both by position.
     */
    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified, so pages are rebuilt instead of reused.
            return POSITION_NONE;
        }
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }
}
