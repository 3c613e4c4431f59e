/*
 * Declares the trading-collect screen's binding: public final fields for eight views and the
 * included title binding from activity_trading_collect, assigned once in the constructor, plus
 * static inflate and bind helpers. The title is marked as contained right after it is assigned, so
 * it rebinds together with this binding.
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melnenia.postrading.R;

public abstract class ActivityTradingCollectBinding extends ViewDataBinding {
    public final TextView collectDebitCard;
    public final TextView collectDoc;
    public final EditText collectEdittext;
    public final TextView collectInputHint;
    public final Button collectNext;
    public final ToggleButton collectToggleButton;
    public final RelativeLayout collectToggleButtonRelativeLayout;
    public final TextView collectUtils;
    public final ViewTitleBinding collectTitle;

    /**
     * Arguments are positional and follow this parameter order, which differs from the field
     * order: collectTitle comes sixth, between collectNext and collectToggleButton, so passing
     * views in field order would mismatch types.
     */
    protected ActivityTradingCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView collectDebitCard
        , TextView collectDoc
        , EditText collectEdittext
        , TextView collectInputHint
        , Button collectNext
        , ViewTitleBinding collectTitle
        , ToggleButton collectToggleButton
        , RelativeLayout collectToggleButtonRelativeLayout
        , TextView collectUtils
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectDebitCard = collectDebitCard;
        this.collectDoc = collectDoc;
        this.collectEdittext = collectEdittext;
        this.collectInputHint = collectInputHint;
        this.collectNext = collectNext;
        this.collectTitle = collectTitle;
        // Registers the included title as contained, so its rebinds go through this binding.
        setContainedBinding(this.collectTitle);
        this.collectToggleButton = collectToggleButton;
        this.collectToggleButtonRelativeLayout = collectToggleButtonRelativeLayout;
        this.collectUtils = collectUtils;
    }

    public static ActivityTradingCollectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the deprecated overload accepts one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTradingCollectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, the parent only provides layout params and the returned root is
        // not added to it.
        return (ActivityTradingCollectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_trading_collect, root, attachToRoot, bindingComponent);
    }
    public static ActivityTradingCollectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTradingCollectBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates detached, with no parent.
        return (ActivityTradingCollectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_trading_collect, null, false, bindingComponent);
    }
    public static ActivityTradingCollectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTradingCollectBinding bind(View view, Object bindingComponent) {
        // The cast holds only for a view inflated from activity_trading_collect.
        return (ActivityTradingCollectBinding)bind(bindingComponent, view, R.layout.activity_trading_collect);
    }
}
