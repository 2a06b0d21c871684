/*
 * Fills the six view fields of the adapter's row holder from an inflated row view and clears them
 * again in unbind. The constructor runs when the holder calls ButterKnife.bind on a new row, and
 * each lookup needs a view of the given id and type under that row.
 */
package com.zallalia.flowertour.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.weight.ShapeImageView;

public class ToBeVipActivity$VipExtraAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the holder; null means the bindings were already cleared.
     */
    private ToBeVipActivity.VipExtraAdapter.ViewHolder target;

    @UiThread
    public ToBeVipActivity$VipExtraAdapter$ViewHolder_ViewBinding(ToBeVipActivity.VipExtraAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the id is absent under source or the view is not a ShapeImageView, and names
        // the quoted field in the message.
        target.shapeImg = Utils.findRequiredViewAsType(source, R.id.shapeImg, "field 'shapeImg'", ShapeImageView.class);
        target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", TextView.class);
        target.giftCount = Utils.findRequiredViewAsType(source, R.id.gift_count, "field 'giftCount'", TextView.class);
        target.vipMore = Utils.findRequiredViewAsType(source, R.id.vip_more, "field 'vipMore'", TextView.class);
        target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondCount'", TextView.class);
        target.diamondAndCount = Utils.findRequiredViewAsType(source, R.id.diamond_and_count, "field 'diamondAndCount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToBeVipActivity.VipExtraAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind fail here instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shapeImg = null;
        target.giftName = null;
        target.giftCount = null;
        target.vipMore = null;
        target.tvDiamondCount = null;
        target.diamondAndCount = null;
    }
}
