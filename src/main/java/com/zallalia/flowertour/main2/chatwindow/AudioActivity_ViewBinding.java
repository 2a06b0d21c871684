/*
 * Connects an AudioActivity to the views of its layout. The constructor looks up each view by
 * resource id, checks its type and stores it in a field of the activity. Nine of those views are
 * clickable, and every one of them sends its clicks to the same onViewClicked method. unbind later
 * clears every field and detaches those nine listeners, and it may run only once for each binding.
 */
package com.zallalia.flowertour.main2.chatwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.component.YcHorizontalScrollView;

public class AudioActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. It is set to null in unbind, which marks the binding
     * as spent.
     */
    private AudioActivity target;
    /**
     * This field and the eight below keep the clickable views only, so unbind can detach their
     * listeners after the activity's own fields have been cleared.
     */
    private View viewImgLeft;
    private View viewImgMore;
    private View viewTvYesIKnow;
    private View viewImgGiftChoose;
    private View viewImgAlbumChoose;
    private View viewTvBackup;
    private View viewImgSilence;
    private View viewImgHungUp;
    private View viewImgHandsFree;

    @UiThread
    public AudioActivity_ViewBinding(AudioActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole window.
        // setContentView must already have run, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioActivity_ViewBinding(final AudioActivity target, View source) {
        this.target = target;

        View view;
        // Looks the view up once. The same reference is then cast into the activity's field and
        // also given the click listener.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        // Kept here as well as on the activity, because unbind nulls the activity field before it
        // removes this listener.
        viewImgLeft = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
        // double tap doesn't run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine clickable views call this one method with the clicked view.
                // onViewClicked must tell them apart by the view's id, so each new clickable view
                // needs a matching case there.
                target.onViewClicked(v);
            }
        });
        // These views only need a reference, not a listener, so lookup and type check happen in
        // one call and no copy is kept in the binding.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.imgPs = Utils.findRequiredViewAsType(source, R.id.img_ps, "field 'imgPs'", ImageView.class);
        target.personInfo = Utils.findRequiredViewAsType(source, R.id.person_info, "field 'personInfo'", LinearLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
        target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);
        // Same pattern as the back image above: required lookup, cast, a copy kept for unbind, and
        // a debounced click sent to onViewClicked.
        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        viewImgMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Yes_I_Know, "field 'tvYesIKnow' and method 'onViewClicked'");
        target.tvYesIKnow = Utils.castView(view, R.id.tv_Yes_I_Know, "field 'tvYesIKnow'", TextView.class);
        viewTvYesIKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, each view's declared class is checked against the actual view, and a
        // mismatch throws an exception naming the field.
        target.lvShowGifts = Utils.findRequiredViewAsType(source, R.id.lv_showGifts, "field 'lvShowGifts'", ListView.class);
        target.idGallery = Utils.findRequiredViewAsType(source, R.id.id_gallery, "field 'idGallery'", LinearLayout.class);
        target.llConnecting = Utils.findRequiredViewAsType(source, R.id.ll_connecting, "field 'llConnecting'", LinearLayout.class);
        target.secondGiftAndBack = Utils.findRequiredViewAsType(source, R.id.second_gift_and_back, "field 'secondGiftAndBack'", LinearLayout.class);
        // Checked as a LinearLayout, so the layout element behind this id must be a LinearLayout
        // or a subclass of it.
        target.gvShowPhoto = Utils.findRequiredViewAsType(source, R.id.gv_show_Photo, "field 'gvShowPhoto'", LinearLayout.class);
        target.gvShowGift = Utils.findRequiredViewAsType(source, R.id.gv_show_gift, "field 'gvShowGift'", LinearLayout.class);
        target.baseScreen = Utils.findRequiredViewAsType(source, R.id.baseScreen, "field 'baseScreen'", RelativeLayout.class);
        target.imgFlowStatus = Utils.findRequiredViewAsType(source, R.id.img_flow_status, "field 'imgFlowStatus'", ImageView.class);
        target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nickName, "field 'textNickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_gift_choose, "field 'imgGiftChoose' and method 'onViewClicked'");
        target.imgGiftChoose = Utils.castView(view, R.id.img_gift_choose, "field 'imgGiftChoose'", ImageView.class);
        viewImgGiftChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_album_choose, "field 'imgAlbumChoose' and method 'onViewClicked'");
        target.imgAlbumChoose = Utils.castView(view, R.id.img_album_choose, "field 'imgAlbumChoose'", ImageView.class);
        viewImgAlbumChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_backup, "field 'tvBackup' and method 'onViewClicked'");
        target.tvBackup = Utils.castView(view, R.id.tv_backup, "field 'tvBackup'", TextView.class);
        viewTvBackup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The call-control images (mute, hang-up, hands-free) follow the same click pattern, so
        // all of them reach onViewClicked through debouncing.
        view = Utils.findRequiredView(source, R.id.img_silence, "field 'imgSilence' and method 'onViewClicked'");
        target.imgSilence = Utils.castView(view, R.id.img_silence, "field 'imgSilence'", ImageView.class);
        viewImgSilence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_hungUp, "field 'imgHungUp' and method 'onViewClicked'");
        target.imgHungUp = Utils.castView(view, R.id.img_hungUp, "field 'imgHungUp'", ImageView.class);
        viewImgHungUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_hands_free, "field 'imgHandsFree' and method 'onViewClicked'");
        target.imgHandsFree = Utils.castView(view, R.id.img_hands_free, "field 'imgHandsFree'", ImageView.class);
        viewImgHandsFree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llIdShowNotice = Utils.findRequiredViewAsType(source, R.id.ll_id_show_notice, "field 'llIdShowNotice'", LinearLayout.class);
        target.tvShowStatusAndTime = Utils.findRequiredViewAsType(source, R.id.tv_show_status_and_time, "field 'tvShowStatusAndTime'", TextView.class);
        target.tvShowTitleNickName = Utils.findRequiredViewAsType(source, R.id.tv_show_title_nick_name, "field 'tvShowTitleNickName'", TextView.class);
        target.llBaseBottom = Utils.findRequiredViewAsType(source, R.id.ll_Base_bottom, "field 'llBaseBottom'", LinearLayout.class);
        // Custom horizontal scroll view from the app's component package. The cast needs the
        // layout to declare that exact class or a subclass of it.
        target.mYcHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.mYcHorizontalScrollView, "field 'mYcHorizontalScrollView'", YcHorizontalScrollView.class);
        target.imgBgBase = Utils.findRequiredViewAsType(source, R.id.img_bg_base, "field 'imgBgBase'", ImageView.class);
        target.idGalleryShowConnecting = Utils.findRequiredViewAsType(source, R.id.id_gallery_show_connecting, "field 'idGalleryShowConnecting'", LinearLayout.class);
        target.mYcHorizontalScrollViewShowConnecting = Utils.findRequiredViewAsType(source, R.id.mYcHorizontalScrollView_show_connecting, "field 'mYcHorizontalScrollViewShowConnecting'", YcHorizontalScrollView.class);
        // Checked as a GridView. It is the last lookup, so any missing id earlier in the
        // constructor stops binding before this point.
        target.rvShowGift = Utils.findRequiredViewAsType(source, R.id.rv_show_gift, "field 'rvShowGift'", GridView.class);
    }

    /**
     * Subclasses that override unbind must call this version, or the activity fields and click
     * listeners stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing it, so the nulling below still reaches the
        // activity.
        AudioActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding no longer holds the activity even though the views are
        // still being detached below.
        this.target = null;

        // Nulling each field keeps the activity from referencing views after unbinding. Any
        // activity code that runs later must not touch these fields.
        target.imgLeft = null;
        target.tvTitleName = null;
        target.imgPs = null;
        target.personInfo = null;
        target.tvSave = null;
        target.imgForService = null;
        target.llSaveAndMore = null;
        target.imgMore = null;
        target.tvYesIKnow = null;
        target.lvShowGifts = null;
        target.idGallery = null;
        target.llConnecting = null;
        target.secondGiftAndBack = null;
        target.gvShowPhoto = null;
        target.gvShowGift = null;
        target.baseScreen = null;
        target.imgFlowStatus = null;
        target.textNickName = null;
        target.imgGiftChoose = null;
        target.imgAlbumChoose = null;
        target.tvBackup = null;
        target.imgSilence = null;
        target.imgHungUp = null;
        target.imgHandsFree = null;
        target.llIdShowNotice = null;
        target.tvShowStatusAndTime = null;
        target.tvShowTitleNickName = null;
        target.llBaseBottom = null;
        target.mYcHorizontalScrollView = null;
        target.imgBgBase = null;
        target.idGalleryShowConnecting = null;
        target.mYcHorizontalScrollViewShowConnecting = null;
        target.rvShowGift = null;

        // Each anonymous listener captured the activity, so leaving one attached would keep the
        // activity reachable from its view. Each listener is removed first, and then the binding's
        // own copy of the view is dropped.
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewImgMore.setOnClickListener(null);
        viewImgMore = null;
        viewTvYesIKnow.setOnClickListener(null);
        viewTvYesIKnow = null;
        viewImgGiftChoose.setOnClickListener(null);
        viewImgGiftChoose = null;
        viewImgAlbumChoose.setOnClickListener(null);
        viewImgAlbumChoose = null;
        viewTvBackup.setOnClickListener(null);
        viewTvBackup = null;
        viewImgSilence.setOnClickListener(null);
        viewImgSilence = null;
        viewImgHungUp.setOnClickListener(null);
        viewImgHungUp = null;
        viewImgHandsFree.setOnClickListener(null);
        // After this the binding holds no view or activity references. Calling unbind again throws
        // instead of doing nothing.
        viewImgHandsFree = null;
    }
}
