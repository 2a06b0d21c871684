/*
 * Binds ConcernFragment's refresh layout and empty-state image from the inflated view, and clears
 * them again on unbind. It is the Unbinder that ButterKnife.bind returns in
 * ConcernFragment.onCreateView, and ConcernFragment.onDestroyView calls unbind on it.
 */
package com.zallalia.flowertour.main0.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConcernFragment_ViewBinding implements Unbinder {
  private ConcernFragment target;

  @UiThread
  public ConcernFragment_ViewBinding(ConcernFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.smlMain = Utils.findRequiredViewAsType(source, R.id.sml_main, "field 'smlMain'", SmartRefreshLayout.class);
    target.imgNoFollow = Utils.findRequiredViewAsType(source, R.id.img_no_follow, "field 'imgNoFollow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernFragment target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smlMain = null;
    target.imgNoFollow = null;
  }
}
