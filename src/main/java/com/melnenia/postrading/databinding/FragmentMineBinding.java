/*
 * Exposes the views of the fragment_mine layout as final public fields. It also offers static
 * factories that either inflate that layout or bind a view that is already inflated. Each overload
 * without a component argument fills in DataBindingUtil's default component and calls its sibling.
 * That sibling passes the layout resource id to ViewDataBinding. A concrete subclass finds the
 * views and supplies them through the protected constructor, which also links the nested title
 * binding.
 */
package com.melnenia.postrading.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Abstract: a subclass does the view lookup and fills these fields through the protected
 * constructor.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout mineCreditCard;
    @NonNull
    public final android.widget.RelativeLayout mineDebitCard;
    @NonNull
    public final android.widget.ImageView mineHeadImg;
    @NonNull
    public final android.widget.RelativeLayout mineLoginOut;
    @NonNull
    public final android.widget.TextView mineName;
    @NonNull
    public final android.widget.TextView minePhoneNumber;
    @NonNull
    public final android.widget.RelativeLayout minePos;
    @NonNull
    public final android.widget.RelativeLayout mineRate;
    @NonNull
    public final android.support.v7.widget.RecyclerView mineRecyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout mineSmartRefreshLayout;
    /**
     * _localFieldCount tells the base how many local fields it observes. The view arguments arrive
     * already found and cast by the caller.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout mineCreditCard
        , android.widget.RelativeLayout mineDebitCard
        , android.widget.ImageView mineHeadImg
        , android.widget.RelativeLayout mineLoginOut
        , android.widget.TextView mineName
        , android.widget.TextView minePhoneNumber
        , android.widget.RelativeLayout minePos
        , android.widget.RelativeLayout mineRate
        , android.support.v7.widget.RecyclerView mineRecyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout mineSmartRefreshLayout
        , com.melnenia.postrading.databinding.ViewTitleBinding mineTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mineCreditCard = mineCreditCard;
        this.mineDebitCard = mineDebitCard;
        this.mineHeadImg = mineHeadImg;
        this.mineLoginOut = mineLoginOut;
        this.mineName = mineName;
        this.minePhoneNumber = minePhoneNumber;
        this.minePos = minePos;
        this.mineRate = mineRate;
        this.mineRecyclerView = mineRecyclerView;
        this.mineSmartRefreshLayout = mineSmartRefreshLayout;
        this.mineTitle = mineTitle;
        // The nested title binding is registered with the base class as contained in this one. The
        // call reads the field, so it must come after the assignment above.
        setContainedBinding(this.mineTitle);
    }
    @NonNull
    public final com.melnenia.postrading.databinding.ViewTitleBinding mineTitle;
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot) {
        // file is the prospective parent. With attachToRoot false, the inflated root is not added
        // to it.
        return inflate(inflater, file, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_mine and returns its binding. The generic argument fixes the
        // returned type.
        return android.databinding.ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.fragment_mine, file, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Shortcut with no parent and no attachment, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the returned root belongs to no view group until the caller
        // adds it.
        return android.databinding.ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.fragment_mine, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding bind(@NonNull android.view.View view) {
        // The view must come from fragment_mine, because the lookup is keyed by that layout id.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMineBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the lookup returning a FragmentMineBinding for fragment_mine.
        return (FragmentMineBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.melnenia.postrading.R.layout.fragment_mine);
    }
}
