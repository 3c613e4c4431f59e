/*
 * Declares the sign-order screen's binding: public final fields for four views and the included
 * title binding, set once in the constructor, plus static inflate and bind helpers for
 * activity_sign_order. The title is registered as a contained binding so that it rebinds together
 * with this one.
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnenia.postrading.R;

public abstract class ActivitySignOrderBinding extends ViewDataBinding {
    public final Button signOrderBtn;
    public final ImageView signOrderImg;
    public final LinearLayout signOrderLinearLayout;
    public final RecyclerView signOrderRecyclerView;
    public final ViewTitleBinding signOrderTitle;

    protected ActivitySignOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button signOrderBtn
        , ImageView signOrderImg
        , LinearLayout signOrderLinearLayout
        , RecyclerView signOrderRecyclerView
        , ViewTitleBinding signOrderTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signOrderBtn = signOrderBtn;
        this.signOrderImg = signOrderImg;
        this.signOrderLinearLayout = signOrderLinearLayout;
        this.signOrderRecyclerView = signOrderRecyclerView;
        this.signOrderTitle = signOrderTitle;
        // Links the included title to this binding, so the title's rebind requests are routed
        // through this binding.
        setContainedBinding(this.signOrderTitle);
    }

    public static ActivitySignOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the deprecated overload below takes one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySignOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivitySignOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_order, root, attachToRoot, bindingComponent);
    }
    public static ActivitySignOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySignOrderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Null parent and attachToRoot false: the view is inflated detached.
        return (ActivitySignOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_order, null, false, bindingComponent);
    }
    public static ActivitySignOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySignOrderBinding bind(View view, Object bindingComponent) {
        // The cast succeeds only for a view inflated from activity_sign_order.
        return (ActivitySignOrderBinding)bind(bindingComponent, view, R.layout.activity_sign_order);
    }
}
