/*
 * Shows the signed-in user's own profile page: it fetches the profile with the token kept in
 * shared preferences, fills the header, counters, wallet, VIP and price views, and writes a few
 * fields back to preferences. The field user stays null until the first successful fetch, and
 * every action that needs the profile checks it first. The two call switches send a setting
 * request for one call type, and switchesEnabled blocks further touches until one second after the
 * answer. Views are bound in onCreateView before anything else runs, detail requests are collected
 * in detailsSubscriptions, and both are released in onDestroyView.
 */
package com.zallalia.flowertour.main3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragment;
import com.zallalia.flowertour.login.Login0Activity;
import com.zallalia.flowertour.main0.GLSurfaceViewCameraActivity;
import com.zallalia.flowertour.main3.activity.SetPriceActivity;
import com.zallalia.flowertour.main3.entity.VideoAndVoiceSetFormEntity;
import com.zallalia.flowertour.main3.setting.MySettingActivity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.myfragment.MyDetailsEntity;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.utils.TimeUtil;
import com.zallalia.flowertour.vip.ToBeVipActivity;
import com.zallalia.flowertour.weight.ShapeImageView;
import com.zallalia.flowertour.weight.SoundView;

import io.rong.imkit.RongIM;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyFragment extends BaseFragment {

    private static final String TAG = "yckj";
    @BindView(R.id.top_right_0)
    Button topRight0;//设置
    @BindView(R.id.img_edit_my)//编辑个人资料
            ImageView imgEditMy;
    @BindView(R.id.top_qiandao)//任务
            ImageView topQiandao;

    @BindView(R.id.t)//vip(礼物)
            TextView tvVipTitle;
    @BindView(R.id.tv_show_deadTime)//deadTime(礼物通知)
            TextView tvShowDeadTime;
    @BindView(R.id.t2)//wallet(钱包)
            TextView tvWalletTitle;
    @BindView(R.id.tv_show_diamonds)//我的钻石(礼物积分)
            TextView tvShowDiamonds;

    @BindView(R.id.list0_right_arrow0)
//个人详细资料-篱笆(箭头)
            ImageView list0RightArrow0;
    @BindView(R.id.list0_title0)
    ImageView list0Title0;
    @BindView(R.id.list0_title1)//我的关注（文字）
            TextView list0Title1;
    @BindView(R.id.list1_right_arrow0)
//个人详细资料-魅力(箭头)
            ImageView list1RightArrow0;
    @BindView(R.id.list1_right_title0)
    ImageView list1RightTitle0;
    @BindView(R.id.list1_title1)//Top大牛
            TextView list1Title1;
    @BindView(R.id.list2_right_arrow0)
//个人详细资料-访客(箭头)
            ImageView list2RightArrow0;
    @BindView(R.id.list2_title0)
    ImageView list2Title0;
    @BindView(R.id.list2_title1)//谁看过我
            TextView list2Title1;

    @BindView(R.id.tv_videoPrice)//视频价格
            TextView tvVideoPrice;
    @BindView(R.id.tv_voicePrice)//语音价格
            TextView tvVoicePrice;

    /**
     * Holds the binding made in onCreateView; after unbind in onDestroyView the bound fields must
     * not be used.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_follow)//关注
            LinearLayout llFollow;
    @BindView(R.id.ll_fensi)//粉丝
            LinearLayout llFensi;
    @BindView(R.id.ll_visitor)//访客
            LinearLayout llVisitor;

    @BindView(R.id.ll_item_sw_left)//开关左视图(文字和开关)
            LinearLayout llItemSwLeft;
    @BindView(R.id.ll_item_sw_right)//开关右视图(价格)
            LinearLayout llItemSwRight;

    @BindView(R.id.ll_item_sw_left_video)
    LinearLayout llItemSwLeftVideo;
    @BindView(R.id.ll_item_sw_right_video)
    LinearLayout llItemSwRightVideo;
    @BindView(R.id.img_task)
    ImageView imgTask;
    @BindView(R.id.ll_item_sw_left_msg)
    LinearLayout llItemSwLeftMsg;
    @BindView(R.id.ll_item_sw_right_msg)
    LinearLayout llItemSwRightMsg;
    @BindView(R.id.beauty)
    ImageView beauty;
    @BindView(R.id.ll_beauty)
    RelativeLayout llBeauty;

    /**
     * Set to the host activity in onCreateView and used for preferences, Glide, toasts and the
     * clipboard.
     */
    private Context context;//上下文

    /**
     * Copied from the user in setData; before the first successful fetch it keeps the Java default
     * 0, and it is passed on to the wallet screen.
     */
    private int userGender;

    @BindView(R.id.rl_my_wallet)
//我的钱包
            RelativeLayout rlMyWallet;

    @BindView(R.id.rl_VIP)
//我的年费vip
            RelativeLayout rlVIP;

    @BindView(R.id.logout)
//退出
            Button logout;

    @BindView(R.id.ll_my_task)
//我的任务
            RelativeLayout llMyTask;

    @BindView(R.id.ll_personId)
//用户ID
            LinearLayout llPersonId;

    @BindView(R.id.shapeImg)
//头像
            ShapeImageView shapeImg;
    @BindView(R.id.tv_level)
//等级
            TextView tvLevel;

    @BindView(R.id.tv_show_ID)//用户ID
            TextView tvShowID;

    @BindView(R.id.img_show_gender)
//男：main3_my_fragment_my_top_young，女：female_show_gender
            ImageView imgShowGender;
    @BindView(R.id.tv_person_slogan) //个性签名
            TextView tvPersonSlogan;

    @BindView(R.id.tv_show_accessCount)
//访客数
            TextView tvShowAccessCount;
    @BindView(R.id.tv_show_toCount)
//关注我的数量
            TextView tvShowToCount;
    @BindView(R.id.tv_show_followCount)
//我关注的数量
            TextView tvShowFollowCount;

    @BindView(R.id.sw_video)//按视频对方通话开关
            Switch swVideo;
    @BindView(R.id.sw_voice)//按语音对方通话开关
            Switch swVoice;

    /**
     * Not bound by ButterKnife; initView fills this and the plain fields below.
     */
    ImageView img_show_isVip;//展示是否是VIP
    ImageView img_show_gender;//展示性别

    private TextView tv_show_followCount;//我关注的数量
    private TextView tv_show_toCount;//关注我的数量
    private TextView tv_show_accessCount;//访问我的数量
    private TextView tv_show_person_wealth;//年收益收益(攻略价格)
    private TextView tv_videoPrice;//视频价格
    private TextView tv_voicePrice;//语音价格

    private TextView tv_show_person_age;//展示年龄
    private TextView tv_show_m_gender;//展示性别文字
    private TextView tv_show_ID;//展示ID
    private TextView tv_person_slogan;//个性签名
    private TextView tv_person_name;//用户名称

    /**
     * Replaced on each successful details response; null before that, so the click handlers and
     * voiceOrVideoSetting check it before sending it anywhere.
     */
    private UserBean user;//用户数据
    private MyDetailsEntity myDetailsEntity;
    /**
     * Read by the switch touch listeners; voiceOrVideoSetting sets it to false when it sends a
     * request, and unlockSwitchesLater sets it back to true.
     */
    private boolean switchesEnabled = true;
    /**
     * The getMyDetails requests of the current view, cleared in onDestroyView.
     */
    private final CompositeSubscription detailsSubscriptions = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The false flag leaves attaching the view to the fragment machinery instead of adding it
        // to container here.
        View view = inflater.inflate(R.layout.main3_my_root_fragment, container, false);
        // Binding must come first because every setup call below and every listener reads the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        initView(view);//初始化控件
        SoundView myVoice = view.findViewById(R.id.my_voice);
        myVoice.setData("......");
        // The first details request; onResume issues another one, and both end in setData if they
        // succeed.
        getMyDetails();
        loginOut(view);

        // The switch listeners are in place before any details response arrives on the main
        // thread, so setData's setChecked calls always reach them, which is why they filter on
        // isPressed.
        setVoiceOrVideo();

        setVoiceOrVideoPrice();

        return view;
    }

    /**
     * Both price rows open SetPriceActivity with the current user and a name extra that tells it
     * whether the video or the voice price is being set.
     */
    private void setVoiceOrVideoPrice() {
        //设置视频价格，点击后跳转
        llItemSwRightVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a fetched profile there is nothing to pass, so a toast is shown instead
                // of opening the screen.
                if (user != null) {
                    Intent intent = new Intent(getActivity(), SetPriceActivity.class);
                    intent.putExtra("userInfo", user);
                    intent.putExtra("name", "视频");//视频
                    startActivity(intent);
                } else {
                    showNoUserInfo();
                }
            }
        });

        //设置语音价格，点击后跳转
        llItemSwRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    Intent intent = new Intent(getActivity(), SetPriceActivity.class);
                    intent.putExtra("userInfo", user);
                    intent.putExtra("name", "语音");//语音
                    startActivity(intent);
                } else {
                    showNoUserInfo();
                }
            }
        });
    }

    /**
     * 主播视频、语音是否接受呼叫设置
     */
    private void setVoiceOrVideo() {
        //按视频
        swVideo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setData calls setChecked on this switch after every detail fetch, which also fires
            // this listener; only a change the user pressed reaches voiceOrVideoSetting, so
            // refreshing the screen never sends a setting request.
            if (!buttonView.isPressed()) return;
            voiceOrVideoSetting(1, isChecked);
        });
        //按语音
        swVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            voiceOrVideoSetting(0, isChecked);
        });

        swVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Consuming the touch keeps the switch from toggling while switchesEnabled is
                // false, which lasts from the moment a request is sent until one second after its
                // response or error.
                return !switchesEnabled; //switchesEnabled为false时拦截touch，请求完成后恢复

            }
        });
        swVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return !switchesEnabled; //switchesEnabled为false时拦截touch，请求完成后恢复

            }
        });
    }

    /**
     * Builds the setting form from all four of the user's current values and then overrides only
     * the flag for the given type (0 voice, 1 video), so the other call type is sent unchanged. A
     * checked switch means calls are accepted, sent as close flag 0; unchecked sends 1. Example:
     * turning voice off gives type 0, isChecked false, setClosevoicecall(1), while the video flag
     * keeps whatever user holds.
     */
    private void voiceOrVideoSetting(int type, boolean isChecked) {
        // Returns before the switches are locked, so no request is sent and switchesEnabled is
        // left as it was.
        if (user == null)
            return;
        VideoAndVoiceSetFormEntity videoAndVoiceSetFormEntity = new VideoAndVoiceSetFormEntity();
        videoAndVoiceSetFormEntity.setUserId(user.getId());
        videoAndVoiceSetFormEntity.setSetClosevoicecall(user.getClosevoicecall());
        videoAndVoiceSetFormEntity.setSetClosevideocall(user.getClosevideocall());
        videoAndVoiceSetFormEntity.setSetVideoprice(user.getVideoprice());
        videoAndVoiceSetFormEntity.setSetVoiceprice(user.getVoiceprice());
        videoAndVoiceSetFormEntity.setType(type);
        // Mirrors the flag put into the form so the same value can be written into user once the
        // server accepts it.
        Integer voiceOrVideoIsChecked = 0;
        if (type == 0)   //按语音
        {
            if (isChecked)//选中，0表示接收
            {
                voiceOrVideoIsChecked = 0;
                videoAndVoiceSetFormEntity.setSetClosevoicecall(0);
            } else {
                voiceOrVideoIsChecked = 1;
                videoAndVoiceSetFormEntity.setSetClosevoicecall(1);//不选中，1表示不接收
            }

        } else {      //按视频
            if (isChecked)//选中，0表示接收
            {
                voiceOrVideoIsChecked = 0;
                videoAndVoiceSetFormEntity.setSetClosevideocall(0);
            } else {
                voiceOrVideoIsChecked = 1;
                videoAndVoiceSetFormEntity.setSetClosevideocall(1);//不选中，1表示不接收
            }
        }
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", context, "yykjandroidaccount_token");
        // Locked before the request is made so a second tap while it runs is consumed by the touch
        // listeners.
        switchesEnabled = false;
        // The anonymous observer can only read an effectively final local, hence this copy.
        Integer finalVoiceOrVideoIsChecked = voiceOrVideoIsChecked;
        // The request runs on a new thread and its callbacks come back on the main thread, where
        // the views and user are touched.
        ApiEngine.getInstance().getApiService().queryVideoAndVoiceSetting(videoAndVoiceSetFormEntity, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(context) {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // On failure user keeps its old flag and the switch stays where the user
                        // moved it; the next details fetch sets the switch from the server's value
                        // again.
                        unlockSwitchesLater();
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Updating user here means the next request for the other call type
                        // carries this new value instead of the old one.
                        if (type == 0)
                            user.setClosevoicecall(finalVoiceOrVideoIsChecked);
                        else
                            user.setClosevideocall(finalVoiceOrVideoIsChecked);
                        unlockSwitchesLater();
                    }
                });
    }

    /**
     * new Handler() uses the looper of the calling thread, which is the main thread because the
     * callbacks above observe on it; the flag turns true 1000 ms later.
     */
    private void unlockSwitchesLater() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switchesEnabled = true;
            }
        }, 1000);
    }

    /**
     * APP退出
     *
     * @param view
     */
    private void loginOut(View view) {
        // Clears the whole account preferences file, including the token getMyDetails reads, then
        // opens the login screen and disconnects RongIM; an exception from one step skips the
        // steps after it and is only printed.
        view.findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击退出将sharedpreferences中的用户信息移除，同时融云断开连接
                try {
                    SharedPreStorageMgr.getIntance().clear("yykjandroidaccount", MyFragment.this.getContext(), null);
                    Login0Activity.start(MyFragment.this.getContext());
                    //融云断开连接
                    RongIM.getInstance().disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //初始化控件
    private void initView(View view) {
        // Fills the plain view fields; these, not the @BindView ones, are the ones setData writes
        // most values into.
        tv_person_name = view.findViewById(R.id.tv_person_name);
        tv_person_slogan = view.findViewById(R.id.tv_person_slogan);
        img_show_isVip = view.findViewById(R.id.img_show_isVip);
        img_show_gender = view.findViewById(R.id.img_show_gender);//性别图标
        tv_show_person_age = view.findViewById(R.id.tv_show_person_age);//年龄
        tv_show_m_gender = view.findViewById(R.id.tv_show_m_gender);//性别
        shapeImg = view.findViewById(R.id.shapeImg);//头像
        tv_show_followCount = view.findViewById(R.id.tv_show_followCount);// 我关注的
        tv_show_toCount = view.findViewById(R.id.tv_show_toCount);//关注我的
        tv_show_accessCount = view.findViewById(R.id.tv_show_accessCount);
        tv_show_person_wealth = view.findViewById(R.id.tv_show_person_wealth);
        tv_show_ID = view.findViewById(R.id.tv_show_ID);
        tvVipTitle = view.findViewById(R.id.t);//vip（礼物）
        tvWalletTitle = view.findViewById(R.id.t2);//VIP（钱包）
        tv_videoPrice = view.findViewById(R.id.tv_videoPrice);//视频价格
        tv_voicePrice = view.findViewById(R.id.tv_voicePrice);//语音价格
    }

    /**
     * Runs only from a successful details response on the main thread. Takes user from the entity,
     * caches mobile, nickname and avatar in preferences, fills the shared views, then lays out the
     * gender-specific part: gender 0 gets VIP state and hidden price panels, any other value gets
     * gift count and visible prices.
     */
    @SuppressLint("SetTextI18n")
    private void setData(MyDetailsEntity myDetailsEntity) {
        user = myDetailsEntity.getUser();
        // The mobile number is kept as the stored account name.
        SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", context, "yykjandroidaccount_account", user.getMobile());
        tv_person_name.setText(user.getNickname());//姓名
        tvLevel.setText("LV." + user.getUserlevel());//等级
        // A null slogan shows empty text instead of the word null.
        tv_person_slogan.setText(user.getSlogan() == null ? "" : ("" + user.getSlogan()));//签名
        tv_show_person_age.setText((user.getAge()) + "岁");//年龄
        tv_show_followCount.setText("" + myDetailsEntity.getFollowCount());//我关注的人数
        tv_show_toCount.setText("" + myDetailsEntity.getToCount());//关注我的人数
        tv_show_accessCount.setText("" + myDetailsEntity.getAccessCount());//访客数量
        tv_show_person_wealth.setText("" + user.getWealth()); //年收益收益(攻略价格)
        tv_show_ID.setText("" + user.getId()); //用户ID
        // If the avatar fails to load, the loading drawable stays in the avatar view.
        Glide.with(context).load(user.getAvatar()).error(R.drawable.glide_bg_loading).into(shapeImg);//头像

        // Concatenating with an empty string stores the text null when the nickname or avatar is
        // null.
        SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", context, "yykjandroidaccount_nickname", ("" + user.getNickname()));//用户名称
        SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", context, "yykjandroidaccount_avatar", ("" + user.getAvatar()));//用户头像

        // 0 selects the male (paying) layout below; every other value takes the female layout.
        userGender = user.getGender(); //gender 性别  0代表男生，1代表女生
        // These calls fire the checked-change listeners, but isPressed is false here, so no
        // setting request is sent.
        swVideo.setChecked(user.getClosevideocall() == 0);//按视频
        swVoice.setChecked(user.getClosevoicecall() == 0);//按语音
        if (userGender == 0) //gender 性别  0代表男生，1代表女生
        {
            //判断vip是否过期
            String vipdate = user.getVipdate();
            //vip到期时间
            if (TimeUtil.isOver(vipdate) > 0) {
                String deadTime = TimeUtil.dealDateFormat(vipdate);
                tvShowDeadTime.setText(deadTime + " 到期");
                // The VIP state is cached as the text 1 or 0 in the same preferences file.
                SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", context, "yykjandroidaccount_isVip", "1");
                img_show_isVip.setVisibility(View.VISIBLE);
                img_show_isVip.setImageResource(R.mipmap.vip);
            } else {
                tvShowDeadTime.setText("开通会员");
                SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", context, "yykjandroidaccount_isVip", "0");
                img_show_isVip.setVisibility(View.VISIBLE);
                img_show_isVip.setImageResource(R.mipmap.vip_black);
            }
            //缓存普通用户数据
            SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", context,
                    "yykjandroidaccount_userName", user.getNickname());
            tvVipTitle.setText(getActivity().getResources().getString(R.string.vip2));//vip（礼物）
            tvWalletTitle.setText(getActivity().getResources().getString(R.string.wallet));//VIP（钱包）
            img_show_gender.setImageResource(R.mipmap.main3_my_fragment_my_top_young);//性别图标
            tv_show_m_gender.setText(R.string.rc_gender_male);//性别
            // For gender 0 the price panels are hidden, so the price click listeners set in
            // setVoiceOrVideoPrice can only be reached for other genders.
            llItemSwLeft.setGravity(Gravity.RIGHT);//居右对齐
            llItemSwRight.setVisibility(View.GONE);//隐藏

            llItemSwLeftVideo.setGravity(Gravity.RIGHT);//居右对齐
            llItemSwRightVideo.setVisibility(View.GONE);//隐藏

            llItemSwLeftMsg.setGravity(Gravity.RIGHT);//居右对齐
            llItemSwRightMsg.setVisibility(View.GONE);//隐藏

            // Gender 0 shows the recharge coin balance, while the other branch shows the income
            // coin balance in the same view.
            tvShowDiamonds.setText("" + user.getRechargecoins());//钻石数
        } else {
            // For users other than gender 0 this view shows the number of gifts received instead
            // of a VIP expiry.
            tvShowDeadTime.setText(myDetailsEntity.getGiftCount() + " 件"); //礼物数量
            img_show_isVip.setVisibility(View.GONE);
            tvVipTitle.setText(getActivity().getResources().getString(R.string.vip3));
            tvWalletTitle.setText(getActivity().getResources().getString(R.string.diamond));
            img_show_gender.setImageResource(R.mipmap.female_show_gender);//性别图标
            tv_show_m_gender.setText(R.string.rc_gender_female);
            llItemSwLeft.setGravity(Gravity.LEFT);
            llItemSwRight.setVisibility(View.VISIBLE);
            // Prices are shown as the raw number followed by the unit string resource.
            tv_videoPrice.setText(user.getVideoprice() + getString(R.string.unit));//视频价格
            llItemSwLeftVideo.setGravity(Gravity.LEFT);
            llItemSwRightVideo.setVisibility(View.VISIBLE);
            tv_voicePrice.setText(user.getVoiceprice() + getString(R.string.unit));
            llItemSwLeftMsg.setGravity(Gravity.LEFT);
            llItemSwRightMsg.setVisibility(View.VISIBLE);

            tvShowDiamonds.setText("" + user.getIncomecoins());//钻石数
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again here makes values changed in screens opened from this page visible when
        // the user comes back.
        getMyDetails();
    }

    /**
     * 获取个人信息
     */
    private void getMyDetails() {
        // After logout this key is gone from preferences, so the request is made with whatever
        // getStringValue returns for a missing key.
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getActivity(), "yykjandroidaccount_token");
        // Each subscription is added so onDestroyView can cancel requests whose views no longer
        // exist.
        detailsSubscriptions.add(ApiEngine.getInstance().getApiService().getMyDetails(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyDetailsEntity>(getContext()) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNext(MyDetailsEntity myDetailsEntity) {
                        // Only a response whose msg equals success updates the page; any other
                        // message leaves the views and user as they were.
                        if (myDetailsEntity.getMsg().equals("success"))
                            setData(myDetailsEntity);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Details requests still running would fill views that are gone; they are dropped here.
        detailsSubscriptions.clear();
        // Unbinding comes after the subscriptions are cleared, so no pending response can write
        // into views that were released.
        unbinder.unbind();
    }

    /**
     * 点击事件
     *
     * @param view 点击View
     */

    @OnClick({R.id.ll_follow, R.id.ll_fensi, R.id.ll_visitor, R.id.top_right_0,
            R.id.ll_my_task, R.id.shapeImg, R.id.ll_beauty, R.id.img_edit_my,
            R.id.rl_VIP, R.id.rl_my_wallet, R.id.top_qiandao, R.id.ll_personId})
    public void onViewClicked(View view) {
        // Dispatches the @OnClick ids above; the cases that pass user to another screen all check
        // it for null first, except the VIP case.
        switch (view.getId()) {
            case R.id.top_right_0:
                //设置----------------------
                Intent intent = new Intent(getActivity(), MySettingActivity.class);
                startActivity(intent);
                break;
            case R.id.img_edit_my:
            case R.id.shapeImg:
                if (user != null) {
                    //头像、文字整体点击----------------------
                    //跳转到人物详细资料页面  edit
                    Intent intent1 = new Intent(getActivity(), MyDetailsActivity.class);
                    intent1.putExtra("userInfo", user);
                    startActivity(intent1);
                } else {
                    showNoUserInfo();
                }
                break;
            // Follow, fans and visitors share one screen, told apart by the position 1, 2 or 3.
            case R.id.ll_follow: //我关注的
                //关注
                startActivityByPosition(1);
                break;
            case R.id.ll_fensi: //关注我的
                //粉丝
                startActivityByPosition(2);
                break;
            case R.id.ll_visitor: //谁看过我的
                //访客
                startActivityByPosition(3);
                break;
            case R.id.rl_my_wallet:
                if (user != null) {
                    //我的钱包
                    Intent intent5 = new Intent(getActivity(), MyWalletActivity.class);
                    intent5.putExtra("userInfo", user);
                    // The wallet screen also gets the gender, which is 0 until the first
                    // successful fetch.
                    intent5.putExtra("gender", userGender);
                    startActivity(intent5);
                } else {
                    showNoUserInfo();
                }

                break;
            case R.id.rl_VIP:
                try {
                    // Gender 0 opens the VIP purchase screen and any other value opens the
                    // received-gifts screen with the user id; if user is null the call here throws
                    // and the catch leaves the switch without opening anything.
                    if (user.getGender() == 0) {
                        startActivity(new Intent(getActivity(), ToBeVipActivity.class));
                    } else {
                        Intent intent4 = new Intent(getActivity(), ReceiveGiftActivity.class);//礼物
                        intent4.putExtra("userId", user.getId());
                        startActivity(intent4);
                    }
                } catch (Exception e) {
                    break;
                }
                break;
            case R.id.ll_my_task:
            case R.id.top_qiandao:
                //我的任务
                if (user != null) {
                    Intent intent3 = new Intent(getActivity(), MyTaskActivity.class);
                    intent3.putExtra("userInfo", user);
                    startActivity(intent3);
                } else {
                    showNoUserInfo();
                }
                break;
            case R.id.ll_personId:
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", tvShowID.getText().toString().trim()));
                break;
            case R.id.ll_beauty://美图
                // The camera screen opens only when both storage read and camera permissions are
                // already granted; otherwise both are requested with code 1, handled in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(requireContext(), GLSurfaceViewCameraActivity.class));
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param position 用于判断跳转
     */
    private void startActivityByPosition(int position) {
        if (user != null) {
            Intent intent2 = new Intent(getActivity(), AboutOtherActivity.class);
            intent2.putExtra("position", position);
            intent2.putExtra("userInfo", user);
            startActivity(intent2);
        } else {
            showNoUserInfo();
        }
    }

    private void showNoUserInfo() {
        // The shared fallback for every action that needs a fetched profile.
        Toast.makeText(context, R.string.no_userinfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.isResumed()) {
            //加载数据
            this.onResume();
            this.getMyDetails();
            //可以见了
        } else if (!isVisibleToUser) {
            //不可见
            this.onPause();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The results follow the order of the request array, storage first and camera second, and
        // both must be granted; any other request code, or a shorter result array, shows the
        // refusal toast.
        if (requestCode == 1 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(requireContext(), GLSurfaceViewCameraActivity.class));
        } else {
            Toast.makeText(requireContext(), "用户拒绝了权限", Toast.LENGTH_SHORT).show();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Setting a click handler on the root makes it clickable, so taps on empty parts of the page
     * are consumed here and do nothing.
     */
    @OnClick(R.id.main3_my_root)
    public void onViewClicked() {
    }
}
