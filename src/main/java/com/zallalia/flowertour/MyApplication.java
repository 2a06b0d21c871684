/*
 * Sets up the process when the app starts: it initialises the analytics, database, image, network,
 * beauty-filter, push, instant-messaging and crash-reporting SDKs in onCreate, then records the
 * screen size in static fields. It registers lifecycle callbacks that count started activities, so
 * that the first one to start triggers a "strategy" request using the stored access token. IM
 * connection changes and received messages are turned into RxBus events addressed to NewsFragment,
 * and a force-hangup message ends the current call. The static context, the screen size fields and
 * count are state shared with the rest of the app. A default uncaught-exception handler is
 * installed last, so it chains to whatever handler the earlier SDK setup left in place.
 */
package com.zallalia.flowertour;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import cn.tillusory.sdk.TiSDK;

import com.bun.miitmdid.core.JLibrary;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.faceunity.nama.FURenderer;
import com.igexin.sdk.PushManager;
import com.zallalia.flowertour.main2.chatwindow.messagebean.enumpack.YcIMMessage;
import com.zallalia.flowertour.main2.chatwindow.plugin.provider.GetGiftMessageItemProvider;
import com.zallalia.flowertour.main2.chatwindow.plugin.provider.GiftMessageItemProvider;
import com.zallalia.flowertour.main3.common.YcDisplayImageLoader;
import com.zallalia.flowertour.main3.utils.LogUtils;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.rxbus.RxBus;
import com.zallalia.flowertour.rxbusbean.ConnectStatus;
import com.zallalia.flowertour.rxbusbean.NewsFragmentConversationNoty;
import com.zallalia.flowertour.rxbusbean.RxbusObjectType;
import com.zallalia.flowertour.utils.AppManager;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.utils.SharedPreUser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import io.rong.callkit.entity.GetGiftMessage;
import io.rong.callkit.entity.GiftEntity;
import io.rong.calllib.RongCallClient;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

import okhttp3.ResponseBody;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyApplication extends LitePalApplication {

    public static final String TAG = MyApplication.class.getName();//日志
    private final String appKey = "YOUR_RONG_APP_KEY";//融云的秘钥
    /**
     * Defaults that other code reads until initScreenWidth overwrites them in onCreate with the
     * real pixel size of the default display.
     */
    public static int myScreenWidth = 375;
    public static int myScreenHeight = 667;
    public String umKey = "YOUR_UMENG_APP_KEY";//友盟的秘钥
    private int maxImgCount;// 允许选择图片最大数
    /**
     * Null until onCreate assigns it; getContext returns this same reference.
     */
    public static Context context;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which comes before onCreate and before any Activity is
        // created, passing this application and 360.0F to the helper.
        new PercentageScreenHelper(this, 360.0F).activate();
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must stay ahead of the SDK calls below, because TiSDK.init and the RongIM/RongIMClient
        // init calls read MyApplication.context.
        context = this;
        //初始化友盟
        UMConfigure.setLogEnabled(true);
        // Only the pre-initialisation happens here; the full UMConfigure.init call is made in
        // initThirdSDK, and only when the stored flag allows it.
        UMConfigure.preInit(this, umKey, "oppo");
        //初始化数据库
        LitePal.initialize(this);
        MultiDex.install(this);
        // Replaces the 375x667 defaults with the display's actual widthPixels and heightPixels.
        initScreenWidth();
        //初始化Fresco
        Fresco.initialize(this);
        //初始化网络框架
        ApiEngine.init(this);
        //初始化FURenderer
        FURenderer.initFURenderer(this);
        //初始化TiSDK美颜
        TiSDK.init("YOUR_TISDK_KEY", MyApplication.context);
        // On API 24 and above, the process VM policy is replaced with one built from a new,
        // default builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //file类型的Uri不能直接使用意图传播，因此需要添加以下内容
            StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder1.build());
            builder1.detectFileUriExposure();
        }
        //初始化融云及push
        if (true) {
            // The push configuration is set before RongIM.init, so the IM SDK starts with these
            // vendor push channels enabled.
            RongPushClient.setPushConfig(new PushConfig.Builder().enableMiPush("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")//小米推送
                    .enableHWPush(true)//华为
                    .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")//oppo
                    .enableVivoPush(true)//vivo
                    .build());
            // 融云SDK初始化
            RongIM.init(context, appKey);
            // Both the UI kit and the client library are initialised with the same appKey before
            // initExtensionModule uses RongIM.getInstance().
            RongIMClient.init(context, appKey);
            // 初始化Rsplugin和注册新消息
            initExtensionModule();
            initImagePicker();
             // If registering the lifecycle callbacks fails, the exception is only printed and
             // startup continues, leaving count at 0 and AppManager unfed.
             try {
                 initActivityLifeCycle();
             } catch (Exception e) {
                 e.printStackTrace();
            }
            // The third-party SDKs start only when the stored boolean "yc_first" is true;
            // initThirdSDK is public, so they can be started later instead.
            if (SharedPreUser.getIntance().getBooleanValue("yykjandroidhabit", this, "yc_first")) {
                initThirdSDK();
            }
            // This is installed after every SDK above has been set up. It hands each crash on to
            // the default handler set before it (Bugly's, when initThirdSDK ran above).
            setLog();
        }
    }

    /**
     * Starts the device-identifier library, Bugly crash reporting (with its debug flag false), the
     * Getui push manager and the full Umeng init. When this runs from onCreate, it comes before
     * setLog, so Bugly's handler becomes the one that setLog chains to.
     */
    public void initThirdSDK(){
        JLibrary.InitEntry(context);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        PushManager.getInstance().initialize(this);
        UMConfigure.init(this,umKey,"oppo",UMConfigure.DEVICE_TYPE_PHONE,"");
        System.out.println("================initSDK");
    }

    /**
     * Registers one callback object for the whole process; count holds the number of activities
     * that are started and not yet stopped.
     */
    private void initActivityLifeCycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Paired with finishActivity in onActivityDestroyed, so AppManager tracks the
                // activities that are created and not yet destroyed.
                AppManager.getAppManager().addActivity(activity);
                System.out.println("-------------->activityOnCreate:"+activity.getLocalClassName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A count of 0 means no activity was visible, so this covers both a cold start and
                // a return from the background. The request runs on a new thread, its result is
                // delivered on the main thread, and errors are ignored.
                if(count == 0)
                {
                    try {
                        String accessToken = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", context, "yykjandroidaccount_token");
                        ApiEngine.getInstance().getApiService().strategy(accessToken)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<ResponseBody>(context) {
                            @Override
                            public void onNext(ResponseBody payload) {
                                super.onNext(payload);
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Incrementing after the check means only the 0 to 1 change sends the request. For
                // example, A starts (0 to 1, request sent), B starts (1 to 2), A stops (2 to 1),
                // then B stops (1 to 0, the background log line).
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decrementing before the test means 0 here marks the moment the last started
                // activity stopped.
                count--;
                if(count == 0)
                {
                    Log.v("viclee", ">>>>>>>>>>>>>>>>>>>切到后台" + "  lifecycle");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().finishActivity(activity);
            }
        });
        }

    /**
     * Unsynchronised public counter; it is changed only from the lifecycle callbacks, which
     * Android delivers on the main thread.
     */
    public int count;

    /**
     * 初始化RsPlugin
     */
    private void initExtensionModule() {
        // Each custom message class is registered together with the item provider that renders it
        // in the conversation list.
        RongIM.registerMessageType(GiftEntity.class);//融云礼物消息模型
        RongIM.getInstance().registerMessageTemplate(new GiftMessageItemProvider());//融云礼物消息样式
        RongIM.registerMessageType(GetGiftMessage.class);
        RongIM.getInstance().registerMessageTemplate(new GetGiftMessageItemProvider());
        //连接状态监听
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
                System.out.println("融云状态0" + status.getMessage());
                ConnectStatus connectStatus = new ConnectStatus();
                connectStatus.setSender("com.zallalia.flowertour.MyApplication");
                connectStatus.setReceiver("com.zallalia.flowertour.main2.NewsFragment");
                connectStatus.setEventType(RxbusObjectType.single);
                connectStatus.setValue(status.getValue());
                connectStatus.setMessage(status.getMessage());
                RxBus.getDefault().post(connectStatus);
            }
        });
        // Returns null for every user id, so this provider supplies no user info.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                 return null;
            }
        },true);
        // A second receive listener, the wrapper variant, is set just below.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(final Message message, int left) {
                 return false;
            }
        });
        try
        {
            RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener()
            {
                @Override
                public boolean onReceived(final Message message, int left, boolean hasPackage, boolean offline)
                {
                    // Prefixing "" turns a null object name into the string "null", so the
                    // comparison cannot throw.
                    if(("" + message.getObjectName()).equals("app:ForceHangupMsg"))
                    {
                        String sex = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_gender");
                        // Gender "0" shows the low-balance toast at once. Any other value waits
                        // 1100 ms on a background thread and then posts a different toast through
                        // the main looper, because a Toast has to be shown from a looper thread.
                        if(sex.equals("0") ) {
                            Toast.makeText(MyApplication.this,"余额不足,请充值...",Toast.LENGTH_SHORT).show();
                        }else{
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        sleep(1100);
                                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MyApplication.this,"对方余额不足",Toast.LENGTH_LONG).show());
                                        return;
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }
                        // Hangs up only when a call client and a current session both exist. This
                        // message type returns true, while all other messages fall through and
                        // return false.
                        if(RongCallClient.getInstance() != null && RongCallClient.getInstance().getCallSession() != null)
                        {
                            RongCallClient.getInstance().hangUpCall(RongCallClient.getInstance().getCallSession().getCallId());
                        }
                        return true;
                    }
                    // Every message other than the force-hangup one is announced to NewsFragment
                    // so it can refresh its conversation list.
                    NewsFragmentConversationNoty newsFragmentConversationNoty = new NewsFragmentConversationNoty();
                    newsFragmentConversationNoty.setSender("com.zallalia.flowertour.MyApplication");
                    newsFragmentConversationNoty.setReceiver("com.zallalia.flowertour.main2.NewsFragment");
                    newsFragmentConversationNoty.setEventType(RxbusObjectType.single);
                    RxBus.getDefault().post(newsFragmentConversationNoty);
                    return false;
                }
            });
        }catch (Exception e)
        {
            // A failure while setting the listener is logged, and the rest of the setup still
            // runs, including registering the message type and connecting.
            LogUtils.showLog("Myapplication - RongIM Exception"+e.toString());
        }
        RongIM.registerMessageType(YcIMMessage.class);
        String mIMToken = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_imtoken");
        // Connects only when a non-empty IM token was stored earlier. On success, the returned
        // user id is saved under "yykjandroidaccount_id1".
        if(!mIMToken.equals("")){
            RongIMClient.connect(mIMToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", context, "yykjandroidaccount_id1", s + "");
                    System.out.println("当前融云的userid=" + s);
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    System.out.println("当前融云的connectionErrorCode=" + errorCode);
                    Log.e("TAG", "onError: -----------"+errorCode );
                }
                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) { }
            });
        }
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        // Configures the shared picker singleton: multi-select up to 9 images, camera button
        // shown, cropping off, and the focus box and output both 1000x1000 pixels.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new YcDisplayImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                           //显示拍照按钮
        imagePicker.setCrop(false);                                //不允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                         //是否按矩形区域保存
        // This is the only place maxImgCount is set, so the picker's limit and this field always
        // match.
        maxImgCount = 9;
        imagePicker.setSelectLimit(maxImgCount);                    //选中数量限制
        imagePicker.setMultiMode(true);                                                     //多选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(1000);                            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(1000);
        imagePicker.setOutPutX(1000);                              //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);
    }

    private void setLog() {
        // The current default handler is captured before it is replaced, so crashes still reach it
        // (Bugly's, when initThirdSDK ran) after the log is written.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Each crash overwrites cacheDir/error.log, because PrintWriter(File) truncates
                // the file. Only the latest stack trace is kept. The crash then goes to the
                // previous handler (crash reporting), and the process exits with status 0.
                String path = getCacheDir() + File.separator + "error.log";
                File file = new File(path);
                if(file.exists()) {
                    file.mkdir();
                }
                try {
                    PrintWriter pw = new PrintWriter(file);
                    e.printStackTrace(pw);
                    pw.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
                // The previous handler may be null when nothing was installed before; in that case
                // the trace is only written to the file.
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
                // 退出应用
                System.exit(0);
            }
        });
    }


    /**
     * 初始化屏幕宽度
     */
    private void initScreenWidth() {
        // The values come from the default display as it is oriented at startup, in pixels rather
        // than dp, so width and height swap if the app starts in landscape.
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);

        myScreenHeight = mDisplayMetrics.heightPixels;
        myScreenWidth = mDisplayMetrics.widthPixels;
    }
}
