/*
 * Shows the VIP purchase screen: the user's avatar, name and membership state, a fixed grid of six
 * VIP benefits, and a grid of products that opens a payment dialog on tap. onCreate binds views,
 * reads the stored token, then starts two independent requests: the profile request ends in
 * bindUser and the product request ends in initAdapter. Both callbacks run on the main thread and
 * meet through the shared isForever flag and buyVipAdapter field, so the order of the replies
 * decides when the product grid gets its final flag. Taps on the product grid are ignored while
 * isForever is true, which is its starting value.
 */
package com.zallalia.flowertour.vip;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.BuyVipAdapter;
import com.zallalia.flowertour.dialog.PayDialog;
import com.zallalia.flowertour.main3.utils.DateUtil;
import com.zallalia.flowertour.main3.utils.LogUtils;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main3.ProductListEntity;
import com.zallalia.flowertour.network.entity.myfragment.MyDetailsEntity;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.utils.CommonUtilKt;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.utils.TimeUtil;
import com.zallalia.flowertour.weight.ShapeImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ToBeVipActivity extends FragmentActivity {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_ForService)
    ImageView imgForService;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_save_and_more)
    LinearLayout llSaveAndMore;
    @BindView(R.id.img_headSculpture)
    ImageView imgHeadSculpture;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_state)
    TextView tv_vipState;
    @BindView(R.id.tv_IsVip)
    ImageView tvIsVip;
    @BindView(R.id.gv_vip)
    GridView gvVip;
    @BindView(R.id.gv_show_vip)
    GridView gvShowVip;


    private ImageView back;
    /**
     * Six benefit rows built by initVipDatas; VipExtraAdapter reads this list directly, so it must
     * be set before the grid asks for its count.
     */
    private List<VipExtraEntity> data;
    private UserBean user;
    /**
     * Product list from the last successful getProductList reply; the same list feeds
     * BuyVipAdapter and the click handler, so a grid position maps straight to an index here.
     */
    private List<ProductListEntity.ProductListBean> productList;
    private BuyVipAdapter buyVipAdapter;
    private String token;
    /**
     * Starts true, so the product grid ignores taps, and BuyVipAdapter receives true if the
     * products arrive before the profile, until bindUser has parsed the VIP date and recomputed
     * it.
     */
    private boolean isForever = true;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_be_vip);
        // Binding must come before any method below touches the annotated view fields, or they are
        // still null.
        ButterKnife.bind(this);
        back = findViewById(R.id.img_left);
        imgForService.setVisibility(View.INVISIBLE);
        // Read once here and reused by getVipData; getMyDetails reads the token again on its own.
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", ToBeVipActivity.this, "yykjandroidaccount_token");
        // Both network calls start before initVipDatas, but their callbacks are posted to the main
        // thread and cannot run until onCreate returns, so gvVip and the click listener are
        // already in place when they arrive.
        getIntentData();
        getVipData();
        initListener();
        initVipDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the shared helper with no callback; bindUser is private and is reached only from
        // this class's getMyDetails.
        CommonUtilKt.getMyDetails(this, null);
    }

    /**
     * 获取支付价格数据
     */
    private void getVipData() {
        Page page = new Page();
        page.setType(1);
        // The request runs on a new thread and the results come back on the main thread, so onNext
        // may touch views directly.
        ApiEngine.getInstance().getApiService().getProductList(page, token).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ProductListEntity>(ToBeVipActivity.this) {
                    @Override
                    public void onNext(ProductListEntity productListEntity) {
                        super.onNext(productListEntity);
                        // A null reply or a null list leaves the product grid without an adapter,
                        // so it stays empty and has nothing to tap.
                        if (productListEntity != null) {
                            productList = productListEntity.getProductList();
                            if (productList != null) {
                                initAdapter();
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Takes the current isForever, which is still the initial true if the profile reply has
        // not arrived; bindUser then updates this adapter later.
        buyVipAdapter = new BuyVipAdapter(this, productList, isForever);
        gvShowVip.setAdapter(buyVipAdapter);

    }

    /**
     * 初始化VIP 会员的数据
     */
    private void initVipDatas() {
        // The four arrays are parallel and read with the same index, so each must keep exactly six
        // entries to match the loop bound.
        String[] extraTitle = {"尊贵标识", "充钻加送", "优先接入", "附近的人", "查看访客", "签到加送"};
        String[] extraMore = {"获得VIP专属标识", "VIP充钻得更多", "音视频优先接入", "可以搜索附近的人", "可以看到谁看过我", "签到送额外钻石"};
        int[] extraPic = {R.mipmap.vip_extra_2x, R.mipmap.diamond_vip_extra2x, R.mipmap.vedio_godle, R.mipmap.near_big, R.mipmap.visitors, R.mipmap.sign_more};
        String[] donateMore = {"", "", "", "", "", ""};
        data = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            VipExtraEntity vipExtraEntity = new VipExtraEntity();
            vipExtraEntity.setMainMame(extraTitle[i]);
            vipExtraEntity.setMainMore(extraMore[i]);
            vipExtraEntity.setPic(extraPic[i]);
            vipExtraEntity.setExtraMore(donateMore[i]);
            data.add(vipExtraEntity);
        }
        gvVip.setAdapter(new VipExtraAdapter());
    }

    /**
     * Serves the fixed benefit rows from data; a row's id is simply its position.
     */
    class VipExtraAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; its holder rides in the
            // view tag so recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(ToBeVipActivity.this).inflate(R.layout.adapter_item_vip_p, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each visible field is set on every call, because a recycled row still shows the
            // content of its previous position.
            holder.shapeImg.setImageResource(data.get(position).Pic);
            holder.giftName.setText(data.get(position).mainMame);
            holder.giftCount.setText(data.get(position).mainMore);
            holder.vipMore.setText(data.get(position).getExtraMore());

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.shapeImg)
            ShapeImageView shapeImg;
            @BindView(R.id.gift_name)
            TextView giftName;
            @BindView(R.id.gift_count)
            TextView giftCount;
            @BindView(R.id.vip_more)
            TextView vipMore;
            @BindView(R.id.tv_diamond_count)
            TextView tvDiamondCount;
            @BindView(R.id.diamond_and_count)
            LinearLayout diamondAndCount;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 绑定用户信息与会员状态
     */
    private void bindUser() {
        // Runs only after a successful profile reply has set user.
        Glide.with(this)
                .load(user.getAvatar())
                .apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.album_1)
                .into(imgHeadSculpture);
        tvName.setText(user.getNickname() + "");
        String date = user.getVipdate();
        // Only a result of 1 counts as an active membership; any other value takes the not-VIP
        // branch.
        int isOver = TimeUtil.isOver(date);
        if (isOver == 1) {
            LogUtils.showLog("会员剩余时间 未过期" + isOver);
            tvIsVip.setImageResource(R.mipmap.vip);
            String dateTime = TimeUtil.dealDateFormat(date);
            tv_vipState.setText(dateTime + "到期");
        } else
        {
            LogUtils.showLog("会员剩余时间 已经过期" + isOver);
            tvIsVip.setImageResource(R.mipmap.vip_black);
            tv_vipState.setText(getResources().getString(R.string.not_vip));
        }
        LogUtils.showLog("会员剩余时间  单位年"  + isOver);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ");
        // Defaults to now, so an unparseable vipdate leaves allData at the current time and the
        // year comparison below is made against that same instant.
        Date allData  = new Date();
        try {
            allData = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 会员有效期还有十年以上视为永久会员
        if (DateUtil.differYears(allData,new Date())>=10){
            isForever = true;
        }else{
            isForever = false;
        }

        // 商品列表可能尚未返回，此时由 initAdapter 使用最新的 isForever
        if (buyVipAdapter != null) {
            buyVipAdapter.setData(isForever);
            buyVipAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取个人信息
     */
    private void getMyDetails() {
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", ToBeVipActivity.this,
                "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService().getMyDetails(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyDetailsEntity>(ToBeVipActivity.this) {
                    @Override
                    public void onNext(final MyDetailsEntity userEntity) {
                        // Any message other than success leaves user and the header untouched.
                        if (userEntity.getMsg().equals("success")) {
                            user = userEntity.getUser();
                            bindUser();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

    /**
     * 获取数据
     */
    private void getIntentData() {
        // user is assigned only by getMyDetails, so on first creation this always issues the
        // profile request.
        if (user == null) {
            getMyDetails();
        }
    }

    /**
     * 给GrideView每一项添加监听
     */
    private void initListener() {
        // The grid has items only after initAdapter, so any tap implies productList is set.
        gvShowVip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While isForever holds, taps do nothing and no payment dialog opens.
                if (isForever) {
                    return;
                }
                // The grid position indexes productList directly because BuyVipAdapter was built
                // from that same list.
                int productId = productList.get(position).getId();
                PayDialog dialog = new PayDialog(ToBeVipActivity.this,productId);
                dialog.show();
            }
        });
    }


    /**
     * Wired by ToBeVipActivity_ViewBinding through a debouncing click listener on img_left; the
     * switch has a single case.
     */
    @OnClick(R.id.img_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

    /**
     * Holds one benefit row; getView reads mainMame, mainMore and Pic as fields and extraMore
     * through its getter.
     */
    class VipExtraEntity {
        String mainMame;
        String mainMore;
        int Pic;
        String extraMore;


        public String getExtraMore() {
            return extraMore;
        }

        public void setExtraMore(String extraMore) {
            this.extraMore = extraMore;
        }

        public int getPic() {
            return Pic;
        }

        public void setPic(int pic) {
            Pic = pic;
        }

        public String getMainMame() {
            return mainMame;
        }

        public void setMainMame(String mainMame) {
            this.mainMame = mainMame;
        }

        public String getMainMore() {
            return mainMore;
        }

        public void setMainMore(String mainMore) {
            this.mainMore = mainMore;
        }

    }
}
