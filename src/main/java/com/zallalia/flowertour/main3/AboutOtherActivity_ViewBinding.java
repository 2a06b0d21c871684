/*
 * Connects AboutOtherActivity's annotated fields to the views of its layout and routes taps on the
 * back icon to onViewClicked. Each lookup fails with an exception naming the field if its id is
 * missing, so a layout change that drops a view breaks binding at once. unbind reverses the work
 * and may run only once.
 */
package com.zallalia.flowertour.main3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

public class AboutOtherActivity_ViewBinding implements Unbinder {

    private AboutOtherActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View imgLeftView;

    @UiThread
    public AboutOtherActivity_ViewBinding(AboutOtherActivity target) {

        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutOtherActivity_ViewBinding(final AboutOtherActivity target, View source) {

        this.target = target;

        View view;
        // Looked up as a plain View first because it serves both a field and a click handler, then
        // cast to ImageView.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        // The debouncing listener drops taps that arrive before the main thread re-enables clicks
        // after the last one, so a quick double tap finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);
        target.tbTile = Utils.findRequiredViewAsType(source, R.id.tb_tile, "field 'tbTile'", TabLayout.class);
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        AboutOtherActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.tvTitleName = null;
        target.tvSave = null;
        target.imgForService = null;
        target.imgMore = null;
        target.llSaveAndMore = null;
        target.tbTile = null;
        target.vpContainer = null;

        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
    }
}
