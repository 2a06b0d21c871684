package com.zallalia.flowertour.main1;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragment;

public class FoundFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.main1_found_root_fragment,container,false);
    }
}
