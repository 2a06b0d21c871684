/*
 * Connects a MyTaskActivity to the views of its layout and later releases them. The constructor
 * finds each required view by id under a root view, casts it and stores it in the activity's
 * fields. It also attaches click listeners to three views, and all three forward to the activity's
 * onViewClicked. unbind reverses this and may run only once.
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
import com.zallalia.flowertour.component.YcRecyclerView;

public class MyTaskActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private MyTaskActivity target;

    private View imgLeftView;
    private View tvSignView;
    private View llToBeVipView;

    @UiThread
    public MyTaskActivity_ViewBinding(MyTaskActivity target) {
        // Searches from the window's decor view, so every bound id must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent and quotes this description in the
        // message; castView then checks the view type.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        // The debouncing listener suppresses rapid repeated clicks before passing the clicked view
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_Title_name, "field 'tvTitleName'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
        target.rvShowSign = Utils.findRequiredViewAsType(source, R.id.rv_show_sign, "field 'rvShowSign'", YcRecyclerView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
        target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
        tvSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_toBeVip, "field 'llToBeVip' and method 'onViewClicked'");
        target.llToBeVip = Utils.castView(view, R.id.ll_toBeVip, "field 'llToBeVip'", LinearLayout.class);
        llToBeVipView = view;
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
        MyTaskActivity target = this.target;
        // A repeated unbind fails here instead of touching an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.tvTitleName = null;
        target.tvSave = null;
        target.imgForService = null;
        target.rvShowSign = null;
        target.imgMore = null;
        target.llSaveAndMore = null;

        target.tvSign = null;
        target.llToBeVip = null;

        // Listeners are removed through the saved references, because the activity's own fields
        // were nulled above.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;

        tvSignView.setOnClickListener(null);
        tvSignView = null;

        llToBeVipView.setOnClickListener(null);
        llToBeVipView = null;
    }
}
