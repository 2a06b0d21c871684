package com.zallalia.flowertour.main2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hankkin.library.RefreshSwipeMenuListView;
import com.hankkin.library.SwipeMenu;
import com.hankkin.library.SwipeMenuCreator;
import com.hankkin.library.SwipeMenuItem;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main2.chatlist.MessageAdapter;
import com.zallalia.flowertour.main2.chatwindow.ChatYcActivity;
import com.zallalia.flowertour.main2.newsuido.DoNewsFragmentUi;
import com.zallalia.flowertour.main3.utils.LogUtils;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.UserInfoEntity;
import com.zallalia.flowertour.network.entity.myfragment.MyDetailsEntity;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.rxbus.RxBus;
import com.zallalia.flowertour.rxbus.RxBusSubscriber;
import com.zallalia.flowertour.rxbusbean.ConnectStatus;
import com.zallalia.flowertour.rxbusbean.NewsFragmentConversationNoty;
import com.zallalia.flowertour.rxjava.RxSubscriptions;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import io.rong.calllib.RongCallClient;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主消息界面
 */
public class NewsFragment
        extends UriFragment implements RefreshSwipeMenuListView.OnRefreshListener {

    /**
     * Implemented by the host activity. onAttach casts the activity to this type, so any other
     * host throws ClassCastException.
     */
    public interface MessageListener {
        public void sendContent(String content);
    }

    private MessageListener myListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myListener = (MessageListener) getActivity();
    }

    private static final int REQUEST_MSG_DOWNLOAD_PERMISSION = 1001;
    public static final String TAG = "com.zallalia.flowertour.main2.NewsFragment";
    public TextView now_status;
    private RefreshSwipeMenuListView rsmLv;
    private List<Conversation> data;
    private ListView lv_show_sysMsg;
    private MessageAdapter adapter;
    private int deletedPosition;
    private String avatar;
    private String nickname = "";

    private TextView tv_open_notify;
    private LinearLayout linear_open_notify;

    private boolean isShowWithoutConnected = false;

    private boolean enableAutomaticDownloadMsg;

    private Subscription mRxSubStatus;

    Unbinder unbinder;

    @BindView(R.id.tv_clearMessageUnRead)
    TextView tvClearMessageUnRead;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing in onCreate keeps the connection status subscription across view recreation.
        // Only onDestroy removes it.
        subscribeEvent();
    }

    private void setOnReceiveMessageListener() {
        // Set again on every onResume.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                String objectName = "" + message.getObjectName();
                // The "" + prefix turns a null object name into "null" instead of throwing.
                boolean forceHangupMsg = objectName.equals("app:ForceHangupMsg");
                if (forceHangupMsg) {
                    // A forced hangup message shows a balance toast when the stored value is "0".
                    // In every case it then hangs up any call in progress.
                    String valueAsucc = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", getContext(), "yykjandroidaccount_gender");
                    boolean equals = valueAsucc.equals("0");
                    if (equals) {
                        Toast.makeText(getContext(), "余额不足,请充值...", Toast.LENGTH_SHORT).show();
                    } else {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    sleep(1100);
                                    now_status.post(() -> Toast.makeText(now_status.getContext(), "对方余额不足", Toast.LENGTH_LONG).show());
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                    // Both checks cover the case of no active call, because hangUpCall needs the
                    // current session's call id.
                    if (RongCallClient.getInstance() != null && RongCallClient.getInstance().getCallSession() != null){
                        RongCallClient.getInstance().hangUpCall(RongCallClient.getInstance().getCallSession().getCallId());
                    }

                    // The hangup message returns true and skips the refresh below. Any other
                    // message reloads both lists and returns false.
                    return true;
                }
                getConversationList();
                initSystemMsg();
                return false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is resumed. In that case the real onResume does
        // the loading later, so it is run by hand only when already resumed.
        if (isVisibleToUser && isResumed()) {
            //相当于Fragment的onResume
            onResume();
            // Sends an empty string to the host, the same as after clearing unread counts.
            myListener.sendContent("");
            getConversationList();
            notSendMessageNotice = true;
        } else if (!isVisibleToUser) {
            // The flag is true only while the fragment is visible to the user.
            notSendMessageNotice = false;
            onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxSubscriptions.remove(mRxSubStatus);
    }

    private void subscribeEvent() {
        // The previous subscription is removed first. Resubscribing from onError then does not
        // leave two subscriptions registered.
        RxSubscriptions.remove(mRxSubStatus);
        mRxSubStatus = RxBus.getDefault().toObservable(ConnectStatus.class)
                .subscribe(subscribeEvent_observer);
        RxSubscriptions.add(mRxSubStatus);
    }

    private void setSubscribeEvent_news() {
        // Removed first for the same reason as in subscribeEvent.
        RxSubscriptions.remove(mRxSubStatus_convert);
        mRxSubStatus_convert = RxBus.getDefault().toObservable(NewsFragmentConversationNoty.class)
                .subscribe(subscribeEvent_observer_news);
        RxSubscriptions.add(mRxSubStatus_convert);
    }

    @Override
    public void onResume() {
        super.onResume();
        setOnReceiveMessageListener();
        getConversationList();
        initSystemMsg();
        // Checked on every resume, so the banner hides once the user enables notifications in
        // settings and comes back.
        checkNotifySetting();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main2_news_root_fragment, container, false);
        now_status = view.findViewById(R.id.now_status);
        rsmLv = view.findViewById(R.id.swipe);
        lv_show_sysMsg = view.findViewById(R.id.lv_show_sysMsg);
        linear_open_notify = view.findViewById(R.id.linear_open_notify);
        tv_open_notify = view.findViewById(R.id.tv_open_notify);
        tv_open_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //前往开启通知页面
                try {
                    Intent intent = new Intent();
                    // The package extra serves newer Android releases. app_package and app_uid
                    // serve older ones, so all are set on one intent.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
                    intent.putExtra("android.intent.extra.CHANNEL_ID", getContext().getApplicationInfo().uid);
                    intent.putExtra("app_package", getContext().getPackageName());
                    intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // When no activity handles the notification settings action, startActivity
                    // throws. This falls back to the app details screen.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    startActivity(intent);
                }
            }
        });
        // This same list instance is shared with the adapter. getConversationList clears and
        // refills it in place, so it must never be replaced.
        data = new ArrayList<>();
        adapter = new MessageAdapter(getActivity(), data, "");
        rsmLv.setAdapter(adapter);
        rsmLv.setListViewMode(RefreshSwipeMenuListView.HEADER);
        rsmLv.setOnRefreshListener(this);
        initLsmlv();

        System.out.println("会话列表读取");
        // One second later, the list is read again from a background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    timeStamp = 0;
                    getConversationList();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // tvClearMessageUnRead stays null until this bind, so it must run before the listener
        // below is set.
        unbinder = ButterKnife.bind(this, view);
        initUserInfoRongIm();
        initSystemMsg();

        tvClearMessageUnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears unread status for every listed conversation. The callbacks are empty, and
                // the reload below starts without waiting for them.
                for (int i = 0; i < data.size(); i++) {
                    RongIMClient.getInstance().clearMessagesUnreadStatus(data.get(i).getConversationType(), data.get(i).getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onError(RongIMClient.ErrorCode code) {

                        }

                        @Override
                        public void onSuccess(Boolean succ) {

                        }
                    });
                }
                myListener.sendContent("");
                getConversationList();
            }
        });
        return view;
    }

    private void initUserInfoRongIm() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {

                // The fetch is asynchronous, so null is returned here. The result reaches RongIM
                // later through refreshUserInfoCache.
                loadUserInfo(userId);

                return null;
            }
        }, true);
    }

    /**
     * Fetches the user userId and also the current user's details. Each result is pushed into
     * RongIM's user info cache.
     */
    private void loadUserInfo(String userId) {
        String token =  SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount",getActivity(), "yykjandroidaccount_token");
        Page page = new Page();
        // Integer.valueOf throws NumberFormatException when the id is not numeric.
        page.setUserId(Integer.valueOf(userId));
        ApiEngine.getInstance().getApiService().getUserInfoById(page, token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<UserInfoEntity>(getContext()) {
            @Override
            public void onNext(UserInfoEntity entity) {
                if (entity != null) {
                    UserInfoEntity.UserBean user = entity.getUser();
                    int id = user.getId();
                    // The fields keep the most recently fetched user's avatar and nickname.
                    avatar = user.getAvatar();
                    nickname = user.getNickname();
                    UserInfo userInfo = new UserInfo(id + "", nickname, Uri.parse(avatar));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });


        ApiEngine.getInstance().getApiService().getMyDetails(token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<MyDetailsEntity>(getContext()) {
            @Override
            public void onNext(MyDetailsEntity entity) {
                // Only a "success" message updates the cache.
                if (entity.getMsg().equals("success")) {
                    UserBean user = entity.getUser();
                    int id = user.getId();
                    // These locals shadow the fields, so the avatar and nickname fields stay
                    // unchanged.
                    String avatar = user.getAvatar();
                    String nickname = user.getNickname();
                    UserInfo userInfo = new UserInfo(id + "", nickname, Uri.parse(avatar));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    @Override
    protected void initFragment(Uri uri) {
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 给列表设置侧滑删除菜单并注册点击事件
     */
    private void initLsmlv() {
        try {
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem openItem = new SwipeMenuItem(getContext());

                    // set item background
                    openItem.setBackground(new ColorDrawable(getResources().getColor(R.color.del)));
                    // set item width
                    openItem.setWidth(dp2px(80, getContext()));
                    // set item title
                    openItem.setTitle("删除");
                    // set item title fontsize
                    openItem.setTitleSize(16);
                    // set item title font color
                    openItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(openItem);
                }
            };
            // set creator
            rsmLv.setMenuCreator(creator);
            rsmLv.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                    switch (index) {
                        case 0://删除
                            // The menu position is a data index. Adding 1 for the header row and
                            // subtracting the first visible position gives the child index.
                            // Example: position 3 with first visible 2 gives child 2.
                            del(position, rsmLv.getChildAt(position + 1 - rsmLv.getFirstVisiblePosition()));
                            break;
                    }
                }
            });
            rsmLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adp, View view, int position, long id) {
                    try {
                        System.out.println("当前点击第" + position);
                        // Item positions count the refresh header as 0, so the data index is
                        // position - 1. Clicking the header gives -1, which throws and is caught
                        // below.
                        Conversation conversation = data.get(position - 1);
                        // The count is cleared only in the local copy, before the chat opens.
                        conversation.setUnreadMessageCount(0);
                        adapter.notifyDataSetChanged();

                        String targetId = conversation.getTargetId();
                        ChatYcActivity.start(getActivity(), "", targetId, Conversation.ConversationType.PRIVATE, "message", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.showLog("---点击事件--单聊-----Exception----" + e.toString());
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while setting up the menu ends in a toast instead of a crash.
            Toast.makeText(getContext(), "您点坏了~!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取系统消息
     */
    private void initSystemMsg() {
        // Only SYSTEM conversations are read here. They go to their own list, and
        // getConversationList leaves them out of the main one.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                // A null or empty result leaves the previous system list adapter in place.
                if (conversationList != null && conversationList.size() > 0) {
                    initSysMsgShow(conversationList);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.e("TAG", "onError:" + e);
            }
        }, Conversation.ConversationType.SYSTEM);
    }

    /**
     * @param conversationList 系统消息格式化显示
     */
    private void initSysMsgShow(final List<Conversation> conversationList) {
        // The callback may arrive after detach, when getActivity() returns null.
        if (getActivity() != null) {
            MessageAdapter msgAdapter = new MessageAdapter(getActivity(), conversationList, "系统消息");
            lv_show_sysMsg.setAdapter(msgAdapter);
            lv_show_sysMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Conversation conversation = conversationList.get(i);
                    ChatYcActivity.start(getActivity(), "系统消息", conversation.getTargetId(), conversation.getConversationType(), "message", null);
                }
            });
        }
    }


    /**
     * index is a data index, and view is the visible row that plays the animation.
     */
    private void del(final int index, final View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(),
                R.anim.list_anim);
        // 设置动画效果
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // index is read only when the animation ends, so it must still match data at that
                // moment.
                Conversation conversation = data.get(index);
                RongIM.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId(), null);
                data.remove(index);
                deletedPosition = index;
                adapter.notifyDataSetChanged();
                animation.cancel();
            }
        });
        view.startAnimation(animation);
    }

    @Override
    public void onRefresh() {
        getConversationList();
        initSystemMsg();
        // The refresh header closes after 2 seconds whether or not the callbacks have returned.
        rsmLv.postDelayed(new Runnable() {
            @Override
            public void run() {
                rsmLv.complete();
            }
        }, 2000);
    }

    public int dp2px(int dp, Context c) {
        // Example: 80 dp at density 2.0 gives 160 px. The int cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c
                .getResources().getDisplayMetrics());
    }

    private int leftOfflineMsg = 0;
    private long timestamp = 0;
    private int pageSize = 100;

    public void getConversationList() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                if (conversationList != null) {
                    data.clear();
                    for (int i = 0; i < conversationList.size(); i++) {
                        // System conversations and conversations whose object name is
                        // "app:ForceHangupMsg" are left out of the main list.
                        if (conversationList.get(i).getConversationType() != Conversation.ConversationType.SYSTEM && !conversationList.get(i).getObjectName().equals("app:ForceHangupMsg")) {
                            data.add(conversationList.get(i));
                            int unreadMessageCount = conversationList.get(i).getUnreadMessageCount();
                            // The host is notified once for each conversation with unread
                            // messages.
                            if (unreadMessageCount > 0) {
                                myListener.sendContent("获取到了新消息");
                            }
                        }
                    }
                    // Sorted newest first after filtering.
                    Collections.sort(data, new ComparatorValues());
                    // The callback can come after detach. data is still refilled, but the views
                    // are touched only while the fragment is added.
                    if (isAdded()) {
                        rsmLv.complete();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (isAdded()) {
                    rsmLv.complete();
                }

            }
        });
    }

    /**
     * Matches by target id. A null conversation instead looks for an entry with a null target id.
     * An empty list returns false.
     */
    public boolean iscontains(List<Conversation> conversationList, Conversation conversation) {
        int length = conversationList.size();
        if (conversation != null) {
            for (int i = 0; i < length; i++) {
                if (conversation.getTargetId().equals(conversationList.get(i).getTargetId())) {
                    return true;
                }
            }
        } else {
            for (int i = 0; i < length; i++) {
                if (conversationList.get(i).getTargetId() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    //消息更新事件
    RxBusSubscriber<NewsFragmentConversationNoty> subscribeEvent_observer_news = new RxBusSubscriber<NewsFragmentConversationNoty>() {
        @Override
        protected void onEvent(NewsFragmentConversationNoty newsFragmentConversationNoty) {
            timeStamp = 0;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // RxJava ends a subscription after onError, so a new one is built to keep receiving
            // events.
            setSubscribeEvent_news();
        }
    };

    //融云连接状态改变事件
    RxBusSubscriber<ConnectStatus> subscribeEvent_observer = new RxBusSubscriber<ConnectStatus>() {
        @Override
        protected void onEvent(ConnectStatus connectStatus) {
            System.out.println("融云状态" + connectStatus.getMessage());
            // The UI is updated only while the fragment is added.
            if (isAdded()) {
                DoNewsFragmentUi.doUistatus(NewsFragment.this, connectStatus);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            subscribeEvent();
        }
    };

    long timeStamp = 0;

    private Subscription mRxSubStatus_convert;
    private boolean notSendMessageNotice;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvClearMessageUnRead. The next onCreateView binds it again.
        unbinder.unbind();
    }


    private void checkNotifySetting() {
        boolean areNotificationsEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        if (areNotificationsEnabled) {
            linear_open_notify.setVisibility(View.GONE);
        } else {
            linear_open_notify.setVisibility(View.VISIBLE);
        }
    }
}
