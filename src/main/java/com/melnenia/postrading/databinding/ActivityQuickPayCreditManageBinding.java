/*
 * Exposes the RecyclerView and the included title binding of the activity_quick_pay_credit_manage
 * layout, with static factories that inflate that layout or wrap an existing view of it. Every
 * factory reaches the ViewDataBinding base with R.layout.activity_quick_pay_credit_manage. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). A subclass decides
 * which inflated view goes into each field.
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

public abstract class ActivityQuickPayCreditManageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView quickPayCreditCardManageRecyclerView;

  /**
   * Nested binding of the included title; the constructor registers it, so it rebinds along with
   * this one.
   */
  @NonNull
  public final ViewTitleBinding quickPayCreditCardManageTitle;

  protected ActivityQuickPayCreditManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView quickPayCreditCardManageRecyclerView,
      ViewTitleBinding quickPayCreditCardManageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickPayCreditCardManageRecyclerView = quickPayCreditCardManageRecyclerView;
    this.quickPayCreditCardManageTitle = quickPayCreditCardManageTitle;
    setContainedBinding(this.quickPayCreditCardManageTitle);
  }

  @NonNull
  public static ActivityQuickPayCreditManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is also added to root; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickPayCreditManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickPayCreditManageBinding>inflateInternal(inflater, R.layout.activity_quick_pay_credit_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuickPayCreditManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickPayCreditManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickPayCreditManageBinding>inflateInternal(inflater, R.layout.activity_quick_pay_credit_manage, null, false, component);
  }

  public static ActivityQuickPayCreditManageBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuickPayCreditManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityQuickPayCreditManageBinding)bind(component, view, R.layout.activity_quick_pay_credit_manage);
  }
}
