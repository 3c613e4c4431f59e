/*
 * Abstract base that exposes the Button of activity_trading_deposit and its included title binding
 * as public final fields. The constructor stores both and registers the title binding as contained
 * by this one. The inflate and bind overloads without a component delegate to the deprecated
 * overloads with DataBindingUtil's default component. Those overloads pass the fixed layout id to
 * the base class.
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_trading_deposit, with the included layout depositTitle as
 * nested bindings.
 */
public abstract class ActivityTradingDepositBinding extends ViewDataBinding {
  @NonNull
  public final Button depositBtn;

  @NonNull
  public final ViewTitleBinding depositTitle;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the implementation passes 1 for the title
   * binding.
   */
  protected ActivityTradingDepositBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button depositBtn, ViewTitleBinding depositTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.depositBtn = depositBtn;
    this.depositTitle = depositTitle;
    // Registers the nested title with this binding; the Button is a plain view and needs no
    // registration.
    setContainedBinding(this.depositTitle);
  }

  @NonNull
  public static ActivityTradingDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTradingDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTradingDepositBinding>inflateInternal(inflater, R.layout.activity_trading_deposit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTradingDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTradingDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTradingDepositBinding>inflateInternal(inflater, R.layout.activity_trading_deposit, null, false, component);
  }

  public static ActivityTradingDepositBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTradingDepositBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_trading_deposit.
    return (ActivityTradingDepositBinding)bind(component, view, R.layout.activity_trading_deposit);
  }
}
