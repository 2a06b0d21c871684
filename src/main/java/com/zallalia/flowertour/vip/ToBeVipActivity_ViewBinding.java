/*
 * Connects ToBeVipActivity's annotated view fields to the views of its layout, routes clicks on
 * img_left to onViewClicked, and undoes all of it in unbind. ButterKnife.bind in onCreate builds
 * it against the window's decor view after setContentView, which is why the lookups can find the
 * layout's views.
 */
package com.zallalia.flowertour.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

public class ToBeVipActivity_ViewBinding implements Unbinder {
    private ToBeVipActivity target;

    /**
     * Keeps the img_left view so unbind can remove the click listener installed on it.
     */
    private View view2131296646;

    @UiThread
    public ToBeVipActivity_ViewBinding(ToBeVipActivity target) {
        // The decor view is the root of the activity window, so every id set by setContentView
        // lies beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToBeVipActivity_ViewBinding(final ToBeVipActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, and the message names both uses
        // so a missing view reports either.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        view2131296646 = view;
        // ButterKnife's debouncing listener ignores clicks that come too quickly after the
        // previous one, then forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);
        target.imgHeadSculpture = Utils.findRequiredViewAsType(source, R.id.img_headSculpture, "field 'imgHeadSculpture'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tv_vipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tv_vipState'", TextView.class);
        target.tvIsVip = Utils.findRequiredViewAsType(source, R.id.tv_IsVip, "field 'tvIsVip'", ImageView.class);
        target.gvVip = Utils.findRequiredViewAsType(source, R.id.gv_vip, "field 'gvVip'", GridView.class);
        target.gvShowVip = Utils.findRequiredViewAsType(source, R.id.gv_show_vip, "field 'gvShowVip'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToBeVipActivity target = this.target;
        // Clearing target first makes a second unbind throw here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.tvTitleName = null;
        target.tvSave = null;
        target.imgForService = null;
        target.imgMore = null;
        target.llSaveAndMore = null;
        target.imgHeadSculpture = null;
        target.tvName = null;
        target.tv_vipState = null;
        target.tvIsVip = null;
        target.gvVip = null;
        target.gvShowVip = null;

        // Removing the listener drops its reference to the activity, which the anonymous listener
        // captured as target.
        view2131296646.setOnClickListener(null);
        view2131296646 = null;
    }
}
