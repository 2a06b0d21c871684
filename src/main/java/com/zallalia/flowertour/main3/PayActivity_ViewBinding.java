/*
 * Connects PayActivity's view fields to the views of its layout and routes clicks on the back
 * image to onViewClicked. The one-argument constructor searches the window's decor view, so the
 * content view must already be set, and each lookup throws if its view is missing or has the wrong
 * type. unbind nulls the fields and detaches the click listener, and it can run only once.
 */
package com.zallalia.flowertour.main3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back image.
   */
  private View view2131296646;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131296646 = view;
    // The debouncing listener passes the clicked View to onViewClicked, which switches on its id.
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
    target.lvShowPayConfig = Utils.findRequiredViewAsType(source, R.id.lv_show_pay_config, "field 'lvShowPayConfig'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitleName = null;
    target.tvSave = null;
    target.imgForService = null;
    target.imgMore = null;
    target.llSaveAndMore = null;
    target.lvShowPayConfig = null;

    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
