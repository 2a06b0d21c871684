/*
 * Connects ReadSystemMemoryActivity's annotated fields to views found under a root view and routes
 * taps on the back image to onViewClicked. The constructor resolves every view at once and fails
 * if an ID is absent or has another type. unbind undoes this a single time by clearing the fields
 * and detaching the listener.
 */
package com.zallalia.flowertour.main3.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

public class ReadSystemMemoryActivity_ViewBinding implements Unbinder {
  private ReadSystemMemoryActivity target;

  /**
   * Held so that unbind can detach the click listener after the activity's fields are nulled.
   */
  private View view2131296646;

  @UiThread
  public ReadSystemMemoryActivity_ViewBinding(ReadSystemMemoryActivity target) {
    // Uses the window's decor view as the root, so every lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadSystemMemoryActivity_ViewBinding(final ReadSystemMemoryActivity target, View source) {
    this.target = target;

    View view;
    // The raw View is fetched first because it both fills the cast field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131296646 = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread re-enables
    // clicks.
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
    target.tvShowMemory = Utils.findRequiredViewAsType(source, R.id.tv_show_memory, "field 'tvShowMemory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSystemMemoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above instead of touching
    // null fields.
    this.target = null;

    target.imgLeft = null;
    target.tvTitleName = null;
    target.tvSave = null;
    target.imgForService = null;
    target.imgMore = null;
    target.llSaveAndMore = null;
    target.tvShowMemory = null;

    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
