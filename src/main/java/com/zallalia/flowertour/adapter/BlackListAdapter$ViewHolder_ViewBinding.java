/*
 * Fills the nine view fields of a BlackListAdapter.ViewHolder from one inflated list row and
 * clears them again on unbind. Each field is looked up by resource id under the source view and
 * cast to its declared widget class. A missing id or a mismatched class makes construction throw,
 * so every id named here must exist in the row layout.
 */
package com.zallalia.flowertour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

public class BlackListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BlackListAdapter.ViewHolder target;

    /**
     * Runs when the ViewHolder constructor calls ButterKnife.bind(this, view) on an
     * adapter_black_list row; none of the views gets a listener here.
     */
    @UiThread
    public BlackListAdapter$ViewHolder_ViewBinding(BlackListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.imgHeadSculpture = Utils.findRequiredViewAsType(source, R.id.img_headSculpture, "field 'imgHeadSculpture'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tvRemove'", TextView.class);
        // The row container is bound like the other fields, and nothing in this class touches its
        // state.
        target.llShowItemNormal = Utils.findRequiredViewAsType(source, R.id.ll_show_item_normal, "field 'llShowItemNormal'", LinearLayout.class);
    }

    /**
     * Clears target first, so a second call throws IllegalStateException; then it nulls each of
     * the nine holder fields so the holder stops referencing the row's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        BlackListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgHeadSculpture = null;
        target.tvName = null;
        target.imgSex = null;
        target.tvAge = null;
        target.imgLevel = null;
        target.tvLevel = null;
        target.tvSign = null;
        target.tvRemove = null;
        target.llShowItemNormal = null;
    }
}
