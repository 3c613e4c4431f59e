/*
 * Exposes the fragment_shar layout's nested title binding and its WebView as final public fields.
 * It provides inflate and bind factories keyed to that layout's resource id. Overloads without a
 * component use DataBindingUtil's default, and a subclass supplies the found views through the
 * protected constructor.
 */
package com.melnenia.postrading.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A subclass looks up the two views and passes them in; this class only holds them.
 */
public abstract class FragmentSharBinding extends ViewDataBinding {
    @NonNull
    public final com.melnenia.postrading.databinding.ViewTitleBinding activityTitle;
    @NonNull
    public final android.webkit.WebView activityWebView;
    protected FragmentSharBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melnenia.postrading.databinding.ViewTitleBinding activityTitle
        , android.webkit.WebView activityWebView
    ) {
        // _localFieldCount is forwarded unchanged to the base.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityTitle = activityTitle;
        // Links the title binding as a child of this one. It must follow the assignment, since it
        // reads the field.
        setContainedBinding(this.activityTitle);
        this.activityWebView = activityWebView;
    }

    @NonNull
    public static FragmentSharBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot) {
        // file is the prospective parent; with attachToRoot false the root is not added to it.
        return inflate(inflater, file, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSharBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_shar and returns the typed binding.
        return android.databinding.ViewDataBinding.<FragmentSharBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.fragment_shar, file, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSharBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSharBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false return a root outside any view group.
        return android.databinding.ViewDataBinding.<FragmentSharBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.fragment_shar, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentSharBinding bind(@NonNull android.view.View view) {
        // The view passed in must be inflated from fragment_shar for the lookup to succeed.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSharBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the lookup returning a FragmentSharBinding for that layout id.
        return (FragmentSharBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.melnenia.postrading.R.layout.fragment_shar);
    }
}
