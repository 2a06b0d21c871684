/*
 * Assigns WithdrawGhzbActivity's views to its fields by id and sends clicks on five of them to its
 * single onViewClicked, which must tell them apart by the view it receives. Each lookup throws,
 * naming the field, when its id is absent, so the content view must already be set when the
 * constructor runs. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind then nulls every bound field on the activity, and it may run only once.
 */
package com.zallalia.flowertour.main3;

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

/**
 * Binds WithdrawGhzbActivity's views and routes the clicks of back, both account rows and both
 * default labels to its onViewClicked.
 */
public class WithdrawGhzbActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private WithdrawGhzbActivity target;

  /**
   * Holds the img_left view so unbind can remove its listener.
   */
  private View view2131296646;

  /**
   * Holds the tv_show_card_state view, the card default label, for listener removal in unbind.
   */
  private View view2131296804;

  /**
   * Holds the ll_zfb row for listener removal in unbind.
   */
  private View view2131296828;

  /**
   * Holds the ll_card row for listener removal in unbind.
   */
  private View view2131296773;

  /**
   * Holds the tv_show_zfb_state label for listener removal in unbind.
   */
  private View viewTvShowZfbState;

  @UiThread
  public WithdrawGhzbActivity_ViewBinding(WithdrawGhzbActivity target) {
    // Searches from the window's decor view, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawGhzbActivity_ViewBinding(final WithdrawGhzbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // missing, and castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131296646 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are only looked up and cast; they get no listener.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card-state label is clickable as well, which makes it a second click source besides the
    // ll_card row.
    view = Utils.findRequiredView(source, R.id.tv_show_card_state, "field 'tvShowCardState' and method 'onViewClicked'");
    target.tvShowCardState = Utils.castView(view, R.id.tv_show_card_state, "field 'tvShowCardState'", TextView.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_zfb_state, "field 'tvShowZfbState' and method 'onViewClicked'");
    target.tvShowZfbState = Utils.castView(view, R.id.tv_show_zfb_state, "field 'tvShowZfbState'", TextView.class);
    viewTvShowZfbState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two setting icons are bound without listeners; taps on them reach onViewClicked only
    // through a clickable parent, if there is one.
    target.imgSetZfb = Utils.findRequiredViewAsType(source, R.id.img_set_zfb, "field 'imgSetZfb'", ImageView.class);
    target.imgSetCard = Utils.findRequiredViewAsType(source, R.id.img_set_card, "field 'imgSetCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawGhzbActivity target = this.target;
    // A second call to unbind fails loudly instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.imgLeft = null;
    target.tvTitleName = null;
    target.tvSave = null;
    target.imgForService = null;
    target.imgMore = null;
    target.llSaveAndMore = null;
    target.llZfb = null;
    target.llCard = null;
    target.tvShowCardState = null;
    target.tvShowZfbState = null;
    target.imgSetZfb = null;
    target.imgSetCard = null;

    // Removing the listeners drops their captured reference to the activity; each view field is
    // nulled after its listener is removed.
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    viewTvShowZfbState.setOnClickListener(null);
    viewTvShowZfbState = null;
  }
}
