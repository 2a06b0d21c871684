/*
 * Connects ChatYcActivity's annotated fields to views in its layout and routes clicks on the four
 * clickable views to onViewClicked. The constructor looks up each view by id, failing when an id
 * is missing or has the wrong type. It keeps the clickable views so that unbind can detach their
 * listeners. unbind clears every field and listener and can succeed only once per binding.
 */
package com.zallalia.flowertour.main2.chatwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;

public class ChatYcActivity_ViewBinding implements Unbinder {
    private ChatYcActivity target;

    private View topLeft1ClickView;
    private View topRight0ClickView;
    private View tipsWarningCloseClickView;
    private View imgFlowClickView;

    @UiThread
    public ChatYcActivity_ViewBinding(ChatYcActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatYcActivity_ViewBinding(final ChatYcActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent; castView then
        // checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.top_left_1, "field 'topLeft1' and method 'onViewClicked'");
        target.topLeft1 = Utils.castView(view, R.id.top_left_1, "field 'topLeft1'", ImageView.class);
        topLeft1ClickView = view;
        // ButterKnife's debouncing listener drops a click that follows another too quickly, then
        // passes the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in a single step.
        target.tvMainNickName = Utils.findRequiredViewAsType(source, R.id.tv_MainNickName, "field 'tvMainNickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_right_0, "field 'topRight0' and method 'onViewClicked'");
        target.topRight0 = Utils.castView(view, R.id.top_right_0, "field 'topRight0'", ImageView.class);
        topRight0ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tips_warning_close, "field 'tipsWarningClose' and method 'onViewClicked'");
        target.tipsWarningClose = Utils.castView(view, R.id.tips_warning_close, "field 'tipsWarningClose'", ImageView.class);
        tipsWarningCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_flow, "field 'imgFlow' and method 'onViewClicked'");
        target.imgFlow = Utils.castView(view, R.id.img_flow, "field 'imgFlow'", ImageView.class);
        imgFlowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topRoot = Utils.findRequiredViewAsType(source, R.id.top_root, "field 'topRoot'", RelativeLayout.class);
        target.tipsWarningRoot = Utils.findRequiredViewAsType(source, R.id.tips_warning_root, "field 'tipsWarningRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatYcActivity target = this.target;
        // A second call finds target null and throws, so each binding is cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLeft1 = null;
        target.tvMainNickName = null;
        target.topRight0 = null;
        target.tipsWarningClose = null;
        target.imgFlow = null;
        target.topRoot = null;
        target.tipsWarningRoot = null;

        // Detaching the listeners stops the views from holding the activity through them.
        topLeft1ClickView.setOnClickListener(null);
        topLeft1ClickView = null;
        topRight0ClickView.setOnClickListener(null);
        topRight0ClickView = null;
        tipsWarningCloseClickView.setOnClickListener(null);
        tipsWarningCloseClickView = null;
        imgFlowClickView.setOnClickListener(null);
        imgFlowClickView = null;
    }
}
