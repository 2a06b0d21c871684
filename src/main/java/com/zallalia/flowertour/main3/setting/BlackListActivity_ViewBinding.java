/*
 * Connects BlackListActivity's annotated fields to views in its window. The constructor looks up
 * each view by id in the decor view, assigns it to its field, and wires the back button to
 * onViewClicked through a debounced listener. unbind nulls the fields and detaches that listener.
 * It may run only once, because a second call throws.
 */
package com.zallalia.flowertour.main3.setting;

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

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  /**
   * Holds the back button so unbind can remove its click listener after the target's field is
   * nulled.
   */
  private View imgLeftView;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // Binding against the decor view lets the lookups find views anywhere in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with a message naming the field and method it was needed for.
    view = Utils.findRequiredView(source, R.id.img_left_frag, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left_frag, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // The debouncing listener ignores further clicks that arrive while one is still being
    // dispatched, so rapid taps finish the page only once.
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
    // The list view and the empty-state image are the two views the activity toggles when the
    // blacklist arrives.
    target.lvShowBlackList = Utils.findRequiredViewAsType(source, R.id.lv_show_black_list, "field 'lvShowBlackList'", ListView.class);
    target.imgNoBlack = Utils.findRequiredViewAsType(source, R.id.img_no_black, "field 'imgNoBlack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    // A null target means unbind already ran, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitleName = null;
    target.tvSave = null;
    target.imgForService = null;
    target.imgMore = null;
    target.llSaveAndMore = null;
    target.lvShowBlackList = null;
    target.imgNoBlack = null;

    // Detaching the listener drops its reference to the activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
