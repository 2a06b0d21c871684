/*
 * Abstract binding for layout_pay_dialog. It exposes the recyclerView and tvPay views as final
 * fields set once in the constructor. inflate asks DataBindingUtil for the binding of that layout,
 * which produces the concrete subclass.
 */
package com.zallalia.flowertour.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallalia.flowertour.R;

/**
 * Binding of layout_pay_dialog, written in the shape data binding generates (no binding compiler runs).
 */
public abstract class LayoutPayDialogBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final TextView tvPay;

    /**
     * _localFieldCount is the number of observed fields. It is passed straight to ViewDataBinding.
     */
    protected LayoutPayDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     RecyclerView recyclerView, TextView tvPay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvPay = tvPay;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * container or dialog itself.
     */
    public static LayoutPayDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_pay_dialog, null, false);
    }
}
