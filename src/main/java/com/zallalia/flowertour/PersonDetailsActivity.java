/*
 * Shows another user's profile and the actions on it. onCreate reads the user id and the stored
 * token, then starts two independent requests: getUserInfo fills the profile views through
 * bindUser and keeps the response in userInfoEntity, and getUserGift fills the gift grid.
 * onViewClicked blocks every action except back until userInfoEntity is set; chat, call checks,
 * follow and the more menu read that entity or the same id and token. Each request subscribes on a
 * new thread and delivers its result on the main thread, where the views are updated.
 */
package com.zallalia.flowertour;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;
import com.zallalia.flowertour.adapter.Gift5Adapter;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.component.YcGridView;
import com.zallalia.flowertour.dialog.InsufficientBalanceDialog;
import com.zallalia.flowertour.main0.TestBannerData;
import com.zallalia.flowertour.main0.entity.IsFollowEntity;
import com.zallalia.flowertour.main2.chatwindow.ChatYcActivity;
import com.zallalia.flowertour.main3.common.SetBlackHelper;
import com.zallalia.flowertour.main3.entity.BaseEntity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.UserGiftEntity;
import com.zallalia.flowertour.network.entity.main0.UserInfoEntity;
import com.zallalia.flowertour.network.entity.main0.activity.ReportActivity;
import com.zallalia.flowertour.network.entity.myfragment.PhoneListBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 他人主页：资料、相册、收到的礼物和价格；关注、私信、语音、视频、送礼物；更多菜单里拉黑和举报。打开时传 int extra "userID"。
 */
public class PersonDetailsActivity extends BaseFragmentActivity {

    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.img_show_isVip)
    ImageView imgShowIsVip;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_person_slogan)
    TextView tvPersonSlogan;
    @BindView(R.id.img_show_gender)
    ImageView imgShowGender;
    @BindView(R.id.tv_show_person_age)
    TextView tvShowPersonAge;
    @BindView(R.id.tv_show_m_gender)
    TextView tvShowMGender;
    @BindView(R.id.tv_show_person_wealth)
    TextView tvShowPersonWealth;
    @BindView(R.id.tv_show_followCount_title)
    TextView tvShowFollowCountTitle;
    @BindView(R.id.tv_show_ID)
    TextView tvShowID;
    @BindView(R.id.tv_show_city)
    TextView tvShowCity;
    @BindView(R.id.tv_show_weight)
    TextView tvShowWeight;
    @BindView(R.id.tv_show_constellation)
    TextView tvShowConstellation;
    @BindView(R.id.tv_show_height)
    TextView tvShowHeight;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.tv_show_one_price)
    TextView tvShowOnePrice;
    @BindView(R.id.tv_show_two_price)
    TextView tvShowTwoPrice;
    @BindView(R.id.tv_show_three_price)
    TextView tvShowThreePrice;
    @BindView(R.id.ll_show_female_price)
    LinearLayout llShowFemalePrice;
    @BindView(R.id.ll_show_female_gift)
    LinearLayout llShowFemaleGift;
    @BindView(R.id.img_gift)
    ImageView imgGift;
    @BindView(R.id.rl_show_gift)
    RelativeLayout rlShowGift;
    @BindView(R.id.ll_show_material)
    LinearLayout llShowMaterial;
    @BindView(R.id.tv_show_Measurements)
    TextView tvShowMeasurements;
    @BindView(R.id.ll_Measurements)
    LinearLayout llMeasurements;
    @BindView(R.id.pull_refresh_grid_show_photo)
    YcGridView pullRefreshGridShowPhoto;
    @BindView(R.id.pull_refresh_grid_gift)
    YcGridView pullRefreshGridGift;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Id of the profile owner, taken from the "userID" extra; each request sends it as userId or
     * toUserId.
     */
    private int userID;
    /**
     * Session token read from shared preferences in onCreate and sent with every API call here and
     * in SetBlackHelper.
     */
    private String token;
    /**
     * Null until getUserInfo returns a user; onViewClicked uses that null as its guard, and later
     * follow and blacklist changes are written back into this same object.
     */
    private UserInfoEntity userInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);
        ButterKnife.bind(this);
        userID = getIntent().getExtras().getInt("userID");
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        // The banner is prepared before any data arrives; its images are supplied later in
        // bindUser through TestBannerData.initData.
        TestBannerData.initBanner(banner);
        // The two requests do not wait for each other, so the gift grid may fill before or after
        // the profile.
        getUserInfo();
        getUserGift();
    }

    /**
     * 查询用户资料
     */
    private void getUserInfo() {
        Page page = new Page();
        page.setUserId(userID);
        ApiEngine.getInstance().getApiService().getUserInfoById(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserInfoEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showToast(e.message);
                    }

                    @Override
                    public void onNext(UserInfoEntity entity) {
                        // A response without a user is handled like a failure: nothing is bound
                        // and userInfoEntity stays null, so the action buttons keep showing the
                        // no_userinfo toast.
                        if (entity != null && entity.getUser() != null) {
                            bindUser(entity);
                        } else {
                            showToast(getString(R.string.no_userinfo));
                        }
                    }
                });
    }

    /**
     * Stores the entity for later clicks and fills every profile view from it; views that apply to
     * only one gender are hidden by visibility rather than left unfilled.
     */
    private void bindUser(UserInfoEntity entity) {
        userInfoEntity = entity;
        UserInfoEntity.UserBean user = entity.getUser();
        // gender 1 是收费一方（女）：显示价格、礼物和三围；gender 0 显示会员状态
        boolean female = user.getGender() == 1;
        tvPersonName.setText(user.getNickname());
        // A level of 5 shows as "LV.5".
        tvLevel.setText("LV." + user.getUserlevel());
        tvPersonSlogan.setText(user.getSlogan() == null ? "" : user.getSlogan());
        imgSex.setImageResource(female ? R.mipmap.female_bg : R.mipmap.male_bg);
        imgShowGender.setImageResource(female ? R.mipmap.female_show_gender : R.mipmap.main3_my_fragment_my_top_young);
        tvShowMGender.setText(female ? R.string.rc_gender_female : R.string.rc_gender_male);
        tvShowPersonAge.setText(user.getAge() + "岁");
        // The label is meilizhi for gender 1 and cailizhi otherwise, followed by a space and the
        // wealth value.
        tvShowPersonWealth.setText(getString(female ? R.string.meilizhi : R.string.cailizhi) + " " + user.getWealth());
        // Two spaces separate the parts, e.g. 12 followed and 30 fans give "关注 12  粉丝 30".
        tvShowFollowCountTitle.setText("关注 " + entity.getFollowCount() + "  粉丝 " + entity.getToCount());
        if (female) {
            imgShowIsVip.setVisibility(View.GONE);
        } else {
            imgShowIsVip.setVisibility(View.VISIBLE);
            // A positive result from TimeUtil.isOver on the vip date picks the vip icon; zero or
            // negative picks vip_black.
            imgShowIsVip.setImageResource(TimeUtil.isOver(user.getVipdate()) > 0 ? R.mipmap.vip : R.mipmap.vip_black);
        }
        tvShowID.setText("ID：" + user.getId());
        tvShowCity.setText("城市：" + (user.getCity() == null ? "" : user.getCity()));
        com.zallalia.flowertour.network.entity.myfragment.UserInfoEntity info = entity.getUserInfo();
        // A height or weight of 0 counts as unset and leaves only the label; a height of 165 shows
        // "身高：165cm".
        tvShowHeight.setText("身高：" + (info == null || info.getHeight() == 0 ? "" : info.getHeight() + "cm"));
        tvShowWeight.setText("体重：" + (info == null || info.getWeight() == 0 ? "" : info.getWeight() + "kg"));
        tvShowConstellation.setText("星座：" + (info == null || info.getConstellation() == null ? "" : info.getConstellation()));
        llMeasurements.setVisibility(female ? View.VISIBLE : View.GONE);
        // The text is only set when bust is non-zero, e.g. 86, 60 and 88 give "86 60 88";
        // otherwise the view keeps its layout text.
        if (info != null && info.getBust() != 0) {
            tvShowMeasurements.setText(info.getBust() + " " + info.getWaistline() + " " + info.getHipline());
        }
        llShowFemalePrice.setVisibility(female ? View.VISIBLE : View.GONE);
        llShowFemaleGift.setVisibility(female ? View.VISIBLE : View.GONE);
        // Prices are set for every user, but their container is visible only for gender 1. A voice
        // price of 10 shows "语音：10" followed by the unit string.
        tvShowOnePrice.setText("语音：" + user.getVoiceprice() + getString(R.string.unit));
        tvShowTwoPrice.setText("视频：" + user.getVideoprice() + getString(R.string.unit));
        // closemsgcharge 0 means private messages are charged; any other value shows them as free.
        tvShowThreePrice.setText(user.getClosemsgcharge() == 0 ? "私信：收费" : "私信：免费");
        setFollowStatus(entity.isIsFollow());

        // 没有相册时轮播显示头像
        List<PhoneListBean> photos = entity.getPhotoList() == null ? new ArrayList<PhoneListBean>() : entity.getPhotoList();
        // bannerList shares the photos list and is replaced only in the avatar fallback, so photos
        // itself is never changed and the album grid stays empty when there are no photos.
        List<PhoneListBean> bannerList = photos;
        if (photos.isEmpty() && user.getAvatar() != null) {
            PhoneListBean avatar = new PhoneListBean();
            avatar.setFileurl(user.getAvatar());
            bannerList = new ArrayList<>();
            bannerList.add(avatar);
        }
        TestBannerData.initData(banner, bannerList, this);
        pullRefreshGridShowPhoto.setAdapter(new PhotoAdapter(photos));
    }

    /**
     * 查询用户收到的礼物
     */
    private void getUserGift() {
        // Its errors are not shown; the grid stays empty if the request fails.
        Page page = new Page();
        page.setUserId(userID);
        ApiEngine.getInstance().getApiService().getUserGift(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserGiftEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void onNext(UserGiftEntity userGiftEntity) {
                        // A missing list leaves the grid without an adapter.
                        if (userGiftEntity != null && userGiftEntity.getList() != null) {
                            pullRefreshGridGift.setAdapter(new Gift5Adapter(PersonDetailsActivity.this, 0, userGiftEntity.getList()));
                        }
                    }
                });
    }

    /**
     * img_gender is the follow button (its click calls follow), so this icon reflects whether the
     * viewer follows this user.
     */
    private void setFollowStatus(boolean isFollow) {
        imgGender.setImageResource(isFollow ? R.drawable.main2_chatwindow_top_right2_1 : R.drawable.main2_chatwindow_top_right2_0);
    }

    /**
     * Handled in two stages: back and the bottom bar need no profile data and return first; every
     * other click passes the userInfoEntity guard before being dispatched.
     */
    @OnClick({R.id.img_back, R.id.img_more, R.id.img_msg, R.id.img_voice, R.id.ll_video, R.id.img_gender, R.id.rl_show_gift, R.id.ll_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                return;
            case R.id.ll_bottom:
                // 底栏按钮之间的空白处：不穿透到下面的内容
                return;
        }
        // 其余操作都需要先拿到用户资料
        if (userInfoEntity == null) {
            showToast(getString(R.string.no_userinfo));
            return;
        }
        switch (view.getId()) {
            case R.id.img_more:
                showPop(view);
                break;
            case R.id.img_msg:
                openChat("message");
                break;
            case R.id.rl_show_gift:
                // The gift button opens the same chat screen as messaging, with type "gift".
                openChat("gift");
                break;
            case R.id.img_voice:
                checkCall(1);
                break;
            case R.id.ll_video:
                checkCall(2);
                break;
            case R.id.img_gender:
                follow();
                break;
        }
    }

    /**
     * Opens a private conversation with the user's nickname, the id as a string (1024 becomes
     * "1024"), the action type and the full profile entity.
     */
    private void openChat(String type) {
        UserInfoEntity.UserBean user = userInfoEntity.getUser();
        ChatYcActivity.start(this, user.getNickname(), "" + user.getId(), Conversation.ConversationType.PRIVATE, type, userInfoEntity);
    }

    /**
     * 通话前询问服务器能否通话（1 语音，2 视频）：code 0 进入会话并发起通话；code 500 时 type 0 余额不足，8/9 对方关闭了语音/视频通话。
     */
    private void checkCall(final int type) {
        Page page = new Page();
        page.setToUserId(userID);
        // Type 1 calls isVoice; any other value calls isVideo.
        Observable<BaseEntity> check = type == 1
                ? ApiEngine.getInstance().getApiService().isVoice(page, token)
                : ApiEngine.getInstance().getApiService().isVideo(page, token);
        check.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BaseEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showToast(e.message);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity == null) {
                            return;
                        }
                        // Codes other than 0 and 500 show nothing. With code 500, a type outside
                        // 0, 8 and 9 falls back to the server's status text, and shows nothing if
                        // that text is empty.
                        if (baseEntity.getCode() == 0) {
                            openChat(type == 1 ? "voice" : "video");
                        } else if (baseEntity.getCode() == 500) {
                            if (baseEntity.getType() == 0) {
                                new InsufficientBalanceDialog(PersonDetailsActivity.this).show();
                            } else if (baseEntity.getType() == 8) {
                                showToast("对方关闭语音通话");
                            } else if (baseEntity.getType() == 9) {
                                showToast("对方关闭视频通话");
                            } else if (!TextUtils.isEmpty(baseEntity.getStatus())) {
                                showToast(baseEntity.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * 关注/取消关注，然后按服务器的关注状态更新图标
     */
    private void follow() {
        // The response body is ignored; queryIsFollow then reads the resulting state from the
        // server rather than assuming the request toggled it.
        Page page = new Page();
        page.setToUserId(userID);
        ApiEngine.getInstance().getApiService().queryFollow(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showToast(e.message);
                    }

                    @Override
                    public void onNext(Object o) {
                        queryIsFollow();
                    }
                });
    }

    private void queryIsFollow() {
        Page page = new Page();
        page.setUserId(userID);
        ApiEngine.getInstance().getApiService().queryIsFollow(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IsFollowEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void onNext(IsFollowEntity result) {
                        if (result != null) {
                            // Written into userInfoEntity so later reads of the entity, such as
                            // the one passed to the chat screen, see the new state without running
                            // bindUser again.
                            userInfoEntity.setIsFollow(result.isIsFollow());
                            setFollowStatus(result.isIsFollow());
                            // The toast follows the state the server reports, not the button that
                            // was pressed.
                            showToast(result.isIsFollow() ? "关注成功" : "已取消关注");
                        }
                    }
                });
    }

    /**
     * The menu is inflated again on each open, so the blacklist label always matches the current
     * isBlack flag.
     */
    private void showPop(View view) {
        View pView = LayoutInflater.from(this).inflate(R.layout.pop_more_message, null);
        final TextView tvAddBlackList = pView.findViewById(R.id.tv_add_black_list);
        TextView tvReport = pView.findViewById(R.id.tv_report);
        // The home entry of the shared menu layout is hidden on this screen.
        pView.findViewById(R.id.tv_home).setVisibility(View.GONE);
        tvAddBlackList.setText(userInfoEntity.isBlack() ? "移除黑名单" : "加入黑名单");
        final PopupWindow popupWindow = new PopupWindow(pView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the menu or the back key
        // close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored below the tapped "more" icon.
        popupWindow.showAsDropDown(view);
        tvAddBlackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Page page = new Page();
                page.setToUserId(userID);
                // The local flag is flipped right after the request is sent, without waiting for
                // its result; the toast and the next menu label use the flipped value.
                SetBlackHelper.setBlack(PersonDetailsActivity.this, token, page);
                userInfoEntity.setBlack(!userInfoEntity.isBlack());
                showToast(userInfoEntity.isBlack() ? "已加入黑名单" : "已移除黑名单");
                popupWindow.dismiss();
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(PersonDetailsActivity.this, ReportActivity.class);
                // The report screen receives the id under the key "userId", spelled differently
                // from the "userID" extra this screen reads.
                intent.putExtra("userId", userID);
                startActivity(intent);
            }
        });
    }

    /**
     * 相册宫格：每张照片一格
     */
    private class PhotoAdapter extends BaseAdapter {
        /**
         * Never null: bindUser replaces a missing photo list with an empty one before creating
         * this adapter.
         */
        private final List<PhoneListBean> photos;

        PhotoAdapter(List<PhoneListBean> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are always ImageViews created below, so the cast holds.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(PersonDetailsActivity.this);
                // Square cells one third of the screen width in pixels, e.g. 1080 / 3 = 360 px;
                // PercentageScreenHelper changes only density fields, so widthPixels is the
                // physical width.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Loaded on every call so a recycled cell never keeps the previous photo; failed loads
            // show default_image.
            Glide.with(PersonDetailsActivity.this).load(photos.get(position).getFileurl()).error(R.drawable.default_image).into(imageView);
            return imageView;
        }
    }
}
