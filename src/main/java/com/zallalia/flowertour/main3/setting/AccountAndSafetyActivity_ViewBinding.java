/*
 * Connects AccountAndSafetyActivity's annotated fields to views in its window. The constructor
 * looks up every view by id in the decor view and assigns it to a field. The back button and both
 * switches each get a debounced click listener that passes the clicked view to onViewClicked,
 * which branches on its id. unbind nulls all the fields and detaches the three listeners, and may
 * be called only once.
 */
package com.zallalia.flowertour.main3.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

public class AccountAndSafetyActivity_ViewBinding implements Unbinder {
  private AccountAndSafetyActivity target;

  /**
   * The three views with click listeners are held here so unbind can detach their listeners after
   * the target's fields are nulled.
   */
  private View imgLeftView;

  private View gestureView;

  private View fingerprintView;

  @UiThread
  public AccountAndSafetyActivity_ViewBinding(AccountAndSafetyActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSafetyActivity_ViewBinding(final AccountAndSafetyActivity target, View source
  ) {
    this.target = target;

    View view;
    // A missing id throws at once with a message naming the field and method, so layout mismatches
    // surface when the page opens.
    view = Utils.findRequiredView(source, R.id.img_left_frag, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left_frag, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // Each listener forwards the clicked view itself, letting the single handler tell back-button,
    // gesture-switch and fingerprint-switch clicks apart by id.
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
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    // The gesture switch is both a field and a click source, so it is found as a plain view, cast,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.sw_gesture, "field 'swGesture' and method 'onViewClicked'");
    target.swGesture = Utils.castView(view, R.id.sw_gesture, "field 'swGesture'", Switch.class);
    gestureView = view;
    // Clicks on the switch reach onViewClicked through the debouncing listener; a second click
    // that arrives while the first is still being dispatched is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGesture = Utils.findRequiredViewAsType(source, R.id.ll_gesture, "field 'llGesture'", LinearLayout.class);
    // Same pattern for the fingerprint switch: the field is assigned and the view is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.sw_fingerprint, "field 'swFingerprint' and method 'onViewClicked'");
    target.swFingerprint = Utils.castView(view, R.id.sw_fingerprint, "field 'swFingerprint'", Switch.class);
    fingerprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFingerprint = Utils.findRequiredViewAsType(source, R.id.ll_fingerprint, "field 'llFingerprint'", LinearLayout.class);
    target.llAccountSafety = Utils.findRequiredViewAsType(source, R.id.ll_account_safety, "field 'llAccountSafety'", LinearLayout.class);
    target.tvShowAccount = Utils.findRequiredViewAsType(source, R.id.tv_show_account, "field 'tvShowAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSafetyActivity target = this.target;
    // After the first unbind, target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitleName = null;
    target.tvSave = null;
    target.imgForService = null;
    target.imgMore = null;
    target.llSaveAndMore = null;
    target.llAccount = null;
    target.swGesture = null;
    target.llGesture = null;
    target.swFingerprint = null;
    target.llFingerprint = null;
    target.llAccountSafety = null;
    target.tvShowAccount = null;

    // Detaching the listeners drops each anonymous listener's hold on the activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    gestureView.setOnClickListener(null);
    gestureView = null;
    fingerprintView.setOnClickListener(null);
    fingerprintView = null;
  }
}
