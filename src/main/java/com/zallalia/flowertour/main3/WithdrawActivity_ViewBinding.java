/*
 * Binds WithdrawActivity's view fields by id and routes clicks on six of them to onViewClicked;
 * unbind reverses both steps. The one-argument constructor searches the window's decor view, and
 * the two-argument one does the lookups and attaches the listeners. Each clickable view is also
 * kept in its own field so unbind can detach its listener.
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

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private WithdrawActivity target;

  /**
   * Holds the back arrow so unbind can remove its click listener. The other view fields below do
   * the same for the remaining clickable views.
   */
  private View view2131296646;

  private View view2131296828;

  private View view2131296773;

  private View view2131296662;

  private View view2131296661;

  private View view2131297510;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches the whole window, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no such id, naming both the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131296646 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and type-checked.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);
    target.etInputDiamondCount = Utils.findRequiredViewAsType(source, R.id.et_input_diamond_count, "field 'etInputDiamondCount'", EditText.class);
    target.tvShowMoney = Utils.findRequiredViewAsType(source, R.id.tv_show_money, "field 'tvShowMoney'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.img_set_zfb, "field 'imgSetZfb' and method 'onViewClicked'");
    target.imgSetZfb = Utils.castView(view, R.id.img_set_zfb, "field 'imgSetZfb'", ImageView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set_card, "field 'imgSetCard' and method 'onViewClicked'");
    target.imgSetCard = Utils.castView(view, R.id.img_set_card, "field 'imgSetCard'", ImageView.class);
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_diamond, "field 'tvAllDiamond' and method 'onViewClicked'");
    target.tvAllDiamond = Utils.castView(view, R.id.tv_all_diamond, "field 'tvAllDiamond'", TextView.class);
    view2131297510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowZfbAccount = Utils.findRequiredViewAsType(source, R.id.tv_show_zfb_account, "field 'tvShowZfbAccount'", TextView.class);
    target.tvShowCardAccount = Utils.findRequiredViewAsType(source, R.id.tv_show_card_account, "field 'tvShowCardAccount'", TextView.class);
    target.tv001 = Utils.findRequiredViewAsType(source, R.id.tv001, "field 'tv001'", TextView.class);
    target.tv002 = Utils.findRequiredViewAsType(source, R.id.tv002, "field 'tv002'", TextView.class);
    target.tv003 = Utils.findRequiredViewAsType(source, R.id.tv003, "field 'tv003'", TextView.class);
    target.tv004 = Utils.findRequiredViewAsType(source, R.id.tv004, "field 'tv004'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.imgLeft = null;
    target.tvTitleName = null;
    target.tvSave = null;
    target.imgForService = null;
    target.imgMore = null;
    target.llSaveAndMore = null;
    target.etInputDiamondCount = null;
    target.tvShowMoney = null;
    target.llZfb = null;
    target.llCard = null;
    target.imgSetZfb = null;
    target.imgSetCard = null;
    target.tvAllDiamond = null;
    target.tvShowZfbAccount = null;
    target.tvShowCardAccount = null;
    target.tv001 = null;
    target.tv002 = null;
    target.tv003 = null;
    target.tv004 = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds
    // target.
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131297510.setOnClickListener(null);
    view2131297510 = null;
  }
}
