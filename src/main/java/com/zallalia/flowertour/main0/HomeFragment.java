/*
 * Builds the home screen: a tab strip over a swipeable pager of four child fragments, plus two
 * buttons in the top-right corner. onCreateView inflates the layout and fills two parallel lists,
 * tab titles and page fragments, matched by index. It hands both lists to an anonymous pager
 * adapter, restyles tab text as tabs gain or lose selection, then links the tab strip to the
 * pager. The first button opens SearchActivity; the second only writes a line to standard output.
 */
package com.zallalia.flowertour.main0;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragment;
import com.zallalia.flowertour.main0.concern.ConcernFragment;
import com.zallalia.flowertour.main0.near.NearFragment;
import com.zallalia.flowertour.main0.ranks.RanksFragment;
import com.zallalia.flowertour.main0.recommend.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    public static final String TAG = HomeFragment.class.getName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles, read by getPageTitle. Entry i labels fragments entry i, so both lists must keep
     * the same order and length.
     */
    private List<String> list;
    private ConcernFragment concernFragment;
    private NearFragment nearFragment;
    private RanksFragment ranksFragment;
    private RecommendFragment recommendFragment;
    /**
     * Pages of the pager, in tab order. getCount returns its size, so the title list must have at
     * least as many entries or getPageTitle runs past its end.
     */
    private List<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main0_home_root_fragment, container, false);
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewPager);

        // Titles and fragments are added in the same order. Index 0 pairs the first title with
        // recommendFragment, index 1 pairs the second with concernFragment, and so on.
        list = new ArrayList<>();
        list.add("推荐");
        list.add("关注");
        list.add("附近");
        list.add("榜单");
        recommendFragment = new RecommendFragment();
        concernFragment = new ConcernFragment();
        nearFragment = new NearFragment();
        ranksFragment = new RanksFragment();
        fragments = new ArrayList<>();
        fragments.add(recommendFragment);
        fragments.add(concernFragment);
        fragments.add(nearFragment);
        fragments.add(ranksFragment);

        // The pages are nested inside this fragment, so they use the child fragment manager. The
        // adapter serves them straight from the fragments list.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {

                return list.get(position);
            }

            @Override
            public Fragment getItem(int position) {

                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Returning POSITION_NONE marks every page as changed whenever the adapter is
            // notified, so the pager drops and rebuilds them rather than keeping stale pages.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        });
        // With four pages, a limit of three on each side keeps every page alive once it has been
        // created, so swiping back and forth does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs get the custom text layout lazily, the first time they are selected or
                // unselected. The text view is looked up under android.R.id.text1, which that
                // layout must contain.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.main0_home_root_tablayout_txtstyle);
                }
                TextView text = tab.getCustomView().findViewById(android.R.id.text1);
                text.setTextAppearance(getContext(), R.style.TabLayoutTextSize);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.main0_home_root_tablayout_txtstyle);
                }
                TextView text = tab.getCustomView().findViewById(android.R.id.text1);
                // Unselected tabs switch to the second text style, so only the current tab carries
                // TabLayoutTextSize.
                text.setTextAppearance(getContext(), R.style.TabLayoutTextSize_two);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tabs are created here from the adapter's page titles, so the adapter must already be set
        // on the pager.
        tabLayout.setupWithViewPager(viewPager);
        final Button righttop1 = view.findViewById(R.id.righttop1);
        final Button righttop2 = view.findViewById(R.id.righttop2);
        righttop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen as a new activity started from this fragment's context.
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });
        righttop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("点击按钮。。。。。。。。。。。。。。。。1");
            }
        });

        return view;
    }
}
