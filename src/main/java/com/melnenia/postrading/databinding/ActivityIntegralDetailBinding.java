/*
 * Declares the typed fields for an inflated layout that holds a RecyclerView inside a
 * SmartRefreshLayout beneath an included title, with inflate and bind entry points. The overloads
 * that take no component fill in the default one and defer to a sibling, and the siblings pass
 * R.layout.activity_integral_detail to inflateInternal. The constructor stores the views a
 * subclass has already cast and registers the title as a contained binding.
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
 * Holds the views of R.layout.activity_integral_detail, with the included layout
 * integralDetailTitle as nested bindings.
 */
public abstract class ActivityIntegralDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView integralDetailRecyclerView;

  @NonNull
  public final SmartRefreshLayout integralDetailSmartRefreshLayout;

  @NonNull
  public final ViewTitleBinding integralDetailTitle;

  /**
   * _localFieldCount is forwarded to the parent to size its observed fields; the subclass passes
   * 1, for the title.
   */
  protected ActivityIntegralDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView integralDetailRecyclerView,
      SmartRefreshLayout integralDetailSmartRefreshLayout, ViewTitleBinding integralDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.integralDetailRecyclerView = integralDetailRecyclerView;
    this.integralDetailSmartRefreshLayout = integralDetailSmartRefreshLayout;
    this.integralDetailTitle = integralDetailTitle;
    // Done after the title field is set, since registration needs the stored binding.
    setContainedBinding(this.integralDetailTitle);
  }

  @NonNull
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call and passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root or only take its layout
    // parameters.
    return ViewDataBinding.<ActivityIntegralDetailBinding>inflateInternal(inflater, R.layout.activity_integral_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the views come back detached.
    return ViewDataBinding.<ActivityIntegralDetailBinding>inflateInternal(inflater, R.layout.activity_integral_detail, null, false, component);
  }

  public static ActivityIntegralDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type for the given view and layout id.
    return (ActivityIntegralDetailBinding)bind(component, view, R.layout.activity_integral_detail);
  }
}
