/*
 * Shows the user's blacklist and lets entries be removed. On create it reads the saved token and
 * requests the blacklist in the background. On the main thread it then shows either the list or an
 * empty-state image. Tapping a row arms that row's remove label; tapping the label sends an
 * unblock request through SetBlackHelper and drops the row from the shared list the adapter
 * displays.
 */
package com.zallalia.flowertour.main3.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.BlackListAdapter;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.main3.common.SetBlackHelper;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.activity.BlackUserEntity;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BlackListActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.img_left_frag)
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
    @BindView(R.id.lv_show_black_list)
    ListView lvShowBlackList;
    @BindView(R.id.img_no_black)
    ImageView imgNoBlack;
    /**
     * The same list instance is handed to the adapter, so removing from beanList also changes what
     * the adapter holds.
     */
    private List<BlackUserEntity.ListBean> beanList = new ArrayList<>();
    private BlackListAdapter adapter;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        initTitle();
        // Token saved at login under "yykjandroidaccount_token". It is used both for the query and
        // for every removal.
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        getBlackDatas();
        lvShowBlackList.setOnItemClickListener(this);
    }

    private void getBlackDatas() {
        // The request runs on a new thread and delivers results on the main thread, so the
        // callbacks can touch views directly.
        ApiEngine.getInstance().getApiService().queryBlack(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BlackUserEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On error the progress is dismissed and the views stay as the layout left
                        // them.
                        BlackListActivity.this.dismissProgress();
                    }

                    @Override
                    public void onNext(BlackUserEntity blackUserEntity) {
                        BlackListActivity.this.dismissProgress();
                        // A null response or a null list leaves both views unchanged.
                        if (blackUserEntity != null) {
                            List<BlackUserEntity.ListBean> list = blackUserEntity.getList();
                            if (list != null) {
                                // An empty list hides the ListView and shows the empty-state
                                // image; a non-empty list hides the image and fills the list.
                                if (list.size() > 0) {
                                    imgNoBlack.setVisibility(View.GONE);
                                    bindData(list);
                                } else {
                                    lvShowBlackList.setVisibility(View.GONE);
                                    imgNoBlack.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                });
    }

    private void bindData(List<BlackUserEntity.ListBean> list) {
        // Replaces the field with the server's list, so the later removals act on that list.
        beanList = list;
        adapter = new BlackListAdapter(this, beanList);
        lvShowBlackList.setAdapter(adapter);
    }

    private void initTitle() {
        tvTitleName.setText("黑名单");
        tvSave.setVisibility(View.GONE);
        imgForService.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_left_frag)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The row view carries its remove label as a tag keyed by R.id.tv_remove. The label only
        // gets its listener once the row itself has been tapped, and each tap replaces the
        // previous listener.
        TextView tvRemove = (TextView) view.getTag(R.id.tv_remove);
        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows shift after a removal and row views are reused, so the row's position and
                // user are read now, from the row view's place in the list.
                int position = lvShowBlackList.getPositionForView(view);
                // getId gives the user to unblock. If the row has scrolled off and been reused,
                // its current position picks the user now shown there.
                int userId = beanList.get(position).getId();
                // 调用移除黑名单接口，并从列表中移除该项
                showProgress("处理中...");
                // Page carries the target user id to the blacklist helper.
                Page page = new Page();
                page.setToUserId(userId);
                SetBlackHelper.setBlack(BlackListActivity.this, token, page);
                // The toast and the local removal follow straight after the call returns; they do
                // not wait for a server response.
                Toast.makeText(BlackListActivity.this, "移除成功！", Toast.LENGTH_SHORT).show();
                // The int overload removes by index, so the row at that position leaves the list.
                beanList.remove(position);
                // The list is set again and the adapter notified, so the ListView redraws without
                // the removed row.
                adapter.setData(beanList);
                adapter.notifyDataSetChanged();
                dismissProgress();
            }
        });
    }
}
