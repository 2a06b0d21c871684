/*
 * Connects ReportProblemActivity's annotated fields to views under a root view. Taps on the back
 * image and on the submit text both go to the activity's onViewClicked, which switches on the view
 * id. Every view is resolved eagerly, and the constructor fails if an ID is missing or has the
 * wrong type. unbind works only once: it nulls every field, then removes both click listeners.
 */
package com.zallalia.flowertour.main3.setting;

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
import com.zallalia.flowertour.component.YcGridView;

public class ReportProblemActivity_ViewBinding implements Unbinder {
  private ReportProblemActivity target;

  /**
   * Kept, together with the next field, so unbind can detach both click listeners after clearing
   * the activity's fields.
   */
  private View view2131296646;

  private View view2131297572;

  @UiThread
  public ReportProblemActivity_ViewBinding(ReportProblemActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportProblemActivity_ViewBinding(final ReportProblemActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a raw View because it both fills imgLeft and receives the click listener.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so onViewClicked can tell the back image from the
        // submit text by id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);
    target.etInputProblem = Utils.findRequiredViewAsType(source, R.id.et_input_problem, "field 'etInputProblem'", EditText.class);
    target.gvShowPhoto = Utils.findRequiredViewAsType(source, R.id.gv_show_photo, "field 'gvShowPhoto'", YcGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_and_upload, "field 'tv_save_and_upload' and method 'onViewClicked'");
    target.tv_save_and_upload = Utils.castView(view, R.id.tv_save_and_upload, "field 'tv_save_and_upload'", TextView.class);
    view2131297572 = view;
    // A repeat tap that comes before the main thread re-enables clicks is dropped, so a quick
    // double tap on submit starts one upload rather than two.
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
    ReportProblemActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitleName = null;
    target.tvSave = null;
    target.imgForService = null;
    target.imgMore = null;
    target.llSaveAndMore = null;
    target.etInputProblem = null;
    target.gvShowPhoto = null;
    target.tv_save_and_upload = null;

    // Listeners are detached last, after the fields, through the saved view references.
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
  }
}
