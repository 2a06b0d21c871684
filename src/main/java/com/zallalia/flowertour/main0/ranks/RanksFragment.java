/*
 * Builds a bare FrameLayout in code and places Tab4Fragment in it as a child fragment.
 */
package com.zallalia.flowertour.main0.ranks;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragment;

/**
 * 榜单页：放榜单标签页 Tab4Fragment。
 */
public class RanksFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getContext());
        // The id is set before the child transaction commits, because the child manager finds
        // fl_container in this fragment's view to attach Tab4Fragment.
        layout.setId(R.id.fl_container);
        // Adds the child only on first creation; restored state already brings it back.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, new Tab4Fragment()).commit();
        }
        return layout;
    }
}
