/*
 * Binds SecretDocActivity's annotated views from its window and routes back-arrow clicks to
 * onViewClicked, which takes no argument. Only img_left gets a listener, so only that view is kept
 * for unbind, which clears all fields once and throws on a second call.
 */
package com.zallalia.flowertour.main3.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

public class SecretDocActivity_ViewBinding implements Unbinder {
  private SecretDocActivity target;

  /**
   * Stored only so unbind can remove its click listener.
   */
  private View imgLeftView;

  @UiThread
  public SecretDocActivity_ViewBinding(SecretDocActivity target) {
    // Searches the window's decor view, so the ids must exist in the layout the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretDocActivity_ViewBinding(final SecretDocActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the message names the field and method bound to
    // it.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the target method takes no parameter.
        target.onViewClicked();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);
    // The WebView is bound without listeners; SecretDocActivity loads its page after binding.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretDocActivity target = this.target;
    // Clearing target first marks the binding as used, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitleName = null;
    target.tvSave = null;
    target.imgForService = null;
    target.imgMore = null;
    target.llSaveAndMore = null;
    target.webview = null;

    // Removing the listener drops the view's reference to this binding and to the activity it
    // holds.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
