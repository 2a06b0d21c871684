package com.zallalia.flowertour.main2.chatwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallalia.flowertour.PersonDetailsActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.main0.entity.IsFollowEntity;
import com.zallalia.flowertour.main2.chatwindow.chatinput.menufragment.YcConversationFragment;
import com.zallalia.flowertour.main3.common.SetBlackHelper;
import com.zallalia.flowertour.main3.utils.LogUtils;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.base.GiftConfigEntity;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.UserInfoEntity;
import com.zallalia.flowertour.network.entity.main0.activity.ReportActivity;
import com.zallalia.flowertour.network.entity.myfragment.MyDetailsEntity;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.rxbus.RxBus;
import com.zallalia.flowertour.rxbusbean.NewsFragmentConversationNoty;
import com.zallalia.flowertour.rxbusbean.RxbusObjectType;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import io.rong.callkit.utils.SharedPreUserInfoRong;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatYcActivity extends BaseFragmentActivity {

    @BindView(R.id.top_left_1)
    ImageView topLeft1;
    @BindView(R.id.tv_MainNickName)
    TextView tvMainNickName;
    @BindView(R.id.top_right_0)
    ImageView topRight0;
    @BindView(R.id.tips_warning_close)
    ImageView tipsWarningClose;
    @BindView(R.id.img_flow)
    ImageView imgFlow;
    @BindView(R.id.top_root)
    RelativeLayout topRoot;
    @BindView(R.id.tips_warning_root)
    RelativeLayout tipsWarningRoot;

    /**
     * Session token read from the account preferences in onCreate and used by updateMyself,
     * queryIsFollow and the black-list action; getUserData re-reads it into this field.
     */
    private String token;
    /**
     * Id of the chat partner as a string; every request and launched screen parses it with
     * Integer.valueOf, so a non-numeric or null value throws NumberFormatException at that point.
     */
    private String targetid;
    private String nickName;
    private String tempgender;
    private String toDoType = "message";
    private Conversation.ConversationType messageType;

    private static final String TAG = "ChatYcActivity";
    private YcConversationFragment conversationFragment;
    /**
     * Profile of the chat partner, set only by bindDatas; while it is null, showPop returns
     * without opening the menu.
     */
    private UserInfoEntity userInfoEntity;


    /**
     * Packs every value as an extra that onCreate reads back; passing a non-null datasBean skips
     * the profile and follow-state requests. FLAG_ACTIVITY_CLEAR_TOP clears any activities above
     * an existing instance in the task instead of stacking more on top.
     */
    public static void start(Context context, String nickname, String targetid,
                             Conversation.ConversationType messageType, String type, UserInfoEntity datasBean) {
        Intent intent = new Intent();
        intent.putExtra("targetid", targetid);
        intent.putExtra("nickName", nickname);
        intent.putExtra("type", type);
        intent.putExtra("message_type", messageType);
        intent.putExtra("userInfoEntity", datasBean);
        intent.setClass(context, ChatYcActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, including a NumberFormatException from targetid, is caught
        // here and only logged, so the screen can be left partly set up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_chat_yc);
            ButterKnife.bind(this);
            token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", ChatYcActivity.this, "yykjandroidaccount_token");
            Intent intent = getIntent();
            if (intent != null) {
                tempgender = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", ChatYcActivity.this, "yykjandroidaccount_gender");
                targetid = intent.getStringExtra("targetid");

                nickName = intent.getStringExtra("nickName");
                toDoType = intent.getStringExtra("type");

                tvMainNickName.setText("" + nickName);
                messageType = (Conversation.ConversationType) intent.getSerializableExtra("message_type");
                UserInfoEntity datasBean = (UserInfoEntity) intent.getSerializableExtra("userInfoEntity");
                // A passed profile is bound at once and its own follow flag sets the icon.
                // Otherwise two requests fetch the profile and the follow state, and the header
                // shows the nickname extra until the profile arrives.
                if (datasBean == null) {
                    getUserData(Integer.valueOf(targetid));
                    queryIsFollow(targetid);
                } else {
                    bindDatas(datasBean);
                    setFollowStatus(datasBean.isIsFollow());
                }

                // Runs in both branches: it refreshes the signed-in user's own Rong cache entry
                // and, depending on that user's gender, caches gifts and coins.
                updateMyself();

                // 实例化自定义的 ConversationFragment
                conversationFragment = new YcConversationFragment(this, toDoType, messageType, targetid);
                Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("conversation").appendPath(messageType.getName().toLowerCase())
                        .appendQueryParameter("targetId", targetid).build();

                conversationFragment.setUri(uri);
                // The conversation whose nickname equals this literal gets no follow icon, no menu
                // button and no warning strip.
                if (nickName.equals("系统消息")) {
                    imgFlow.setVisibility(View.GONE);
                    topRight0.setVisibility(View.GONE);
                    tipsWarningRoot.setVisibility(View.GONE);
                }

                // replace removes whatever fragment already sits in the container before adding
                // this one, so only one conversation fragment is shown there.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, conversationFragment);
                transaction.commit();

                // setTodo runs after a 10 ms delay on the main thread, which gives the
                // asynchronously committed transaction time to attach the fragment first. Only the
                // "gift" type is forwarded this way.
                tipsWarningRoot.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (toDoType.equals("gift")) {
                            conversationFragment.setTodo(toDoType);
                        }
                    }
                }, 10);//延迟处理专用

            } else {
                finish();
            }
        } catch (Exception e) {
            LogUtils.showLog("挂断电话异常");
        }
    }

    /**
     * Writes the nickname and the coin count into the "yykjandroidaccount_rong" preferences under
     * keys separate from the account store.
     */
    private void saveDiamonds(String userName, int diamonds) {
        SharedPreUserInfoRong.getIntance().saveStringValue("yykjandroidaccount_rong", ChatYcActivity.this, "yykjandroidaccount_userName", userName);
        SharedPreUserInfoRong.getIntance().saveIntegerValue("yykjandroidaccount_rong", ChatYcActivity.this, "diamonds", diamonds);
    }

    /**
     * 获取礼物的配置项
     */
    private void getGifts() {
        // The token is read fresh from preferences rather than taken from the field.
        String tokM = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", ChatYcActivity.this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService().giftList(tokM)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<GiftConfigEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        Log.e(TAG, "onError: ");
                    }

                    @Override
                    public void onNext(GiftConfigEntity giftConfigEntity) {
                        super.onNext(giftConfigEntity);
                        // Only a non-empty list is stored, so an empty reply keeps any earlier
                        // gift JSON. The whole entity is serialized with Gson as one string.
                        if (giftConfigEntity != null && giftConfigEntity.getList().size() > 0) {
                            Gson gson = new Gson();
                            String json = gson.toJson(giftConfigEntity);
                            SharedPreUserInfoRong.getIntance().saveStringValue("yykjandroidaccount_rong", ChatYcActivity.this, "yykjandroidaccount_gift", "" + json);
                        }
                    }
                });
    }

    /**
     * 查询此用户的 信息，获取（钻石数），钻石 多少
     */
    private void updateMyself() {
        ApiEngine.getInstance().getApiService().getMyDetails(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyDetailsEntity>(this) {

                    @Override
                    public void onNext(MyDetailsEntity myDetailsEntity) {
                        // Only a "success" reply counts. The user's own id, nickname and avatar
                        // are pushed into the Rong cache so their own messages show current data.
                        // Gender 0 also triggers the gift fetch and stores rechargecoins as
                        // diamonds; other genders do neither.
                        if (myDetailsEntity.getMsg().equals("success")) {
                            UserBean userBean = myDetailsEntity.getUser();
                            int id = userBean.getId();
                            String avatar = userBean.getAvatar();
                            String nickname = userBean.getNickname();
                            UserInfo userInfo = new UserInfo("" + id, nickname, Uri.parse(avatar));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                            if (userBean.getGender() == 0) {
                                getGifts();
                                saveDiamonds(nickname, userBean.getRechargecoins());
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * 通过ID查个人数据
     *
     * @param userID
     */
    private void getUserData(int userID) {
        Page page = new Page();
        page.setUserId(userID);
        // Overwrites the shared token field with a fresh read before the request.
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", ChatYcActivity.this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService().getUserInfoById(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserInfoEntity>(this) {

                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        // A null reply leaves userInfoEntity null, so the menu stays closed.
                        if (userInfoEntity != null) {
                            bindDatas(userInfoEntity);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    private void bindDatas(UserInfoEntity userInfoEntity) {
        // The entity is stored before the try block, so the menu can open even if reading its user
        // part fails below. A failure such as a null user is printed, and the header and Rong
        // cache are left unchanged.
        this.userInfoEntity = userInfoEntity;
        try {
            UserInfoEntity.UserBean userBean = userInfoEntity.getUser();
            String nickname = userBean.getNickname();
            int id = userBean.getId();
            String avatar = userBean.getAvatar();
            tvMainNickName.setText("" + nickname);
            //刷新 融云
            UserInfo userInfo = new UserInfo("" + id, nickname, Uri.parse(avatar));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否关注了此人
     *
     * @param targetid
     */
    private void queryIsFollow(String targetid) {
        Page page = new Page();
        // Uses the token field set in onCreate.
        page.setUserId(Integer.valueOf(targetid));
        ApiEngine.getInstance().getApiService().queryIsFollow(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IsFollowEntity>(this) {

                    @Override
                    public void onNext(IsFollowEntity result) {
                        super.onNext(result);
                        if (result != null) {
                            boolean isFollow = result.isIsFollow();
                            setFollowStatus(isFollow);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * The _1 drawable marks a followed user and _0 a user who is not followed; onViewClicked tells
     * them apart by ConstantState.
     */
    private void setFollowStatus(boolean isFollow) {
        if (isFollow) {
            imgFlow.setImageDrawable(getResources().getDrawable(R.drawable.main2_chatwindow_top_right2_1));
        } else {
            imgFlow.setImageDrawable(getResources().getDrawable(R.drawable.main2_chatwindow_top_right2_0));
        }
    }

    /**
     * Notifies the receiver named "com.zallalia.flowertour.main2.NewsFragment" with event type single.
     */
    private void sendUpdate() {
        // Subscribers can filter on the sender and receiver names; the event type is single.
        NewsFragmentConversationNoty sendMsg = new NewsFragmentConversationNoty();
        sendMsg.setSender("com.zallalia.flowertour.MyApplication");
        sendMsg.setReceiver("com.zallalia.flowertour.main2.NewsFragment");
        sendMsg.setEventType(RxbusObjectType.single);
        RxBus.getDefault().post(sendMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destruction, including a recreation after a configuration change.
        sendUpdate();
    }

    @OnClick({R.id.top_left_1, R.id.top_right_0, R.id.tips_warning_close, R.id.img_flow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left_1:
                finish();
                break;
            case R.id.top_right_0:
                showPop(view);
                break;
            case R.id.tips_warning_close:
                tipsWarningRoot.setVisibility(View.GONE);
                break;
            case R.id.img_flow:
                // The follow request goes out and the icon flips at once, without waiting for the
                // reply. The shown drawable's ConstantState is compared with that of a freshly
                // loaded not-followed drawable; they match when both come from the same resource.
                // Example: if the not-followed icon is shown, the states are equal and the
                // followed icon is set; otherwise the not-followed icon is set.
                changeFollowStatus();
                imgFlow.setDrawingCacheEnabled(true);
                Drawable drawable = imgFlow.getDrawable();
                Drawable.ConstantState shownState = drawable.getConstantState();
                Drawable notFollowedIcon = getResources().getDrawable(R.drawable.main2_chatwindow_top_right2_0);
                Drawable.ConstantState notFollowedState = notFollowedIcon.getConstantState();
                if (notFollowedState.equals(shownState)) {
                    imgFlow.setImageDrawable(getResources().getDrawable(R.drawable.main2_chatwindow_top_right2_1));
                } else {
                    imgFlow.setImageDrawable(getResources().getDrawable(R.drawable.main2_chatwindow_top_right2_0));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showPop(View view) {
        // Inflated with no parent; the popup below is sized to wrap the content.
        View pView = LayoutInflater.from(this).inflate(R.layout.pop_more_message, null);
        TextView tvAddBlackList = pView.findViewById(R.id.tv_add_black_list);
        TextView tvReport = pView.findViewById(R.id.tv_report);
        TextView tvHome = pView.findViewById(R.id.tv_home);
        // Until the user's data has come (or when that request failed) there is no black-list
        // state to show, so the menu does not open.
        if (userInfoEntity == null) {
            return;
        }
        // The label reflects the current black flag of the partner.
        if (!userInfoEntity.isBlack()) {
            tvAddBlackList.setText("加入黑名单");
        } else {
            tvAddBlackList.setText("移除黑名单");
        }
        final PopupWindow popupWindow = new PopupWindow(pView, ViewGroup.
                LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a tap outside the popup or the back key dismisses
        // it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The x offset is the anchor width minus the content's measured width, aimed at lining up
        // the right edges. For example, a 48 px anchor and 120 px content give -72.
        popupWindow.showAsDropDown(view, view.getWidth() - popupWindow.getContentView().getMeasuredWidth(), 0);
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatYcActivity.this, PersonDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The profile screen takes the partner id as an int extra named userID.
                bundle.putInt("userID", Integer.valueOf(targetid));
                intent.putExtras(bundle);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        tvAddBlackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Page page = new Page();
                page.setToUserId(Integer.valueOf(targetid));
                // The local flag flips right after the request is handed to SetBlackHelper. The
                // new label is set on a popup that is then dismissed, and the next showPop reads
                // the flipped flag.
                SetBlackHelper.setBlack(ChatYcActivity.this, token, page);
                userInfoEntity.setBlack(!userInfoEntity.isBlack());
                if (userInfoEntity.isBlack()) {
                    tvAddBlackList.setText("移除黑名单");
                } else {
                    tvAddBlackList.setText("加入黑名单");
                }
                popupWindow.dismiss();
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // The report screen takes the partner id as an int extra named userId.
                Intent intent = new Intent(ChatYcActivity.this, ReportActivity.class);
                intent.putExtra("userId", Integer.valueOf(targetid));
                startActivity(intent);
            }
        });
    }

    /**
     * 关注
     */
    private void changeFollowStatus() {
        // Sends the follow request with toUserId and a freshly read token. The reply goes to
        // BaseHttpObserver unexamined, errors are ignored, and the icon is not changed here.
        Page page = new Page();
        page.setToUserId(Integer.valueOf(targetid));
        String tokenflow = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", ChatYcActivity.this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService().queryFollow(page, tokenflow)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(this) {

                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    private void setBlackStatus(boolean isBlack) {
    }
}
