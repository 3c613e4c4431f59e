/*
 * Exposes the inflated activity_integral_record layout as a binding object whose only public
 * handle is the binding of its included title view. Every inflate and bind overload ends in one of
 * two framework calls keyed by R.layout.activity_integral_record. When the caller gives no binding
 * component, the default one is filled in. The subclass then builds the instance and links the
 * title binding as a child.
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_integral_record, with the included layout
 * integralRecordTitle as nested bindings.
 */
public abstract class ActivityIntegralRecordBinding extends ViewDataBinding {
  @NonNull
  public final ViewTitleBinding integralRecordTitle;

  /**
   * _localFieldCount is the number of observed slots the subclass reserves. The title binding is
   * registered as a contained child before the constructor returns, so its rebind requests are
   * routed through this binding.
   */
  protected ActivityIntegralRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewTitleBinding integralRecordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.integralRecordTitle = integralRecordTitle;
    setContainedBinding(this.integralRecordTitle);
  }

  /**
   * When attachToRoot is true, the inflated view is added to root at once. When it is false, root
   * only supplies layout params and the caller must add the view itself.
   */
  @NonNull
  public static ActivityIntegralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralRecordBinding>inflateInternal(inflater, R.layout.activity_integral_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view has no layout params until it is added to a
   * container.
   */
  @NonNull
  @Deprecated
  public static ActivityIntegralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralRecordBinding>inflateInternal(inflater, R.layout.activity_integral_record, null, false, component);
  }

  /**
   * Expects the root view of an activity_integral_record layout. A view that already carries a
   * binding returns that existing binding.
   */
  public static ActivityIntegralRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIntegralRecordBinding)bind(component, view, R.layout.activity_integral_record);
  }
}
