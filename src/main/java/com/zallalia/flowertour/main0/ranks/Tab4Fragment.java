/*
 * Shows a ranking fetched from the API with request type 3. The first three entries fill a header
 * podium of avatars, names and values, and the rest go to a pull-to-refresh list through
 * RankListAdapter. onCreateView starts the request, builds the header and adapter, and reads the
 * stored gender, which decides whether taps open PersonDetailsActivity. The response arrives on
 * the main thread and replaces rankListEntityList, and setRankData copies it into current minus
 * the podium entries. Row taps index current and podium taps index rankListEntityList, so the two
 * lists must stay in step. Pulling down clears both lists and refetches, and both pull directions
 * end the spinner after a fixed delay.
 */
package com.zallalia.flowertour.main0.ranks;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalia.flowertour.PersonDetailsActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.RankListAdapter;
import com.zallalia.flowertour.baseui.BaseFragment;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.RankListEntity;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.weight.ShapeImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Tab4Fragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "Tab1Fragment";

    private PullToRefreshListView currentMonthRankList;
    private ListView refreshableView;
    private RankListAdapter adapter;
    private ImageView img_no_data;
    private String gender;

    private TextView tv_show_top1;
    private TextView tv_show_top1_value;
    private TextView tv_show_second;
    private TextView tv_show_second_value;
    private TextView tv_show_top3;
    private TextView tv_show_top3_value;

    private ShapeImageView img_head_top1;
    private ShapeImageView img_head_top2;
    private ShapeImageView img_head_top3;

    /**
     * Full response list in rank order. Podium taps index it directly, and each response replaces
     * the reference rather than its contents.
     */
    private List<RankListEntity.ListBean> rankListEntityList = new ArrayList<>();
    /**
     * Sent as the request's type string, so every request carries "3".
     */
    private int type = 3;
    /**
     * Entries from the fourth rank on. The adapter shows this list and row taps index it.
     */
    private List<RankListEntity.ListBean> current = new ArrayList<>();
    /** The ranking request in flight, cancelled when the view is destroyed. */
    private Subscription rankSubscription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab1_fragment, container, false);
        currentMonthRankList = view.findViewById(R.id.lv_rankList);
        img_no_data = view.findViewById(R.id.img_no_data);
        refreshableView = currentMonthRankList.getRefreshableView();

        // The result is delivered through the main thread's queue, so onNext cannot run before
        // this method returns and the adapter below has been assigned.
        getRankListData();

        // Inflated without a parent so it can be added as a list header. Its item_head section is
        // hidden, leaving only the three podium slots.
        View headerView = inflater.inflate(R.layout.head_charm_recommend, null);
        RelativeLayout item_head = headerView.findViewById(R.id.item_head);
        item_head.setVisibility(View.GONE);

        img_head_top1 = headerView.findViewById(R.id.img_head_top1);
        tv_show_top1 = headerView.findViewById(R.id.tv_show_top1);
        tv_show_top1_value = headerView.findViewById(R.id.tv_show_top1_value);

        img_head_top2 = headerView.findViewById(R.id.img_head_top2);
        tv_show_second = headerView.findViewById(R.id.tv_show_second);
        tv_show_second_value = headerView.findViewById(R.id.tv_show_second_value);

        img_head_top3 = headerView.findViewById(R.id.img_head_top3);
        tv_show_top3 = headerView.findViewById(R.id.tv_show_top3);
        tv_show_top3_value = headerView.findViewById(R.id.tv_show_top3_value);

        // Added here, before setRankData first calls setAdapter, which older ListView versions
        // require for header views.
        refreshableView.addHeaderView(headerView);
        // Starts over the still empty field list. setRankData hands it current once data arrives.
        adapter = new RankListAdapter(getContext(), rankListEntityList, true);
        initLoadMore();
        // Stored account gender as a string. initClickAble compares it with "0" and onClick with
        // "1".
        gender = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_gender");
        initClickAble();
        return view;
    }

    /**
     * Forwards ViewPager visibility to onResume and onPause, and reapplies the click rules when
     * the page becomes visible while resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
            initClickAble();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    private void initClickAble() {
        // With gender "0" the avatars are made non-clickable and no row listener is attached. Any
        // other value attaches this fragment as the row listener and makes the avatars clickable.
        if (gender.equals("0")) {
            img_head_top1.setClickable(false);
            img_head_top2.setClickable(false);
            img_head_top3.setClickable(false);
        } else {
            refreshableView.setOnItemClickListener(this);
            img_head_top1.setClickable(true);
            img_head_top2.setClickable(true);
            img_head_top3.setClickable(true);
        }
    }

    /**
     * Fetches the ranking on a new thread and handles the result on the main thread. The
     * subscription is kept so onDestroyView can cancel it.
     */
    private void getRankListData() {
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(),
                "yykjandroidaccount_token");
        RankListEntity rankListEntity = new RankListEntity();
        rankListEntity.setType(type + "");

        rankSubscription = ApiEngine.getInstance().getApiService().getRankingList(rankListEntity, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<RankListEntity>(getContext()) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Failures are only logged, so the list and podium keep what they last
                        // showed.
                        Log.e("TAG", "onError: ---");
                    }

                    @Override
                    public void onNext(RankListEntity rankListEntity) {
                        if (rankListEntity != null) {
                            rankListEntityList.clear();
                            // current must be empty before setRankData, which appends the whole
                            // response to it.
                            current.clear();
                            // The field now refers to the response's own list.
                            rankListEntityList = rankListEntity.getList();
                            if (rankListEntityList != null) {
                                img_no_data.setVisibility(View.GONE);
                                currentMonthRankList.setVisibility(View.VISIBLE);
                                setRankData();
                            } else {
                                // The field stays a list, so later clears and taps find it empty.
                                rankListEntityList = new ArrayList<>();
                                img_no_data.setVisibility(View.VISIBLE);
                                currentMonthRankList.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Example: with entries A to E, A, B and C fill the podium slots and current ends as [D, E],
     * which the adapter shows.
     */
    private void setRankData() {
        refreshableView.setAdapter(adapter);
        // current starts as a full copy and loses its head once for each filled podium slot.
        current.addAll(rankListEntityList);

        if (rankListEntityList.size() >= 1) {
            RankListEntity.ListBean listBean1 = rankListEntityList.get(0);
            String image1 = listBean1.getAvatar();
            // Glide falls back to the default image when the avatar fails to load.
            Glide.with(getContext()).load(image1).error(this.getContext().getResources().getDrawable(R.drawable.default_image)).into(img_head_top1);
            String prefix;
            // The label prefix comes from the first entry's gender alone and is reused for the
            // second and third slots.
            if (listBean1.getGender() == 0) {
                prefix = getString(R.string.cailizhi);
            } else {
                prefix = getString(R.string.meilizhi);
            }
            tv_show_top1.setText(listBean1.getNickname());
            tv_show_top1_value.setText(prefix + " " + listBean1.getWealth());
            // Removing index 0 drops the entry just placed on the podium.
            current.remove(0);
            adapter.setData(current);
            adapter.notifyDataSetChanged();
            img_head_top1.setOnClickListener(this);

            // Each deeper slot is filled only if the response has that many entries. Slots beyond
            // the response size keep their earlier content.
            if (rankListEntityList.size() >= 2) {
                RankListEntity.ListBean listBean2 = rankListEntityList.get(1);
                String image2 = listBean2.getAvatar();
                Glide.with(getContext()).load(image2).error(this.getContext().getResources().getDrawable(R.drawable.default_image)).into(img_head_top2);
                tv_show_second.setText(listBean2.getNickname());
                tv_show_second_value.setText(prefix + " " + listBean2.getWealth());
                img_head_top2.setOnClickListener(this);
                current.remove(0);
                adapter.setData(current);
                adapter.notifyDataSetChanged();

                if (rankListEntityList.size() >= 3) {
                    RankListEntity.ListBean listBean3 = rankListEntityList.get(2);
                    String image3 = listBean3.getAvatar();
                    Glide.with(getContext()).load(image3).error(this.getContext().getResources().getDrawable(R.drawable.default_image)).into(img_head_top3);
                    tv_show_top3.setText(listBean3.getNickname());
                    tv_show_top3_value.setText(prefix + " " + listBean3.getWealth());
                    img_head_top3.setOnClickListener(this);
                    current.remove(0);
                    adapter.setData(current);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 and 1 are treated as header rows and ignored. Position p opens current[p -
        // 2], so position 2 is the fourth-ranked entry.
        if (position < 2) {
            return;
        }
        RankListEntity.ListBean listBean = current.get(position - 2);
        Intent intent = new Intent(getContext(), PersonDetailsActivity.class);
        Bundle bundle = new Bundle();
        // PersonDetailsActivity receives the user's id under the key "userID".
        bundle.putInt("userID", listBean.getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Podium avatars open the user's details only when the stored gender is "1" and the list still
     * holds that slot's entry. Indexes 0 to 2 match the three header slots.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), PersonDetailsActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_head_top1:
                if (gender.equals("1") && rankListEntityList.size() > 0) {
                    bundle.putInt("userID", rankListEntityList.get(0).getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.img_head_top2:
                if (gender.equals("1") && rankListEntityList.size() > 1) {
                    bundle.putInt("userID", rankListEntityList.get(1).getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.img_head_top3:
                if (gender.equals("1") && rankListEntityList.size() > 2) {
                    bundle.putInt("userID", rankListEntityList.get(2).getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a late response from reaching onNext and touching views that no
        // longer exist.
        super.onDestroyView();
        if (rankSubscription != null) {
            rankSubscription.unsubscribe();
        }
    }

    // 下拉刷新、上拉加载
    private void initLoadMore() {
        // OnRefreshListener2 gives separate callbacks for pulling down and pulling up.
        currentMonthRankList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label shows the abbreviated date and time of this pull.
                String label = DateUtils.formatDateTime(Tab4Fragment.this.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Do work to refresh the list here.
                rankListEntityList.clear();
                current.clear();
                adapter.notifyDataSetChanged();
                getRankListData();
                // The spinner is ended by GetDataTask after its fixed delay, not by the network
                // response.
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(Tab4Fragment.this.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pulling up loads nothing. It only updates the label and ends the spinner after
                // the delay.
                new GetDataTask().execute();
            }
        });
    }

    /**
     * Waits one second off the UI thread, then ends the pull-to-refresh spinner on the UI thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                // An interruption only cuts the wait short. The returned string is not read by
                // onPostExecute.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Call onRefreshComplete when the list has been refreshed.
            currentMonthRankList.onRefreshComplete();
        }
    }
}
