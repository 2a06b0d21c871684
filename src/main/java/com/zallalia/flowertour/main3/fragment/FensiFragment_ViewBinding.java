/*
 * ButterKnife binding for FensiFragment. The constructor finds the required no-data ImageView in
 * the inflated view and stores it in the fragment. unbind clears that field and the stored target,
 * so a second unbind throws IllegalStateException.
 */
package com.zallalia.flowertour.main3.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

public class FensiFragment_ViewBinding implements Unbinder {
  private FensiFragment target;

  @UiThread
  public FensiFragment_ViewBinding(FensiFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view is missing or is not an ImageView.
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FensiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.imgNoData = null;
  }
}
