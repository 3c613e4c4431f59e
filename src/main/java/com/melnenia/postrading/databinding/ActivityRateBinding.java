/*
 * Exposes the views of the activity_rate layout as typed public fields, with static factories that
 * inflate it or wrap a view already inflated from it. Six of the fields are nested bindings of
 * included layouts: one ViewTitleBinding, three LayoutRateTitleBinding and two
 * LayoutRateBgBinding. The constructor registers each of them with setContainedBinding as it
 * stores it. The factories end in the ViewDataBinding base with R.layout.activity_rate. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.postrading.R;

public abstract class ActivityRateBinding extends ViewDataBinding {
  /**
   * Same binding type as rateVipHint; each include of that layout gets its own instance.
   */
  @NonNull
  public final LayoutRateBgBinding rateFlasHint;

  /**
   * One of three LayoutRateTitleBinding fields, with rateListTitle and rateVipTitle, each wrapping
   * a separate include of the same layout.
   */
  @NonNull
  public final LayoutRateTitleBinding rateFlashTitle;

  @NonNull
  public final LinearLayout rateFormLayout;

  @NonNull
  public final TextView rateHint;

  @NonNull
  public final LayoutRateTitleBinding rateListTitle;

  @NonNull
  public final ImageView rateLogo;

  @NonNull
  public final RecyclerView rateRecyclerView;

  @NonNull
  public final ViewTitleBinding rateTitle;

  @NonNull
  public final LayoutRateBgBinding rateVipHint;

  @NonNull
  public final LayoutRateTitleBinding rateVipTitle;

  @NonNull
  public final TextView ratetCollect1;

  @NonNull
  public final TextView ratetCollect2;

  /**
   * Typed as a plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View ratetCollect2View;

  protected ActivityRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutRateBgBinding rateFlasHint, LayoutRateTitleBinding rateFlashTitle,
      LinearLayout rateFormLayout, TextView rateHint, LayoutRateTitleBinding rateListTitle,
      ImageView rateLogo, RecyclerView rateRecyclerView, ViewTitleBinding rateTitle,
      LayoutRateBgBinding rateVipHint, LayoutRateTitleBinding rateVipTitle, TextView ratetCollect1,
      TextView ratetCollect2, View ratetCollect2View) {
    // Each included binding is registered right after its field is stored, so it follows this
    // binding's rebinds; plain views need no registration.
    super(_bindingComponent, _root, _localFieldCount);
    this.rateFlasHint = rateFlasHint;
    setContainedBinding(this.rateFlasHint);
    this.rateFlashTitle = rateFlashTitle;
    setContainedBinding(this.rateFlashTitle);
    this.rateFormLayout = rateFormLayout;
    this.rateHint = rateHint;
    this.rateListTitle = rateListTitle;
    setContainedBinding(this.rateListTitle);
    this.rateLogo = rateLogo;
    this.rateRecyclerView = rateRecyclerView;
    this.rateTitle = rateTitle;
    setContainedBinding(this.rateTitle);
    this.rateVipHint = rateVipHint;
    setContainedBinding(this.rateVipHint);
    this.rateVipTitle = rateVipTitle;
    setContainedBinding(this.rateVipTitle);
    this.ratetCollect1 = ratetCollect1;
    this.ratetCollect2 = ratetCollect2;
    this.ratetCollect2View = ratetCollect2View;
  }

  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_rate; with attachToRoot true the view is added to root, otherwise
    // root only supplies layout params.
    return ViewDataBinding.<ActivityRateBinding>inflateInternal(inflater, R.layout.activity_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached.
    return ViewDataBinding.<ActivityRateBinding>inflateInternal(inflater, R.layout.activity_rate, null, false, component);
  }

  public static ActivityRateBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_rate instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for this layout; the cast narrows the base type returned.
    return (ActivityRateBinding)bind(component, view, R.layout.activity_rate);
  }
}
