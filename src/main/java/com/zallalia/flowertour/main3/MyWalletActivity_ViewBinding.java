/*
 * Wires a MyWalletActivity to its layout by assigning each view found by id directly into the
 * activity's package-visible fields. It registers click listeners on the back image, the service
 * image and ll_didi, and all three forward to onViewClicked, which switches on the view id. unbind
 * nulls every field and detaches the three listeners, and it refuses a second call. The activity
 * calls bind right after setContentView, so the fields are set before onCreate uses them.
 */
package com.zallalia.flowertour.main3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalia.flowertour.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null signals that the binding is already released.
     */
    private MyWalletActivity target;

    /**
     * Kept apart from the activity's fields so that unbind can still detach the listeners after
     * those fields are nulled.
     */
    private View imgLeftView;
    private View imgForServiceView;
    private View llDidiView;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Searches from the window's decor view, so all bound ids must exist in the content set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing and quotes this description in the
        // message; castView then verifies the view type.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        // All three clickable views follow this pattern: a debouncing listener that hands the
        // clicked view to onViewClicked, which routes by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_Title_name, "field 'tvTitleName'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);

        view = Utils.findRequiredView(source, R.id.img_ForService, "field 'imgForService' and method 'onViewClicked'");
        target.imgForService = Utils.castView(view, R.id.img_ForService, "field 'imgForService'", ImageView.class);
        imgForServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.ll_didi, "field 'llDidi' and method 'onViewClicked'");
        target.llDidi = Utils.castView(view, R.id.ll_didi, "field 'llDidi'", LinearLayout.class);
        llDidiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both pull-to-refresh lists are bound regardless of gender; the activity decides which
        // one is visible.
        target.lvShowDetails = Utils.findRequiredViewAsType(source, R.id.lv_show_details, "field 'lvShowDetails'", PullToRefreshListView.class);
        target.rbIncome = Utils.findRequiredViewAsType(source, R.id.rb_income, "field 'rbIncome'", RadioButton.class);
        target.rbCost = Utils.findRequiredViewAsType(source, R.id.rb_cost, "field 'rbCost'", RadioButton.class);
        target.tvWhatToDo = Utils.findRequiredViewAsType(source, R.id.tv_what_to_do, "field 'tvWhatToDo'", TextView.class);
        target.tvShowOwnDiamond = Utils.findRequiredViewAsType(source, R.id.tv_show_own_diamond, "field 'tvShowOwnDiamond'", TextView.class);
        target.lvShowDetailsPay = Utils.findRequiredViewAsType(source, R.id.lv_show_details_pay, "field 'lvShowDetailsPay'", PullToRefreshListView.class);
        target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
        target.tvShowCount = Utils.findRequiredViewAsType(source, R.id.tv_show_count, "field 'tvShowCount'", TextView.class);
        target.tvShowCountMonth = Utils.findRequiredViewAsType(source, R.id.tv_show_count_month, "field 'tvShowCountMonth'", TextView.class);
        target.llFemaleIncome = Utils.findRequiredViewAsType(source, R.id.ll_female_income, "field 'llFemaleIncome'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // A repeated unbind throws here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.tvTitleName = null;
        target.tvSave = null;
        target.imgForService = null;
        target.imgMore = null;
        target.llSaveAndMore = null;
        target.llDidi = null;
        target.lvShowDetails = null;
        target.rbIncome = null;
        target.rbCost = null;
        target.tvWhatToDo = null;
        target.tvShowOwnDiamond = null;
        target.lvShowDetailsPay = null;
        target.rgGroup = null;
        target.tvShowCount = null;
        target.tvShowCountMonth = null;
        target.llFemaleIncome = null;

        // Listener removal goes through the saved references, because the activity's imgLeft and
        // related fields are already null at this point.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;

        imgForServiceView.setOnClickListener(null);
        imgForServiceView = null;

        llDidiView.setOnClickListener(null);
        llDidiView = null;
    }
}
