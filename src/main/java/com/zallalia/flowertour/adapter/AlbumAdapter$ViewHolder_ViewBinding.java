/*
 * Fills the five view fields of an AlbumAdapter.ViewHolder from one inflated grid cell and clears
 * them again on unbind. Lookups go by resource id under the given source view; a missing id or a
 * view of the wrong class makes construction throw.
 */
package com.zallalia.flowertour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.weight.ShapeImageView;

public class AlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AlbumAdapter.ViewHolder target;

    /**
     * Runs when the ViewHolder constructor calls ButterKnife.bind(this, view); source is the
     * inflated adapter_item_photo_view cell.
     */
    @UiThread
    public AlbumAdapter$ViewHolder_ViewBinding(AlbumAdapter.ViewHolder target, View source) {
        this.target = target;
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.shapeImg = Utils.findRequiredViewAsType(source, R.id.shapeImg, "field 'shapeImg'", ShapeImageView.class);
        target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", RelativeLayout.class);
        target.shapeImgDefault = Utils.findRequiredViewAsType(source, R.id.shapeImg_default, "field 'shapeImgDefault'", ShapeImageView.class);
        target.rlDefault = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rlDefault'", RelativeLayout.class);
    }

    /**
     * Clears target first so a second call throws IllegalStateException, then nulls all five
     * holder fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        AlbumAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgClose = null;
        target.shapeImg = null;
        target.rlBase = null;
        target.shapeImgDefault = null;
        target.rlDefault = null;
    }
}
