/*
 * Shows a voice-call screen for the user in the targetId extra, reading the nickname from the
 * RongIM user cache. On creation it accepts the current call session when the type extra is
 * "receiver" and a session exists. It then sets the status from whether a session exists. Clicks
 * hang up and close, dismiss the notice, switch between the gift and photo panels, or toggle the
 * selected state of the silence and hands-free buttons.
 */
package com.zallalia.flowertour.main2.chatwindow;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.component.YcHorizontalScrollView;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 一对一语音通话界面。extra "type" 为 "receiver" 时接听当前来电；"targetId" 为对方。
 */
public class AudioActivity extends BaseFragmentActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.img_ps)
    ImageView imgPs;
    @BindView(R.id.person_info)
    LinearLayout personInfo;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_ForService)
    ImageView imgForService;
    @BindView(R.id.ll_save_and_more)
    LinearLayout llSaveAndMore;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_Yes_I_Know)
    TextView tvYesIKnow;
    @BindView(R.id.lv_showGifts)
    ListView lvShowGifts;
    @BindView(R.id.id_gallery)
    LinearLayout idGallery;
    @BindView(R.id.ll_connecting)
    LinearLayout llConnecting;
    @BindView(R.id.second_gift_and_back)
    LinearLayout secondGiftAndBack;
    @BindView(R.id.gv_show_Photo)
    LinearLayout gvShowPhoto;
    @BindView(R.id.gv_show_gift)
    LinearLayout gvShowGift;
    @BindView(R.id.baseScreen)
    RelativeLayout baseScreen;
    @BindView(R.id.img_flow_status)
    ImageView imgFlowStatus;
    @BindView(R.id.text_nickName)
    TextView textNickName;
    @BindView(R.id.img_gift_choose)
    ImageView imgGiftChoose;
    @BindView(R.id.img_album_choose)
    ImageView imgAlbumChoose;
    @BindView(R.id.tv_backup)
    TextView tvBackup;
    @BindView(R.id.img_silence)
    ImageView imgSilence;
    @BindView(R.id.img_hungUp)
    ImageView imgHungUp;
    @BindView(R.id.img_hands_free)
    ImageView imgHandsFree;
    @BindView(R.id.ll_id_show_notice)
    LinearLayout llIdShowNotice;
    @BindView(R.id.tv_show_status_and_time)
    TextView tvShowStatusAndTime;
    @BindView(R.id.tv_show_title_nick_name)
    TextView tvShowTitleNickName;
    @BindView(R.id.ll_Base_bottom)
    LinearLayout llBaseBottom;
    @BindView(R.id.mYcHorizontalScrollView)
    YcHorizontalScrollView mYcHorizontalScrollView;
    @BindView(R.id.img_bg_base)
    ImageView imgBgBase;
    @BindView(R.id.id_gallery_show_connecting)
    LinearLayout idGalleryShowConnecting;
    @BindView(R.id.mYcHorizontalScrollView_show_connecting)
    YcHorizontalScrollView mYcHorizontalScrollViewShowConnecting;
    @BindView(R.id.rv_show_gift)
    GridView rvShowGift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        // Binds every @BindView field. It must come after setContentView so the views exist, and
        // before any field is used.
        ButterKnife.bind(this);
        String targetId = getIntent().getStringExtra("targetId");
        UserInfo userInfo = RongIM.getInstance().getUserInfo(targetId);
        // Falls back to the raw target id when the cache has no user or the user has no name.
        String nickname = userInfo != null && userInfo.getName() != null ? userInfo.getName() : targetId;
        tvTitleName.setText("语音通话");
        textNickName.setText(nickname);
        tvShowTitleNickName.setText(nickname);
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        // Both conditions must hold: a missing or different type extra, or no current session,
        // skips acceptCall.
        if ("receiver".equals(getIntent().getStringExtra("type")) && session != null) {
            RongCallClient.getInstance().acceptCall(session.getCallId());
        }
        // Set once at creation from whether a session exists; nothing in this class updates it
        // afterwards.
        tvShowStatusAndTime.setText(session != null ? "通话中" : "通话结束");
    }

    @OnClick({R.id.img_left, R.id.img_more, R.id.tv_Yes_I_Know, R.id.img_gift_choose, R.id.img_album_choose,
            R.id.tv_backup, R.id.img_silence, R.id.img_hungUp, R.id.img_hands_free})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
            // The back arrow and the hang-up button share this path, so leaving the screen also
            // hangs up the call when a session exists.
            case R.id.img_hungUp:
                RongCallSession session = RongCallClient.getInstance().getCallSession();
                if (session != null) {
                    RongCallClient.getInstance().hangUpCall(session.getCallId());
                }
                finish();
                break;
            case R.id.tv_Yes_I_Know:
                llIdShowNotice.setVisibility(View.GONE);
                break;
            case R.id.img_gift_choose:
                gvShowPhoto.setVisibility(View.GONE);
                // Opening one panel always hides the other, so at most one of the gift and photo
                // panels shows; a second tap on the same button closes it.
                gvShowGift.setVisibility(gvShowGift.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.img_album_choose:
                gvShowGift.setVisibility(View.GONE);
                gvShowPhoto.setVisibility(gvShowPhoto.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_backup:
                gvShowGift.setVisibility(View.GONE);
                gvShowPhoto.setVisibility(View.GONE);
                break;
            case R.id.img_silence:
            case R.id.img_hands_free:
                // Each tap flips the button's selected state, from false to true and back.
                view.setSelected(!view.isSelected());
                break;
        }
    }
}
