/*
 * Exposes the single TextView of layout_rate_title as a final field. It provides inflate and bind
 * factories that pass that layout's resource id to ViewDataBinding. Overloads without a component
 * fill in DataBindingUtil's default, and a subclass supplies the found view through the protected
 * constructor.
 */
package com.melnenia.postrading.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Abstract; a subclass finds rateTxt and hands it to the constructor.
 */
public abstract class LayoutRateTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView rateTxt;
    protected LayoutRateTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView rateTxt
    ) {
        // The local field count passes straight to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.rateTxt = rateTxt;
    }

    @NonNull
    public static LayoutRateTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot) {
        // file is only the prospective parent; with attachToRoot false the root stays unattached.
        return inflate(inflater, file, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutRateTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.layout_rate_title and returns the typed binding.
        return android.databinding.ViewDataBinding.<LayoutRateTitleBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.layout_rate_title, file, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutRateTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutRateTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false return a root that is not in any view group.
        return android.databinding.ViewDataBinding.<LayoutRateTitleBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.layout_rate_title, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutRateTitleBinding bind(@NonNull android.view.View view) {
        // The view must be inflated from layout_rate_title, because that id drives the lookup.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutRateTitleBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast depends on the lookup producing this type for layout_rate_title.
        return (LayoutRateTitleBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.melnenia.postrading.R.layout.layout_rate_title);
    }
}
