/*
 * Typed view holder for the home fragment's layout: the constructor receives the views already
 * found and keeps them in public final fields, and the static inflate and bind methods create or
 * attach an instance through ViewDataBinding. Each entry point resolves R.layout.fragment_home, so
 * every instance points at that layout's views. The included title layout is held as its own
 * nested binding rather than as a plain view.
 */
package com.melnenia.postrading.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Abstract view holder for fragment_home. Its fields are filled from FragmentHomeBindingImpl.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout homeFlash;
    @NonNull
    public final com.example.imagecycleview.ImageCycleView homeImageCycleView;
    @NonNull
    public final android.widget.LinearLayout homeOrdinary;
    @NonNull
    public final android.widget.LinearLayout homeQuick;
    @NonNull
    public final android.support.v7.widget.RecyclerView homeRecyclerView;
    /**
     * The included title layout's own views are reached through this nested binding.
     */
    @NonNull
    public final com.melnenia.postrading.databinding.ViewTitleBinding homeTitle;
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout homeFlash
        , com.example.imagecycleview.ImageCycleView homeImageCycleView
        , android.widget.LinearLayout homeOrdinary
        , android.widget.LinearLayout homeQuick
        , android.support.v7.widget.RecyclerView homeRecyclerView
        , com.melnenia.postrading.databinding.ViewTitleBinding homeTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeFlash = homeFlash;
        this.homeImageCycleView = homeImageCycleView;
        this.homeOrdinary = homeOrdinary;
        this.homeQuick = homeQuick;
        this.homeRecyclerView = homeRecyclerView;
        this.homeTitle = homeTitle;
        // Registering the nested binding ties it to this one so that it is executed along with the
        // parent's pending bindings. It has to come after the field is assigned.
        setContainedBinding(this.homeTitle);
    }

    /**
     * Uses the default component set on DataBindingUtil. With attachToRoot true, the inflated root
     * is added to the given parent.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot) {
        return inflate(inflater, file, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.fragment_home, file, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attaching, so the caller must add binding.getRoot() to a view
     * tree itself.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.fragment_home, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_home. The cast in the two-argument form assumes
     * the view came from that layout.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentHomeBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.melnenia.postrading.R.layout.fragment_home);
    }
}
