/*
 * Declares the bills screen's binding, which has final references to a RecyclerView, a plain
 * divider View, a SmartRefreshLayout and the included title binding. Static factories either
 * inflate R.layout.activity_bills or attach to a view that is already inflated. The overloads
 * without a component argument fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one explicitly.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_bills, with the included layout billsTitle as nested
 * bindings.
 */
public abstract class ActivityBillsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView billsRecyclerView;

  @NonNull
  public final View billsShowDilogLine;

  @NonNull
  public final SmartRefreshLayout billsSmartRefreshLayout;

  @NonNull
  public final ViewTitleBinding billsTitle;

  protected ActivityBillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView billsRecyclerView, View billsShowDilogLine,
      SmartRefreshLayout billsSmartRefreshLayout, ViewTitleBinding billsTitle) {
    // The subclass supplies the count of observed local fields; the view fields are set only after
    // the base binding exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.billsRecyclerView = billsRecyclerView;
    this.billsShowDilogLine = billsShowDilogLine;
    this.billsSmartRefreshLayout = billsSmartRefreshLayout;
    this.billsTitle = billsTitle;
    // This call must follow the assignment above, since it registers the billsTitle field as a
    // nested binding of this one.
    setContainedBinding(this.billsTitle);
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the inflated tree
    // is added to it.
    return ViewDataBinding.<ActivityBillsBinding>inflateInternal(inflater, R.layout.activity_bills, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and gets no parent layout params.
    return ViewDataBinding.<ActivityBillsBinding>inflateInternal(inflater, R.layout.activity_bills, null, false, component);
  }

  public static ActivityBillsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from R.layout.activity_bills; the cast
    // relies on the view coming from that layout.
    return (ActivityBillsBinding)bind(component, view, R.layout.activity_bills);
  }
}
