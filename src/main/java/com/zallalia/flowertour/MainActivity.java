/*
 * Decides from stored account values whether the user may enter; if so, it builds a three-page tab
 * screen and starts a version check, a permission request and WeChat registration, and otherwise
 * it finishes itself. In either case it installs a handler for the answer button of incoming
 * calls: it may first ask the server about the balance, then it posts a code to the Handler, which
 * accepts the call or shows a dialog or toast. On every resume it reads the location if permitted,
 * uploads a device snapshot and swaps the first Rong extension module. The back key puts the task
 * in the background instead of closing the screen.
 */
package com.zallalia.flowertour;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.zallalia.flowertour.adapter.ViewPagerAdapter;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.component.NoScrollViewPager;
import com.zallalia.flowertour.dialog.InsufficientBalanceDialog;
import com.zallalia.flowertour.login.Login0Activity;
import com.zallalia.flowertour.login.Login4AuditActivity;
import com.zallalia.flowertour.login.util.AndroidInfo;
import com.zallalia.flowertour.main0.HomeFragment;
import com.zallalia.flowertour.main0.HomeFragmentV3;
import com.zallalia.flowertour.main1.FoundFragment;
import com.zallalia.flowertour.main2.NewsFragment;
import com.zallalia.flowertour.main2.chatwindow.test.MyExtensionModule;
import com.zallalia.flowertour.main3.DiamondInvestActivity;
import com.zallalia.flowertour.main3.MyFragment;
import com.zallalia.flowertour.main3.entity.BaseEntity;
import com.zallalia.flowertour.main3.entity.VersionEntity;
import com.zallalia.flowertour.main3.utils.AndroidLocationManager;
import com.zallalia.flowertour.main3.utils.LocationUtils;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.base.GiftConfigEntity;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.activity.UserPhoneInfo;
import com.zallalia.flowertour.network.entity.main3.ProductListEntity;
import com.zallalia.flowertour.update.UpdateUiAlertDialog;
import com.zallalia.flowertour.utils.AppManager;
import com.zallalia.flowertour.utils.CommonUtilKt;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.utils.SharedPreUser;
import com.zallalia.flowertour.weight.ShapeImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.callkit.manage.SingleCallClickManager;
import io.rong.callkit.utils.SharedPreUserInfoRong;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.InternalModuleManager;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the tab bar's badge-dismiss listener and as NewsFragment's message listener, which
 * drives the new-message dot through sendContent.
 */
public class MainActivity extends BaseFragmentActivity implements BadgeDismissListener, NewsFragment.MessageListener {
    private NoScrollViewPager mViewPager;
    /**
     * The tab bar reads these three annotated arrays; index i of each describes tab i, so their
     * order must match the fragments list built in onCreate (home, news, my).
     */
    @Titles
    private static final int[] mTitles = {R.string.main_tab_title1, R.string.main_tab_title3, R.string.main_tab_title4};
    @SeleIcons
    private static final int[] mSelectIcons = {R.mipmap.main_tab_icon_01, R.mipmap.main_tab_icon_03, R.mipmap.main_tab_icon_04};
    @NorIcons
    private static final int[] mNormalIcon = {R.mipmap.main_tab_icon_01_off, R.mipmap.main_tab_icon_03_off, R.mipmap.main_tab_icon_04_off};

    private JPTabBar mTabBar;
    private HomeFragment homeFragment;
    private HomeFragmentV3 homeFragmentV3;
    private FoundFragment foundFragment;
    private MyFragment myFragment;
    private NewsFragment newsFragment;
    /**
     * Read once in onCreate after checkIsAudit passes; initDiamonds and updateUserInfo send it
     * with their requests.
     */
    private String token;
    /**
     * Filled by checkIsAudit, so onCreate must call that first before comparing it against "0".
     */
    private String tempgender;
    /**
     * Shown or hidden by sendContent; it is only looked up in the branch where the account check
     * passed.
     */
    private ShapeImageView img_show_new_message;
    /**
     * Used both to create the WeChat API object and to register the app, here and again on every
     * refresh broadcast.
     */
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private IWXAPI api;
    /**
     * Held so onDestroy can unregister it; it stays null when regToWx never ran.
     */
    private BroadcastReceiver wxReceiver;
    /**
     * Kept in a field so the dialog's own onNo callback can dismiss it.
     */
    UpdateUiAlertDialog updateUiAlertDialog;

    /**
     * CLEAR_TOP reuses a running instance and removes the activities above it; fromNotice 0 leaves
     * the first tab selected.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromNotice", 0);
        context.startActivity(intent);
    }

    /**
     * Filled by initDiamonds with the product list from the server; null until that request
     * succeeds.
     */
    private List<ProductListEntity.ProductListBean> productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // checkIsAudit may already have started a login screen and returned false, in which case
        // this screen just finishes.
        if (checkIsAudit()) {
            setContentView(R.layout.main_root_activity);
            ButterKnife.bind(this);
            token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
            homeFragment = new HomeFragment();
            homeFragmentV3 = new HomeFragmentV3();
            newsFragment = new NewsFragment();

            /**
             * 会话界面
             */
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私信不聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//设置公共服务号非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//设置订阅号非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统聚合显示
                    .build();
            // The fragment receives a conversation-list URI built from the package name, whose
            // query parameters choose per conversation type whether it is shown aggregated.
            newsFragment.setUri(uri);

            myFragment = new MyFragment();

            mViewPager = findViewById(R.id.main_viewpager);
            // Swiping is turned off, so only the tab bar changes pages.
            mViewPager.setNoScroll(true);
            mTabBar = findViewById(R.id.main_jptabbar);
            mTabBar.setDismissListener(this);
            mTabBar.setUseScrollAnimate(true);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(homeFragmentV3);
            fragments.add(newsFragment);
            fragments.add(myFragment);

            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(adapter);
            // With three pages, a limit of 2 keeps every fragment alive when any tab is shown.
            mViewPager.setOffscreenPageLimit(2);
            // Links the tab bar to the pager so that selecting a tab switches the page.
            mTabBar.setContainer(mViewPager);
            mViewPager.setCurrentItem(0);
            mTabBar.setSelectTab(0);

            // A value of 1 opens index 1, the news page; any other value stays on the home page.
            int fromNotice = getIntent().getIntExtra("fromNotice", 0);
            if (fromNotice == 1) {
                mViewPager.setCurrentItem(1);
                mTabBar.setSelectTab(1);
            }

            //检查app 版本号
            checkAppVersion();

            //获取权限
            getPermission();

            // The product list is only requested for accounts whose stored gender value is "0".
            if (tempgender.equals("0")) {
                initDiamonds();
            }

            img_show_new_message = findViewById(R.id.img_show_new_message);
            regToWx();
        } else {
            finish();
        }
        // This and everything below run even when the account check failed and finish() was
        // called.
        InternalModuleManager.getInstance().onLoaded();
        // Replaces the answer-button behaviour: for a stored gender of "0" the server is asked
        // first whether the call may go ahead, while any other value posts code 0, which accepts
        // at once.
        SingleCallClickManager.getInstance().setOnClickListener(new SingleCallClickManager.OnClickListener() {
            @Override
            public void onReceiveBtnClick(View v) {
                String tmp_gender = SharedPreUserInfoRong.getIntance().getStringValue("yykjandroidaccount", MainActivity.this, "yykjandroidaccount_gender");
                if (tmp_gender.equals("0")) {
                    // Integer.valueOf below needs the caller id to be a numeric string.
                    RongCallSession profile = RongCallClient.getInstance().getCallSession();
                    System.out.println("------------》点击点击" + profile.getCallerUserId());
                    final Page page = new Page();
                    page.setToUserId(Integer.valueOf(profile.getCallerUserId()));
                    // Type 1 marks an audio call and type 2 a video call for the balance request.
                    if (profile.getMediaType().equals(RongCallCommon.CallMediaType.AUDIO)) {
                        //语音通话
                        page.setType(1);
                    } else {
                        //视频通话
                        page.setType(2);
                    }
                    SharedPreStorageMgr sharedPreStorageMgr = SharedPreStorageMgr.getIntance();
                    String token = sharedPreStorageMgr.getStringValue("yykjandroidaccount", MainActivity.this, "yykjandroidaccount_token");
                    // The reply is turned into Handler codes: code 0 posts 0 (accept); code 500
                    // with type 0, 8 or 9 posts 1, 8 or 9; any other combination posts nothing, so
                    // the call is neither accepted nor explained.
                    ApiEngine.getInstance().getApiService().isBlance(page, token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<BaseEntity>(MainActivity.this) {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Code 3 has no branch in the Handler, so a failed request leaves the
                            // call unanswered with no message.
                            Message msg = Message.obtain();
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            super.onNext(baseEntity);
                            if (baseEntity != null) {
                                if (baseEntity.getCode() == 0) {
                                    Message msg = Message.obtain();
                                    msg.what = 0;
                                    handler.sendMessage(msg);
                                } else if (baseEntity.getCode() == 500) {
                                    if (baseEntity.getType() == 0) {
                                        //钻石不足
                                        Message ms = Message.obtain();
                                        ms.what = 1;
                                        handler.sendMessage(ms);
                                    } else if (baseEntity.getType() == 8) {
                                        //对方关闭语音通话
                                        Message ms = Message.obtain();
                                        ms.what = 8;
                                        handler.sendMessage(ms);
                                    } else if (baseEntity.getType() == 9) {
                                        //对方关闭视频通话
                                        Message ms = Message.obtain();
                                        ms.what = 9;
                                        handler.sendMessage(ms);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // Accounts other than "0" skip the balance check; the Handler then accepts the
                    // current session.
                    Message msg = Message.obtain();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }
        });
        // The gift list is fetched whether or not the account check passed.
        getGifts();
    }

    /**
     * These start as empty strings and 0.0 and keep those values until getLocation succeeds;
     * updateUserInfo sends whatever they hold.
     */
    private String address = "";
    private Double lat = 0.0;
    private Double lng = 0.0;
    private String city = "";
    private String country = "";
    /**
     * Set once the location permission request has been made, so this instance asks at most once;
     * a new instance asks again.
     */
    private boolean locationAsked;

    /**
     * Caches the whole gift configuration as JSON in the Rong preferences, but only when the list
     * has entries; an empty reply or an error leaves any earlier cached value in place.
     */
    private void getGifts() {
        String mToken = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService().giftList(mToken).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<GiftConfigEntity>(this) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }

            @Override
            public void onNext(GiftConfigEntity giftConfigEntity) {
                super.onNext(giftConfigEntity);
                if (giftConfigEntity != null) {
                    if (giftConfigEntity.getList().size() > 0) {
                        Gson gson = new Gson();
                        String strJson = gson.toJson(giftConfigEntity);
                        SharedPreUserInfoRong.getIntance().saveStringValue("yykjandroidaccount_rong", MainActivity.this, "yykjandroidaccount_gift", strJson + "");
                    }
                }
            }
        });
    }

    /**
     * Created as a field with no looper argument, so it runs on the thread that built the
     * activity; it maps codes 0, 1, 8 and 9 to accept, insufficient balance dialog, and two
     * toasts.
     */
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                RongCallSession profile = RongCallClient.getInstance().getCallSession();
                // The caller may have hung up while the balance check was pending.
                if (profile != null) {
                    // Accepts by the id of the session current now, not of the one checked before
                    // the request.
                    RongCallClient.getInstance().acceptCall(profile.getCallId());
                }
            } else if (msg.what == 1) {
                // The dialog is attached to whatever activity AppManager reports as current, not
                // necessarily this one.
                InsufficientBalanceDialog insufficientBalanceDialog = new InsufficientBalanceDialog(AppManager.getAppManager().currentActivity());
                insufficientBalanceDialog.show();
            } else if (msg.what == 8) {
                showToast("对方关闭语音通话");
            } else if (msg.what == 9) {
                showToast("对方关闭视频通话");
            }
        }
    };

    /**
     * Registers the app id once, then again each time the refresh broadcast arrives; the receiver
     * is stored so onDestroy can remove it.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Builds a device snapshot from the cached location fields and system values and uploads it
     * with the stored token; if getVersionName throws, the app version is left unset and the
     * upload still goes ahead.
     */
    private void updateUserInfo() {
        UserPhoneInfo userPhoneInfo = new UserPhoneInfo();
        userPhoneInfo.setAddress(address);
        userPhoneInfo.setApiLv(Build.VERSION.RELEASE);
        try {
            userPhoneInfo.setAppVersion(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        userPhoneInfo.setLatitude(lat);
        userPhoneInfo.setLongitude(lng);
        userPhoneInfo.setBrand(AndroidInfo.getDeviceBrand());
        userPhoneInfo.setPhoneCode(DeviceUtils.getAndroidID());
        userPhoneInfo.setPkgDate(0);
        // Platform 0 is the same value checkAppVersion sends in its query.
        userPhoneInfo.setPlatform(0);
        userPhoneInfo.setMac(DeviceUtils.getMacAddress());
        userPhoneInfo.setCity(city);
        userPhoneInfo.setCountry(country);
        userPhoneInfo.setModel(DeviceUtils.getModel());
        // Errors are ignored, so a failed upload is simply repeated on the next resume.
        ApiEngine.getInstance().getApiService().updateUserInfo(userPhoneInfo, token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<Object>(this) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }


    @Override
    public void showToast(String msg) {
        // Concatenating with "" makes a null message show as the text "null" instead of failing.
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and the task goes to the background, so this activity is kept
        // rather than destroyed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDismiss(int index) {

    }

    /**
     * Requests products with type 0 and stores the returned list in productList; errors leave it
     * unchanged.
     */
    private void initDiamonds() {
        Page page = new Page();
        page.setType(0);
        ApiEngine.getInstance().getApiService().getProductList(page, token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<ProductListEntity>(this) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void onNext(ProductListEntity productListEntity) {
                super.onNext(productListEntity);

                if (productListEntity != null) {
                    productList = productListEntity.getProductList();
                    if (productList != null) {
                        for (int i = 0; i < productList.size(); i++) {
                            productList.get(i).getId();
                        }
                    }
                }

            }
        });
    }


    /**
     * Shows a dialog whose image opens DiamondInvestActivity and then closes the dialog.
     */
    private void showFirstDiamondInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.item_dialog_invest, null);
        ImageView img_new_person_f = dialog_view.findViewById(R.id.img_new_person_f);
        builder.setView(dialog_view);
        final AlertDialog alertDialog = builder.create();
        img_new_person_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, DiamondInvestActivity.class);
                startActivity(i);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Asks for the location and overlay permissions together when any one of them is missing. It
     * uses request code 1, the same code as toGetLocationPermission.
     */
    private void getPermission() {
        //获取位置信息
        if (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.SYSTEM_ALERT_WINDOW") != PackageManager.PERMISSION_GRANTED) {
            // The result is not handled here, so the location is only read on a later
            // toGetLocationPermission call that finds the permissions granted.
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS", "android.permission.SYSTEM_ALERT_WINDOW"}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is refreshed before the Rong modules, and inside refreshLocationAndUser before
        // the upload, so the upload carries any values just read.
        refreshLocationAndUser();
        initRong();
    }

    /**
     * Reads the location only when all three location permissions are held; otherwise it asks for
     * them, once per screen so that a denial is not asked again on every resume, and no location is
     * read on this pass.
     */
    public void toGetLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS") == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        } else if (!locationAsked) {
            locationAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"}, 1);
        }
    }

    /**
     * Starts location and reads the last entry right away; any exception leaves the previous
     * address, city, country and coordinates in place.
     */
    private void getLocation() {
        try {
            AndroidLocationManager androidLocationManager = AndroidLocationManager.getInstance(MainActivity.this);
            androidLocationManager.startLocation();
            AndroidLocationManager.LocationResultEntry locationResultEntry = androidLocationManager.getLastLocationEntry();
            address = locationResultEntry.getAddress();
            city = locationResultEntry.getCityName();
            country = locationResultEntry.getCountry();
            lat = locationResultEntry.getLatitude();
            lng = locationResultEntry.getLongitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: the location is read first so updateUserInfo can send it, then the user
     * details are reloaded.
     */
    private void refreshLocationAndUser() {
        toGetLocationPermission();
        updateUserInfo();
        CommonUtilKt.getMyDetails(this, null);
    }

    /**
     * Runs on every resume; the loop only takes the first module and breaks, and a null or empty
     * list makes the method do nothing.
     */
    private void initRong() {
        // 用自定义模块替换第一个扩展模块
        List<IExtensionModule> mList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (mList != null) {
            for (IExtensionModule iExtensionModule : mList) {
                defaultModule = iExtensionModule;
                break;
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    /**
     * "yes" stores true under yc_first; "no" stores false and logs out, and both close the dialog.
     */
    private void showAlert() {
        try {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
            View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_notice_message, null);
            final TextView yes = dialog_view.findViewById(R.id.yes);
            final TextView no = dialog_view.findViewById(R.id.no);
            builder.setView(dialog_view);
            final android.support.v7.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreUser.getIntance().saveBooleanValue("yykjandroidhabit", MainActivity.this, "yc_first", true);
                    alertDialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreUser.getIntance().saveBooleanValue("yykjandroidhabit", MainActivity.this, "yc_first", false);
                    loginOut();
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the login screen first, then disconnects from Rong; any exception is only printed.
     */
    private void loginOut() {
        try {
            Login0Activity.start(this);
            RongIM.getInstance().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检验账户信息是否有效
     *
     * @return 账户有效时返回 true
     */
    public boolean checkIsAudit() {
        SharedPreStorageMgr sharedPreStorageMgr = SharedPreStorageMgr.getIntance();
        String mToken = sharedPreStorageMgr.getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        // An empty token sends the user to the login screen and blocks entry.
        if (mToken.equals("")) {
            Login0Activity.start(this);
            return false;
        } else {
            // Stored in the field so onCreate can reuse it without reading preferences again.
            tempgender = sharedPreStorageMgr.getStringValue("yykjandroidaccount", this, "yykjandroidaccount_gender");
            if (tempgender.equals("0")) {
                LocationUtils.getCurrentLocationLatLng();
                return true;
            } else if (tempgender.equals("1")) {
                String mAudit = sharedPreStorageMgr.getStringValue("yykjandroidaccount", this, "yykjandroidaccount_isaudit");
                if (mAudit.equals("0")) {
                    LocationUtils.getCurrentLocationLatLng();
                    return true;
                } else {
                    Login4AuditActivity.start(this, "0");
                    return false;
                }
            } else {

                // Any gender value other than "0" or "1" is treated like a missing login.
                Login0Activity.start(this);
                return false;
            }
        }
    }

    /**
     * Builds the update dialog; onNo saves appVersion as the skipped version that checkAppVersion
     * compares against, so that version is not offered again.
     */
    public void checkUpdate(final String appVersion, int isforce, String addr) {
        updateUiAlertDialog = new UpdateUiAlertDialog(this, "需要更新", appVersion, addr, isforce, new UpdateUiAlertDialog.UpdateListener() {
            @Override
            public void onYes() {

            }

            @Override
            public void onNo() {
                updateUiAlertDialog.dismiss();
                //跳过此版本更新
                SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidhabit", MainActivity.this, "yykjandroidaccount_current_app_version", appVersion);

            }
        });

        // The dialog is created just above, so this check only guards against a constructor that
        // shows it itself.
        if (!updateUiAlertDialog.isShowing()) {
            updateUiAlertDialog.show();
        }

    }

    /**
     * Throws NameNotFoundException if the package lookup fails; callers catch it.
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }

    /**
     * 检测APP版本号接口
     */
    private void checkAppVersion() {
        final String app_version = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidhabit", this, "yykjandroidaccount_current_app_version");
        Page page = new Page();
        page.setPlatform(0);
        ApiEngine.getInstance().getApiService().queryVersion(page).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<VersionEntity>(this) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void onNext(VersionEntity versionEntity) {
                super.onNext(versionEntity);
                // Any exception here, such as a missing data block, is swallowed and no dialog
                // appears.
                try {
                    if (versionEntity.getCode() == 0) {
                        VersionEntity.DataBean dataBean = versionEntity.getData();

                        //服务器版本号
                        String serviceVersion = dataBean.getAppversion();

                        if (serviceVersion.equals(app_version)) {
                            return;
                        }

                        //本地版本号
                        String localVersion = getVersionName();
                        if (!serviceVersion.equals(localVersion)) {

                            int isforce = dataBean.getIsforce();
                            String addr = dataBean.getAddr();

                            checkUpdate(serviceVersion, isforce, addr);

                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Moves the task back first, then lets the default back handling run.
        moveTaskToBack(false);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered only when the account passed checkIsAudit.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
    }

    /**
     * Any non-null, non-empty content shows the new-message dot; null or "" hides it.
     */
    @Override
    public void sendContent(String content) {
        if (content != null && !"".equals(content)) {
            img_show_new_message.setVisibility(View.VISIBLE);
        } else {
            img_show_new_message.setVisibility(View.GONE);
        }
    }
}
