/*
 * Exposes the ten views of the view_title layout as final public fields. The other bindings in
 * this package include this layout and receive an instance of this type in slot 1 of their slot
 * arrays. Inflate and bind factories pass R.layout.view_title to ViewDataBinding, and overloads
 * without a component use DataBindingUtil's default. A concrete subclass finds the views and
 * supplies them through the protected constructor.
 */
package com.melnenia.postrading.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Abstract; a subclass performs the lookup. Including bindings hold it as a child and forward
 * invalidation and lifecycle owner to it.
 */
public abstract class ViewTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout TitleLeft;
    @NonNull
    public final android.widget.RelativeLayout TitleLeft1;
    @NonNull
    public final android.widget.TextView TitleLeftView;
    @NonNull
    public final android.widget.TextView TitleLeftView1;
    @NonNull
    public final android.widget.RelativeLayout TitleRelativeLayout;
    @NonNull
    public final android.widget.RelativeLayout TitleRight;
    @NonNull
    public final android.widget.RelativeLayout TitleRight1;
    @NonNull
    public final android.widget.TextView TitleRightView;
    @NonNull
    public final android.widget.TextView TitleRightView1;
    @NonNull
    public final android.widget.TextView TitleTxt;
    /**
     * Views must be given in this parameter order; all are typed, so a mismatched cast fails in
     * the subclass.
     */
    protected ViewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout TitleLeft
        , android.widget.RelativeLayout TitleLeft1
        , android.widget.TextView TitleLeftView
        , android.widget.TextView TitleLeftView1
        , android.widget.RelativeLayout TitleRelativeLayout
        , android.widget.RelativeLayout TitleRight
        , android.widget.RelativeLayout TitleRight1
        , android.widget.TextView TitleRightView
        , android.widget.TextView TitleRightView1
        , android.widget.TextView TitleTxt
    ) {
        // _localFieldCount is forwarded unchanged to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored in the field of the same name, with no checks or copies.
        this.TitleLeft = TitleLeft;
        this.TitleLeft1 = TitleLeft1;
        this.TitleLeftView = TitleLeftView;
        this.TitleLeftView1 = TitleLeftView1;
        this.TitleRelativeLayout = TitleRelativeLayout;
        this.TitleRight = TitleRight;
        this.TitleRight1 = TitleRight1;
        this.TitleRightView = TitleRightView;
        this.TitleRightView1 = TitleRightView1;
        this.TitleTxt = TitleTxt;
    }

    @NonNull
    public static ViewTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot) {
        // file is the prospective parent; with attachToRoot false the inflated root is not added
        // to it.
        return inflate(inflater, file, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup file, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.view_title on its own and returns the typed binding.
        return android.databinding.ViewDataBinding.<ViewTitleBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.view_title, file, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false give an unattached title root.
        return android.databinding.ViewDataBinding.<ViewTitleBinding>inflateInternal(inflater, com.melnenia.postrading.R.layout.view_title, null, false, bindingComponent);
    }
    @NonNull
    public static ViewTitleBinding bind(@NonNull android.view.View view) {
        // The view must be inflated from view_title, since that id keys the lookup.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTitleBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the lookup returning a ViewTitleBinding for view_title.
        return (ViewTitleBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.melnenia.postrading.R.layout.view_title);
    }
}
