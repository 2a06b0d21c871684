/*
 * Connects DiamondInvestActivity's fields to its layout and sends taps on the back icon and on the
 * become-VIP row to the single onViewClicked method. It passes the tapped view along so the
 * activity can switch on its id. Lookups throw with the field name when an id is missing or has
 * the wrong type. unbind clears every field and removes both click listeners, and a second call
 * throws.
 */
package com.zallalia.flowertour.main3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zallalia.flowertour.R;

public class DiamondInvestActivity_ViewBinding implements Unbinder {

    private DiamondInvestActivity target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners.
     */
    private View imgLeftView;

    private View llToBeVipView;

    @UiThread
    public DiamondInvestActivity_ViewBinding(DiamondInvestActivity target) {

        // The search root is the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiamondInvestActivity_ViewBinding(final DiamondInvestActivity target, View source) {

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        // Taps are debounced, so a fast double tap on back or on the VIP row triggers its action
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);
        // Same pattern as img_left: one lookup serves both the field and the click handler, then
        // is cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_to_be_vip, "field 'llToBeVip' and method 'onViewClicked'");
        target.llToBeVip = Utils.castView(view, R.id.ll_to_be_vip, "field 'llToBeVip'", LinearLayout.class);
        llToBeVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as the pull-to-refresh wrapper; the activity fetches its inner GridView itself.
        target.gvShowDiamondInvest = Utils.findRequiredViewAsType(source, R.id.gv_show_diamond_invest, "field 'gvShowDiamondInvest'", PullToRefreshGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        DiamondInvestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;

        target.imgLeft = null;
        target.tvTitleName = null;
        target.tvSave = null;
        target.imgForService = null;
        target.imgMore = null;
        target.llSaveAndMore = null;
        target.llToBeVip = null;
        target.gvShowDiamondInvest = null;

        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        llToBeVipView.setOnClickListener(null);
        llToBeVipView = null;
    }
}
