/*
 * Connects SecretActivity's annotated fields to views in its window and routes clicks to
 * onViewClicked. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the target. The four clickable views are also kept here so their listeners can
 * be removed later. unbind clears every field and listener and works only once per binding.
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

public class SecretActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the binding as cleared.
   */
  private SecretActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View imgLeftView;
  private View swLocationView;
  private View swCameraView;
  private View swMicrophoneView;

  @UiThread
  public SecretActivity_ViewBinding(SecretActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole content
    // the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretActivity_ViewBinding(final SecretActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // The debouncing listener drops clicks that come too close together, then passes the clicked
    // view so onViewClicked can switch on its id.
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
    view = Utils.findRequiredView(source, R.id.sw_location, "field 'swLocation' and method 'onViewClicked'");
    target.swLocation = Utils.castView(view, R.id.sw_location, "field 'swLocation'", Switch.class);
    swLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sw_camera, "field 'swCamera' and method 'onViewClicked'");
    target.swCamera = Utils.castView(view, R.id.sw_camera, "field 'swCamera'", Switch.class);
    swCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_microphone, "field 'swMicrophone' and method 'onViewClicked'");
    target.swMicrophone = Utils.castView(view, R.id.sw_microphone, "field 'swMicrophone'", Switch.class);
    swMicrophoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.ll_hide = Utils.findRequiredViewAsType(source, R.id.ll_hide, "field 'll_hide'", LinearLayout.class);
    // hideLocation gets no click listener here; SecretActivity attaches its own change listener
    // after binding.
    target.hideLocation = Utils.findRequiredViewAsType(source, R.id.hide_location, "field 'hideLocation'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretActivity target = this.target;
    // A second call throws here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected, and any later use of them throws a
    // NullPointerException.
    target.imgLeft = null;
    target.tvTitleName = null;
    target.tvSave = null;
    target.imgForService = null;
    target.imgMore = null;
    target.llSaveAndMore = null;
    target.swLocation = null;
    target.llLocation = null;
    target.swCamera = null;
    target.swMicrophone = null;
    target.llVoice = null;
    target.ll_hide = null;
    target.hideLocation = null;

    // Each stored view loses its listener so it no longer holds this binding and, through it, the
    // activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    swLocationView.setOnClickListener(null);
    swLocationView = null;
    swCameraView.setOnClickListener(null);
    swCameraView = null;
    swMicrophoneView.setOnClickListener(null);
    swMicrophoneView = null;
  }
}
