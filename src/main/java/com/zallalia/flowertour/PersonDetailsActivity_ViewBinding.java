/*
 * Binds the views of a person-details screen into fields of PersonDetailsActivity and sends clicks
 * from eight of those views to the activity's onViewClicked handler. The constructor looks up each
 * view by resource id under a source view, casts it to the declared widget type and assigns it to
 * the matching activity field. For clickable views it also keeps the raw view in a private field
 * and attaches a debouncing listener. unbind can run once per instance: it nulls every activity
 * field and removes each stored listener, so the views no longer reference the activity.
 */
package com.zallalia.flowertour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.flowertour.component.YcGridView;
import com.stx.xhb.xbanner.XBanner;

public class PersonDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and a null here is how a
     * second unbind call is detected.
     */
    private PersonDetailsActivity target;
    /**
     * These eight fields keep the clickable views as plain View so unbind can still reach them and
     * remove their listeners after the typed activity fields have been nulled.
     */
    private View imgBackView;
    private View imgMoreView;
    private View imgMsgView;
    private View imgVoiceView;
    private View llVideoView;
    private View imgGenderView;
    private View rlShowGiftView;
    private View llBottomView;

    /**
     * Uses the window's decor view as the root for every lookup, so the activity's content view
     * must already be set; otherwise the required lookups fail with an exception instead of
     * returning null.
     */
    @UiThread
    public PersonDetailsActivity_ViewBinding(PersonDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing under source or the view is not of the
     * requested class; the quoted description names the field in that error message.
     */
    @UiThread
    public PersonDetailsActivity_ViewBinding(final PersonDetailsActivity target, View source) {
        this.target = target;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        // Reused for each clickable widget: the view is found once, cast for the typed activity
        // field, stored raw for unbind, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener ignores clicks that arrive too quickly after a previous one. All
        // eight listeners call the same onViewClicked with the clicked view, so the activity must
        // tell the views apart itself, for example by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views from here on get no listener and no raw copy; unbind only nulls their
        // fields.
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
        target.imgShowIsVip = Utils.findRequiredViewAsType(source, R.id.img_show_isVip, "field 'imgShowIsVip'", ImageView.class);
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvPersonSlogan = Utils.findRequiredViewAsType(source, R.id.tv_person_slogan, "field 'tvPersonSlogan'", TextView.class);
        target.imgShowGender = Utils.findRequiredViewAsType(source, R.id.img_show_gender, "field 'imgShowGender'", ImageView.class);
        target.tvShowPersonAge = Utils.findRequiredViewAsType(source, R.id.tv_show_person_age, "field 'tvShowPersonAge'", TextView.class);
        target.tvShowMGender = Utils.findRequiredViewAsType(source, R.id.tv_show_m_gender, "field 'tvShowMGender'", TextView.class);
        target.tvShowPersonWealth = Utils.findRequiredViewAsType(source, R.id.tv_show_person_wealth, "field 'tvShowPersonWealth'", TextView.class);
        target.tvShowFollowCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_show_followCount_title, "field 'tvShowFollowCountTitle'", TextView.class);
        target.tvShowID = Utils.findRequiredViewAsType(source, R.id.tv_show_ID, "field 'tvShowID'", TextView.class);
        target.tvShowCity = Utils.findRequiredViewAsType(source, R.id.tv_show_city, "field 'tvShowCity'", TextView.class);
        target.tvShowWeight = Utils.findRequiredViewAsType(source, R.id.tv_show_weight, "field 'tvShowWeight'", TextView.class);
        target.tvShowConstellation = Utils.findRequiredViewAsType(source, R.id.tv_show_constellation, "field 'tvShowConstellation'", TextView.class);
        target.tvShowHeight = Utils.findRequiredViewAsType(source, R.id.tv_show_height, "field 'tvShowHeight'", TextView.class);
        // Same four-step pattern as the back button: find, cast, keep the raw view, attach a
        // listener.
        view = Utils.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onViewClicked'");
        target.imgMsg = Utils.castView(view, R.id.img_msg, "field 'imgMsg'", ImageView.class);
        imgMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'onViewClicked'");
        target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
        imgVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
        target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        llVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_gender, "field 'imgGender' and method 'onViewClicked'");
        target.imgGender = Utils.castView(view, R.id.img_gender, "field 'imgGender'", ImageView.class);
        imgGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Three price text views and the two female-only containers are looked up like the other
        // display fields; nothing here sets their visibility.
        target.tvShowOnePrice = Utils.findRequiredViewAsType(source, R.id.tv_show_one_price, "field 'tvShowOnePrice'", TextView.class);
        target.tvShowTwoPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_two_price, "field 'tvShowTwoPrice'", TextView.class);
        target.tvShowThreePrice = Utils.findRequiredViewAsType(source, R.id.tv_show_three_price, "field 'tvShowThreePrice'", TextView.class);
        target.llShowFemalePrice = Utils.findRequiredViewAsType(source, R.id.ll_show_female_price, "field 'llShowFemalePrice'", LinearLayout.class);
        target.llShowFemaleGift = Utils.findRequiredViewAsType(source, R.id.ll_show_female_gift, "field 'llShowFemaleGift'", LinearLayout.class);
        target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
        // The gift area is clickable as a RelativeLayout, while the gift image inside it has no
        // listener of its own.
        view = Utils.findRequiredView(source, R.id.rl_show_gift, "field 'rlShowGift' and method 'onViewClicked'");
        target.rlShowGift = Utils.castView(view, R.id.rl_show_gift, "field 'rlShowGift'", RelativeLayout.class);
        rlShowGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llShowMaterial = Utils.findRequiredViewAsType(source, R.id.ll_show_material, "field 'llShowMaterial'", LinearLayout.class);
        target.tvShowMeasurements = Utils.findRequiredViewAsType(source, R.id.tv_show_Measurements, "field 'tvShowMeasurements'", TextView.class);
        target.llMeasurements = Utils.findRequiredViewAsType(source, R.id.ll_Measurements, "field 'llMeasurements'", LinearLayout.class);
        // Both grids must be YcGridView instances in the layout, or the cast in the lookup throws.
        target.pullRefreshGridShowPhoto = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid_show_photo, "field 'pullRefreshGridShowPhoto'", YcGridView.class);
        target.pullRefreshGridGift = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid_gift, "field 'pullRefreshGridGift'", YcGridView.class);
        // The bottom bar is the last clickable view; it is cleared last in unbind as well.
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
        target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Calling this twice throws IllegalStateException, because the first call has already cleared
     * target; the local copy lets the method keep writing the activity's fields after this.target
     * is nulled.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.banner = null;
        target.imgBack = null;
        target.imgMore = null;
        target.tvPersonName = null;
        target.imgShowIsVip = null;
        target.imgSex = null;
        target.tvLevel = null;
        target.tvPersonSlogan = null;
        target.imgShowGender = null;
        target.tvShowPersonAge = null;
        target.tvShowMGender = null;
        target.tvShowPersonWealth = null;
        target.tvShowFollowCountTitle = null;
        target.tvShowID = null;
        target.tvShowCity = null;
        target.tvShowWeight = null;
        target.tvShowConstellation = null;
        target.tvShowHeight = null;
        target.imgMsg = null;
        target.imgVoice = null;
        target.llVideo = null;
        target.imgGender = null;
        target.tvShowOnePrice = null;
        target.tvShowTwoPrice = null;
        target.tvShowThreePrice = null;
        target.llShowFemalePrice = null;
        target.llShowFemaleGift = null;
        target.imgGift = null;
        target.rlShowGift = null;
        target.llShowMaterial = null;
        target.tvShowMeasurements = null;
        target.llMeasurements = null;
        target.pullRefreshGridShowPhoto = null;
        target.pullRefreshGridGift = null;
        target.llBottom = null;

        // The anonymous listeners capture the activity, so detaching them through the stored raw
        // views is what breaks the link from the views back to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
        imgMsgView.setOnClickListener(null);
        imgMsgView = null;
        imgVoiceView.setOnClickListener(null);
        imgVoiceView = null;
        llVideoView.setOnClickListener(null);
        llVideoView = null;
        imgGenderView.setOnClickListener(null);
        imgGenderView = null;
        rlShowGiftView.setOnClickListener(null);
        rlShowGiftView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
    }
}
