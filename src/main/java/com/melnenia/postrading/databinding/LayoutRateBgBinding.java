/*
 * Exposes the two TextViews of the layout_rate_bg layout as final fields. Its static factories
 * either inflate that layout or bind an existing view of it. Each overload without a component
 * argument uses DataBindingUtil's default component, and a subclass supplies the found views
 * through the protected constructor. No nested binding is linked here.
 */
package com.melnenia.postrading.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Abstract; a concrete subclass does the view lookup and passes the results in.
 */
public abstract class LayoutRateBgBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView rateHint1;
    @NonNull
    public final android.widget.TextView rateHint2;
    protected LayoutRateBgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView rateHint1
        , android.widget.TextView rateHint2
    ) {
        // _localFieldCount is forwarded unchanged to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.rateHint1 = rateHint1;
        this.rateHint2 = rateHint2;
    }

    @NonNull
    public static LayoutRateBgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot) {
        // file is the prospective parent; with attachToRoot false the inflated root is not added
        // to it.
        return inflate(inflater, file, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutRateBgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.layout_rate_bg and returns the typed binding.
        return android.databinding.ViewDataBinding.<LayoutRateBgBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.layout_rate_bg, file, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutRateBgBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutRateBgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false return an unattached root.
        return android.databinding.ViewDataBinding.<LayoutRateBgBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.layout_rate_bg, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutRateBgBinding bind(@NonNull android.view.View view) {
        // The view must come from layout_rate_bg, since that id keys the lookup.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutRateBgBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the lookup returning this binding type for layout_rate_bg.
        return (LayoutRateBgBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.melnenia.postrading.R.layout.layout_rate_bg);
    }
}
