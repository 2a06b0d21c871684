/*
 * Puts the views of the message-notice layout into MessageNoticeActivity's fields and sends clicks
 * on the back image and on both switches to the activity's onViewClicked; unbind undoes both. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any given root. All eleven ids must be present in the layout with the expected types, or binding
 * fails at once. unbind may run only once, because it clears target first and a second call throws
 * IllegalStateException.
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

/**
 * Binding created by ButterKnife.bind(this) for MessageNoticeActivity, written by hand in the
 * shape of the others: it assigns the view fields and routes the back button and the two
 * switches to onViewClicked.
 */
public class MessageNoticeActivity_ViewBinding implements Unbinder {
  private MessageNoticeActivity target;

  /**
   * Kept only so unbind can detach their click listeners, since the activity's own fields are
   * nulled separately.
   */
  private View imgLeftView;
  private View swVoiceView;
  private View swNoVoiceView;

  @UiThread
  public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target) {
    // Searching from the window's decor view covers the whole activity, so this form needs the
    // content view to be set before it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNoticeActivity_ViewBinding(final MessageNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView throws when the view is not an ImageView, so a layout change shows up here at
    // bind time.
    view = Utils.findRequiredView(source, R.id.img_left_frag, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left_frag, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // All three clickable views share onViewClicked, which must tell them apart by the view passed
    // in.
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
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    // A Switch flips its checked state inside performClick before the click listener runs, so
    // onViewClicked reads the new state; setChecked calls from code do not reach it.
    view = Utils.findRequiredView(source, R.id.sw_voice, "field 'swVoice' and method 'onViewClicked'");
    target.swVoice = Utils.castView(view, R.id.sw_voice, "field 'swVoice'", Switch.class);
    swVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGesture = Utils.findRequiredViewAsType(source, R.id.ll_gesture, "field 'llGesture'", LinearLayout.class);
    target.llNoVoice = Utils.findRequiredViewAsType(source, R.id.ll_no_voice, "field 'llNoVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sw_no_voice, "field 'swNoVoice' and method 'onViewClicked'");
    target.swNoVoice = Utils.castView(view, R.id.sw_no_voice, "field 'swNoVoice'", Switch.class);
    swNoVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNoticeActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitleName = null;
    target.tvSave = null;
    target.imgForService = null;
    target.imgMore = null;
    target.llSaveAndMore = null;
    target.llVoice = null;
    target.swVoice = null;
    target.llGesture = null;
    target.llNoVoice = null;
    target.swNoVoice = null;

    // Removing the listeners drops the anonymous classes' hold on the activity even if the views
    // outlive it.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    swVoiceView.setOnClickListener(null);
    swVoiceView = null;
    swNoVoiceView.setOnClickListener(null);
    swNoVoiceView = null;
  }
}
