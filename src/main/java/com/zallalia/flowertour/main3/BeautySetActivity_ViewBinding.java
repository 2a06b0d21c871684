/*
 * Assigns BeautySetActivity's four title-bar fields from its layout by id and clears them again in
 * unbind, attaching no click handlers.
 */
package com.zallalia.flowertour.main3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

public class BeautySetActivity_ViewBinding implements Unbinder {

    private BeautySetActivity target;

    @UiThread
    public BeautySetActivity_ViewBinding(BeautySetActivity target) {

        // The window's decor view serves as the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeautySetActivity_ViewBinding(BeautySetActivity target, View source) {

        this.target = target;

        // Each lookup throws with the field name if the id is absent or the view has another type,
        // so binding stops at the first mismatch.
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        BeautySetActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than clear the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.tvTitleName = null;
        target.tvSave = null;
        target.imgForService = null;
    }
}
