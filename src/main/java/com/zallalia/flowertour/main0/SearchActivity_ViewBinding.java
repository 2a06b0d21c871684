/*
 * Connects SearchActivity's annotated fields and its click handler to views in its layout, as
 * ButterKnife.bind in onCreate expects. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the target. Four of the views also get a click listener
 * that forwards to onViewClicked, and they are kept in fields so unbind can detach those listeners
 * later. unbind nulls every field and listener and may run only once.
 */
package com.zallalia.flowertour.main0;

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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.component.YcRecyclerView2;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind sets it to null, which marks the bindings as cleared.
     */
    private SearchActivity target;

    /**
     * Views that received click listeners, held so unbind can remove those listeners.
     */
    private View view2131296646;
    private View view2131296629;
    private View view2131296774;
    private View view2131296659;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // When only the activity is given, lookups search its whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method for the error ButterKnife raises
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        view2131296646 = view;
        // DebouncingOnClickListener filters rapid repeat clicks. All four clickable views forward
        // to the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.imgForService = Utils.findRequiredViewAsType(source, R.id.img_ForService, "field 'imgForService'", ImageView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.llSaveAndMore = Utils.findRequiredViewAsType(source, R.id.ll_save_and_more, "field 'llSaveAndMore'", LinearLayout.class);
        target.etInputSearch = Utils.findRequiredViewAsType(source, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
        target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
        view2131296629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_his, "field 'llClearHis' and method 'onViewClicked'");
        target.llClearHis = Utils.castView(view, R.id.ll_clear_his, "field 'llClearHis'", LinearLayout.class);
        view2131296774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvShowSearchHis = Utils.findRequiredViewAsType(source, R.id.rv_show_search_his, "field 'rvShowSearchHis'", YcRecyclerView2.class);
        target.llHis = Utils.findRequiredViewAsType(source, R.id.ll_his, "field 'llHis'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
        target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
        view2131296659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvShowSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_show_search_result, "field 'rvShowSearchResult'", PullToRefreshListView.class);
        target.imgSearchNoUser = Utils.findRequiredViewAsType(source, R.id.img_search_no_user, "field 'imgSearchNoUser'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind fails immediately instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.imgLeft = null;
        target.tvTitleName = null;
        target.tvSave = null;
        target.imgForService = null;
        target.imgMore = null;
        target.llSaveAndMore = null;
        target.etInputSearch = null;
        target.imgClear = null;
        target.llClearHis = null;
        target.rvShowSearchHis = null;
        target.llHis = null;
        target.imgSearch = null;
        target.rvShowSearchResult = null;
        target.imgSearchNoUser = null;

        // Listeners are detached from the saved views, so those views stop calling into the
        // activity after unbind.
        view2131296646.setOnClickListener(null);
        view2131296646 = null;
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
        view2131296774.setOnClickListener(null);
        view2131296774 = null;
        view2131296659.setOnClickListener(null);
        view2131296659 = null;
    }
}
