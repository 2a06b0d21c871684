package com.zallalia.flowertour.main2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

/**
 * findRequiredViewAsType throws if the id is missing from the layout or the view is not a
 * TextView.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.tvClearMessageUnRead = Utils.findRequiredViewAsType(source, R.id.tv_clearMessageUnRead, "field 'tvClearMessageUnRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClearMessageUnRead = null;
  }
}
