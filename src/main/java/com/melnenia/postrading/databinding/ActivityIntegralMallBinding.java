/*
 * Declares the typed fields for an inflated layout with an included title, two text views, two
 * LinearLayouts and a RecyclerView, plus the inflate and bind entry points. Overloads with no
 * component pass the default one to a sibling, and both siblings hand
 * R.layout.activity_integral_mall to inflateInternal. The constructor stores the views a subclass
 * has already cast and then registers the title as a contained binding of this one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_integral_mall, with the included layout integralMallTitle
 * as nested bindings.
 */
public abstract class ActivityIntegralMallBinding extends ViewDataBinding {
  @NonNull
  public final TextView integralMallNum;

  @NonNull
  public final LinearLayout integralMallNumLinearLayout;

  @NonNull
  public final LinearLayout integralMallRecordLinearLayout;

  @NonNull
  public final RecyclerView integralMallRecyclerView;

  @NonNull
  public final TextView integralMallRule;

  @NonNull
  public final ViewTitleBinding integralMallTitle;

  /**
   * Subclasses pass their observed-field count (1, for the title) and the views in this fixed
   * parameter order.
   */
  protected ActivityIntegralMallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView integralMallNum, LinearLayout integralMallNumLinearLayout,
      LinearLayout integralMallRecordLinearLayout, RecyclerView integralMallRecyclerView,
      TextView integralMallRule, ViewTitleBinding integralMallTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.integralMallNum = integralMallNum;
    this.integralMallNumLinearLayout = integralMallNumLinearLayout;
    this.integralMallRecordLinearLayout = integralMallRecordLinearLayout;
    this.integralMallRecyclerView = integralMallRecyclerView;
    this.integralMallRule = integralMallRule;
    this.integralMallTitle = integralMallTitle;
    // Must come after the title field is assigned, since the stored binding is the one registered.
    setContainedBinding(this.integralMallTitle);
  }

  @NonNull
  public static ActivityIntegralMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call and handed to the sibling overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot false with a non-null root keeps the views detached but uses root's
    // layout parameters.
    return ViewDataBinding.<ActivityIntegralMallBinding>inflateInternal(inflater, R.layout.activity_integral_mall, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityIntegralMallBinding>inflateInternal(inflater, R.layout.activity_integral_mall, null, false, component);
  }

  public static ActivityIntegralMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralMallBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for this view and layout id is cast to this type.
    return (ActivityIntegralMallBinding)bind(component, view, R.layout.activity_integral_mall);
  }
}
