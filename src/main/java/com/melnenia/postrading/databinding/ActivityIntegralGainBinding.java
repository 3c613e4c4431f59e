/*
 * Declares the typed field for an inflated layout whose only named part is an included title
 * binding, along with the inflate and bind entry points. Overloads without a component supply the
 * default one, and their siblings pass R.layout.activity_integral_gain to inflateInternal. The
 * constructor stores the title and registers it as a contained binding.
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
 * Holds the views of R.layout.activity_integral_gain, with the included layout integralGainTiltle
 * as nested bindings.
 */
public abstract class ActivityIntegralGainBinding extends ViewDataBinding {
  @NonNull
  public final ViewTitleBinding integralGainTiltle;

  /**
   * The local field count goes to the parent's field table; the subclass passes 1, for the title.
   */
  protected ActivityIntegralGainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewTitleBinding integralGainTiltle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.integralGainTiltle = integralGainTiltle;
    // Called after the field is set, so the stored binding is what gets registered.
    setContainedBinding(this.integralGainTiltle);
  }

  @NonNull
  public static ActivityIntegralGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the overload that takes an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the views to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityIntegralGainBinding>inflateInternal(inflater, R.layout.activity_integral_gain, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralGainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the views are returned unattached.
    return ViewDataBinding.<ActivityIntegralGainBinding>inflateInternal(inflater, R.layout.activity_integral_gain, null, false, component);
  }

  public static ActivityIntegralGainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralGainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for this view and layout id to this type.
    return (ActivityIntegralGainBinding)bind(component, view, R.layout.activity_integral_gain);
  }
}
