/*
 * Binds SetZfbAndCardActivity's views and its two click handlers for ButterKnife. The constructor
 * looks up each bound view by id, failing through Utils when a required view is missing or has the
 * wrong type. It also sends clicks on the back image and the withdraw button to onViewClicked
 * through debouncing listeners. unbind reverses this by nulling every field and removing both
 * listeners, and it may run only once.
 */
package com.zallalia.flowertour.main3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

public class SetZfbAndCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private SetZfbAndCardActivity target;

  /**
   * The two clickable views, kept so that unbind can detach their listeners.
   */
  private View view2131296646;

  private View view2131297642;

  /**
   * Uses the window's decor view as the root in which every id is searched.
   */
  @UiThread
  public SetZfbAndCardActivity_ViewBinding(SetZfbAndCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetZfbAndCardActivity_ViewBinding(final SetZfbAndCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a lookup failure reports what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131296646 = view;
    // The debouncing listener drops a click that closely follows another, so a quick double tap on
    // withdraw acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", EditText.class);
    target.etIDCard = Utils.findRequiredViewAsType(source, R.id.et_IDCard, "field 'etIDCard'", EditText.class);
    target.llZfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountCard = Utils.findRequiredViewAsType(source, R.id.tv_account_card, "field 'tvAccountCard'", TextView.class);
    target.etAccountCard = Utils.findRequiredViewAsType(source, R.id.et_account_card, "field 'etAccountCard'", EditText.class);
    target.etAccountCardOpen = Utils.findRequiredViewAsType(source, R.id.et_account_card_open, "field 'etAccountCardOpen'", EditText.class);
    target.etTrueNameCard = Utils.findRequiredViewAsType(source, R.id.et_true_name_card, "field 'etTrueNameCard'", EditText.class);
    target.etIDCardCard = Utils.findRequiredViewAsType(source, R.id.et_IDCard_card, "field 'etIDCardCard'", EditText.class);
    target.etAccountCardPhone = Utils.findRequiredViewAsType(source, R.id.et_account_card_phone, "field 'etAccountCardPhone'", EditText.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetZfbAndCardActivity target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitleName = null;
    target.tvSave = null;
    target.imgForService = null;
    target.imgMore = null;
    target.llSaveAndMore = null;
    target.tvAccount = null;
    target.etAccount = null;
    target.etTrueName = null;
    target.etIDCard = null;
    target.llZfb = null;
    target.tvWithdraw = null;
    target.tvAccountCard = null;
    target.etAccountCard = null;
    target.etAccountCardOpen = null;
    target.etTrueNameCard = null;
    target.etIDCardCard = null;
    target.etAccountCardPhone = null;
    target.llCard = null;
    target.tvNotice = null;

    // Removing the listeners ends the views' references to the activity through the click
    // callbacks.
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
  }
}
