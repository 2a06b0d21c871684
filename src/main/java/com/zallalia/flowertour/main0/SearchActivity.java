/*
 * Lets the user search for other users by name and keeps a local search history. onCreate binds
 * the views, sets the title, loads stored history into a flow-layout list and attaches the result
 * list adapter. A search starts from the search button or from a tap on a history entry. It sends
 * the name and a stored token to the API off the main thread, then shows either the results or an
 * empty-state image on the main thread. listBeans holds the latest results and is the list a
 * result tap indexes into.
 */
package com.zallalia.flowertour.main0;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.library.flowlayout.FlowLayoutManager;
import com.zallalia.flowertour.PersonDetailsActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.SearchListAdapter;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.component.YcRecyclerView2;
import com.zallalia.flowertour.main0.adapter.HisAdapter;
import com.zallalia.flowertour.main0.entity.LocalHisEntity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.myfragment.SearchUserEntity;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseFragmentActivity {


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
    @BindView(R.id.et_input_search)
    EditText etInputSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.ll_clear_his)
    LinearLayout llClearHis;
    @BindView(R.id.rv_show_search_his)
    YcRecyclerView2 rvShowSearchHis;
    @BindView(R.id.ll_his)
    LinearLayout llHis;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rv_show_search_result)
    PullToRefreshListView rvShowSearchResult;
    @BindView(R.id.img_search_no_user)
    ImageView imgSearchNoUser;


    /**
     * History adapter, created in initLocal. It shares localHisEntityList, so every change to that
     * list must be followed by notifyDataSetChanged.
     */
    private HisAdapter adapter;
    private List<LocalHisEntity> localHisEntityList;
    private static final String TAG = "SearchActivity";
    private SearchListAdapter searchListAdapter;
    /**
     * Latest search results. It starts empty, each successful non-empty response replaces it, and
     * result taps index into it.
     */
    private List<SearchUserEntity.ListBean> listBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before the init methods below touch them.
        ButterKnife.bind(this);
        initTitle();
        // initLocal must run before initHisListener, because initHisListener dereferences the
        // adapter that initLocal creates.
        initLocal();
        initHisListener();
    }

    private void initHisListener() {
        setAdapter(listBeans);
        adapter.setOnItemClickListener(new HisAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a history entry fills the input box and searches again. Stored history
                // is not touched, since the entry already exists.
                LocalHisEntity localHisEntity = localHisEntityList.get(position);
                etInputSearch.setText(localHisEntity.getName());
                searchUser(localHisEntity.getName());
            }
        });
    }

    /**
     * 初始化本地搜索历史
     */
    private void initLocal() {
        // Loads every stored history row. An empty table gives an empty list, so the panel starts
        // with no entries.
        localHisEntityList = DataSupport.findAll(LocalHisEntity.class);
        rvShowSearchHis.setLayoutManager(new FlowLayoutManager());
        adapter = new HisAdapter(localHisEntityList, this);
        rvShowSearchHis.setAdapter(adapter);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        tvTitleName.setText("搜索");
        imgForService.setVisibility(View.INVISIBLE);
    }


    @OnClick({R.id.img_left, R.id.img_clear, R.id.ll_clear_his, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_clear:
                etInputSearch.setText("");
                break;
            case R.id.ll_clear_his:
                // Stored history is deleted first, then clearHisView clears the in-memory list, so
                // table and screen stay in step.
                DataSupport.deleteAll(LocalHisEntity.class);
                clearHisView();
                break;
            case R.id.img_search:
                // Surrounding spaces are trimmed, so " rose " is saved and searched as "rose".
                // Blank input stops at the toast before any storage or network work.
                String name = etInputSearch.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(this, "请输入查询内容", Toast.LENGTH_SHORT).show();
                    break;
                }
                // History keeps one row per name. An exact-match lookup runs first, and only a
                // name not yet stored is saved and appended to the shown list.
                LocalHisEntity localHisEntity = DataSupport.where("name = ?", name)
                        .findFirst(LocalHisEntity.class);
                if (localHisEntity == null) {
                    LocalHisEntity entity = new LocalHisEntity();
                    entity.setName(name);
                    entity.save();
                    localHisEntityList.add(entity);
                    adapter.notifyDataSetChanged();
                }
                // The history panel is made visible again here, because clearing the history sets
                // it to GONE.
                llHis.setVisibility(View.VISIBLE);
                searchUser(name);
                break;
        }
    }

    /**
     * 搜索用户
     */
    private void searchUser(String name) {
        Page page = new Page();
        page.setContent(name);
        // The session token is read from shared preferences under a fixed file name and key, and
        // is sent with the request.
        String token = SharedPreStorageMgr.getIntance()
                .getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService()
                .searchUser(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<SearchUserEntity>(this) {
                    @Override
                    public void onNext(SearchUserEntity searchUserEntity) {
                        super.onNext(searchUserEntity);
                        // Only response code 0 updates the screen. Any other code leaves the
                        // previous results or empty-state image in place.
                        if (searchUserEntity.getCode() == 0) {
                            listBeans = searchUserEntity.getList();
                            // A null or empty list hides the result list and shows the no-user
                            // image. Otherwise the adapter gets the new list and redraws.
                            if (listBeans != null && listBeans.size() > 0) {
                                imgSearchNoUser.setVisibility(View.GONE);
                                rvShowSearchResult.setVisibility(View.VISIBLE);
                                searchListAdapter.setData(listBeans);
                                searchListAdapter.notifyDataSetChanged();
                            } else {
                                rvShowSearchResult.setVisibility(View.GONE);
                                imgSearchNoUser.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                });
    }

    /**
     * 设置搜索结果
     */
    private void setAdapter(List<SearchUserEntity.ListBean> list) {
        // Called once, from initHisListener, with the initially empty listBeans. Later searches
        // call setData on this same adapter instead of building a new one.
        searchListAdapter = new SearchListAdapter(this, list);
        rvShowSearchResult.setVisibility(View.VISIBLE);
        // The adapter and the click listener are set on the ListView held inside the
        // pull-to-refresh wrapper.
        ListView actualListView = rvShowSearchResult.getRefreshableView();
        actualListView.setAdapter(searchListAdapter);
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is reduced by one before indexing listBeans, so row
                // position 1 opens listBeans[0]. The user's id is passed to PersonDetailsActivity
                // under the key userID.
                int userID = listBeans.get(position - 1).getId();
                Intent intent = new Intent(SearchActivity.this, PersonDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("userID", userID);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 清除缓存刷新显示界面为空
     */
    private void clearHisView() {
        // Clears the shared list in place, so the history adapter, which holds the same list,
        // shows no entries. Then it hides the whole history panel.
        localHisEntityList.clear();
        adapter.notifyDataSetChanged();
        llHis.setVisibility(View.GONE);
    }
}
