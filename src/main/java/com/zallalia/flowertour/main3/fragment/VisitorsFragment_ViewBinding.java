/*
 * Assigns VisitorsFragment's six @BindView fields from the inflated view and clears them again.
 * The constructor resolves each id with findRequiredViewAsType, which throws with the field's name
 * if a view is missing or of another type.
 */
package com.zallalia.flowertour.main3.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalia.flowertour.R;

public class VisitorsFragment_ViewBinding implements Unbinder {
  private VisitorsFragment target;

  @UiThread
  public VisitorsFragment_ViewBinding(VisitorsFragment target, View source) {
    this.target = target;

    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_visitor_count, "field 'tvVisitorCount'", TextView.class);
    target.tvToBeVip = Utils.findRequiredViewAsType(source, R.id.tv_toBeVip, "field 'tvToBeVip'", TextView.class);
    target.isVipFalse = Utils.findRequiredViewAsType(source, R.id.isVip_false, "field 'isVipFalse'", RelativeLayout.class);
    // The same lv_rankList view is also held in the fragment's pullRefreshList, which this binding
    // never sets.
    target.lvRankList = Utils.findRequiredViewAsType(source, R.id.lv_rankList, "field 'lvRankList'", PullToRefreshListView.class);
    target.isVipTrue = Utils.findRequiredViewAsType(source, R.id.isVip_true, "field 'isVipTrue'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are nulled; pullRefreshList and refreshableView keep their views after
    // unbind.
    target.imgNoData = null;
    target.tvVisitorCount = null;
    target.tvToBeVip = null;
    target.isVipFalse = null;
    target.lvRankList = null;
    target.isVipTrue = null;
  }
}
