/*
 * Looks up the views of a MyDetailsActivity layout, stores them in the activity's fields and wires
 * their clicks, then undoes all of it in unbind. The constructor finds each view by resource id
 * through Butterknife's Utils and casts it to the field's type. For eleven of the views it also
 * installs a DebouncingOnClickListener that forwards the click to target.onViewClicked with the
 * clicked view. Those eleven views are also kept in the view… fields so unbind can detach their
 * listeners later. unbind may run once per binding; a second call throws.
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
import com.zallalia.flowertour.component.YcGridView;

public class MyDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the activity's fields; it is set to null by the first unbind and
     * then serves as the already-cleared marker.
     */
    private MyDetailsActivity target;

    /**
     * Each of these eleven fields keeps one clickable view, so unbind can still reach it to remove
     * its listener after the activity's own fields are nulled.
     */
    private View view2131296646;
    private View view2131297571;
    private View view2131296640;
    private View view2131297556;
    private View view2131297618;
    private View view2131297508;
    private View view2131297514;
    private View view2131297522;
    private View view2131297549;
    private View view2131297640;
    private View view2131297536;

    @UiThread
    public MyDetailsActivity_ViewBinding(MyDetailsActivity target) {
        // Binds against the window's decor view, so the ids are searched across the whole window
        // content; the layout must already be set, because a missing required view makes the
        // lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDetailsActivity_ViewBinding(final MyDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if img_left is not under source; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        // castView checks the class, so a view of another type under img_left fails here instead
        // of leaving a wrong type in the field.
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        view2131296646 = view;
        // The debouncing listener ignores clicks that arrive while an earlier one is still
        // pending, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eleven clickable views share this one handler, which has to tell them apart
                // by the id of v.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step for views with no click
        // handler, so no view… field is kept for them.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131297571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_headSculpture, "field 'imgHeadSculpture' and method 'onViewClicked'");
        target.imgHeadSculpture = Utils.castView(view, R.id.img_headSculpture, "field 'imgHeadSculpture'", ImageView.class);
        view2131296640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName' and method 'onViewClicked'");
        target.tvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        view2131297556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
        target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
        view2131297618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view with id tv_age fills the tvBirthday field, so activity code using tvBirthday is
        // working with the tv_age view, and its clicks arrive with the tv_age id.
        view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvBirthday' and method 'onViewClicked'");
        target.tvBirthday = Utils.castView(view, R.id.tv_age, "field 'tvBirthday'", TextView.class);
        view2131297508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        view2131297514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_constellation, "field 'tvConstellation' and method 'onViewClicked'");
        target.tvConstellation = Utils.castView(view, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
        view2131297522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_measurements, "field 'tvMeasurements' and method 'onViewClicked'");
        target.tvMeasurements = Utils.castView(view, R.id.tv_measurements, "field 'tvMeasurements'", TextView.class);
        view2131297549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
        target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        view2131297640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_high, "field 'tvHigh' and method 'onViewClicked'");
        target.tvHigh = Utils.castView(view, R.id.tv_high, "field 'tvHigh'", TextView.class);
        view2131297536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llShowMeasurement = Utils.findRequiredViewAsType(source, R.id.ll_showMeasurement, "field 'llShowMeasurement'", LinearLayout.class);
        // The field is typed as YcGridView, so the cast fails if the layout declares gv_show_photo
        // with a different view class.
        target.gvShowPhoto = Utils.findRequiredViewAsType(source, R.id.gv_show_photo, "field 'gvShowPhoto'", YcGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDetailsActivity target = this.target;
        // After the first unbind this.target is null, so a repeated call throws here rather than
        // clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so this binding no longer refers to the activity.
        this.target = null;

        // Nulling all fifteen bound fields stops the activity from holding views of a layout it no
        // longer uses.
        target.imgLeft = null;
        target.tvTitleName = null;
        target.tvSave = null;
        target.imgForService = null;
        target.imgHeadSculpture = null;
        target.tvNickName = null;
        target.tvSign = null;
        target.tvBirthday = null;
        target.tvCity = null;
        target.tvConstellation = null;
        target.tvMeasurements = null;
        target.tvWeight = null;
        target.tvHigh = null;
        target.llShowMeasurement = null;
        target.gvShowPhoto = null;

        // Each listener is removed before its field is nulled; the anonymous listeners capture
        // target, so leaving them on the views would keep the activity reachable. The constructor
        // sets all eleven fields, so no null checks are needed here.
        view2131296646.setOnClickListener(null);
        view2131296646 = null;
        view2131297571.setOnClickListener(null);
        view2131297571 = null;
        view2131296640.setOnClickListener(null);
        view2131296640 = null;
        view2131297556.setOnClickListener(null);
        view2131297556 = null;
        view2131297618.setOnClickListener(null);
        view2131297618 = null;
        view2131297508.setOnClickListener(null);
        view2131297508 = null;
        view2131297514.setOnClickListener(null);
        view2131297514 = null;
        view2131297522.setOnClickListener(null);
        view2131297522 = null;
        view2131297549.setOnClickListener(null);
        view2131297549 = null;
        view2131297640.setOnClickListener(null);
        view2131297640 = null;
        view2131297536.setOnClickListener(null);
        view2131297536 = null;
    }
}
