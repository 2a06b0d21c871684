package com.zallalia.flowertour.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zallalia.flowertour.R;

/**
 * Made by DataBinderMapperImpl for a root tagged "layout/layout_pay_dialog_0"; the layout has no variables.
 */
public class LayoutPayDialogBindingImpl extends LayoutPayDialogBinding {

    public LayoutPayDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (RecyclerView) root.findViewById(R.id.recyclerView), (TextView) root.findViewById(R.id.tvPay));
    }
}
