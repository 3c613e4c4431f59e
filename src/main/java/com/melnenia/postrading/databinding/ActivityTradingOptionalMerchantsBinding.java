/*
 * Abstract base that exposes the RecyclerView of activity_trading_optional_merchants and its
 * included title binding as public final fields. The constructor stores both and registers the
 * title binding as contained by this one. Each inflate or bind overload without a component
 * forwards to the deprecated overload with DataBindingUtil's default component. Those overloads
 * hand the fixed layout id to ViewDataBinding, which builds or looks up the binding.
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_trading_optional_merchants, with the included layout
 * OptionalMerChantsTitle as nested bindings.
 */
public abstract class ActivityTradingOptionalMerchantsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView OptionalMerChantsRecyclerView;

  @NonNull
  public final ViewTitleBinding OptionalMerChantsTitle;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; the implementation supplies 1 for the
   * title binding it observes.
   */
  protected ActivityTradingOptionalMerchantsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView OptionalMerChantsRecyclerView,
      ViewTitleBinding OptionalMerChantsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.OptionalMerChantsRecyclerView = OptionalMerChantsRecyclerView;
    this.OptionalMerChantsTitle = OptionalMerChantsTitle;
    // Registers the nested title with this binding; the RecyclerView is a plain view and gets no
    // such call.
    setContainedBinding(this.OptionalMerChantsTitle);
  }

  @NonNull
  public static ActivityTradingOptionalMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTradingOptionalMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTradingOptionalMerchantsBinding>inflateInternal(inflater, R.layout.activity_trading_optional_merchants, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTradingOptionalMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null root with attachToRoot false, so the returned layout is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTradingOptionalMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTradingOptionalMerchantsBinding>inflateInternal(inflater, R.layout.activity_trading_optional_merchants, null, false, component);
  }

  public static ActivityTradingOptionalMerchantsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTradingOptionalMerchantsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from activity_trading_optional_merchants.
    return (ActivityTradingOptionalMerchantsBinding)bind(component, view, R.layout.activity_trading_optional_merchants);
  }
}
