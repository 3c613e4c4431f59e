/*
 * Exposes the activity_pos_binding layout as a binding. Its parts are a hint text, a discover row
 * with its image, a recycler list, a button, and the included title layout as a nested binding.
 * The constructor stores each view and links the title as a child binding. Every inflate and bind
 * overload ends in one of two framework calls keyed by R.layout.activity_pos_binding. The default
 * binding component is substituted when none is given.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_pos_binding, with the included layout posBindingTitle as
 * nested bindings.
 */
public abstract class ActivityPosBindingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView posBindingDiscoverImg;

  @NonNull
  public final LinearLayout posBindingDiscoverLinearLayout;

  @NonNull
  public final TextView posBindingHint;

  @NonNull
  public final RecyclerView posBindingRecyclerView;

  @NonNull
  public final ViewTitleBinding posBindingTitle;

  @NonNull
  public final Button posBindingTo;

  /**
   * Arguments follow field-name order. The subclass supplies each view from its own slot and must
   * keep this order.
   */
  protected ActivityPosBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView posBindingDiscoverImg, LinearLayout posBindingDiscoverLinearLayout,
      TextView posBindingHint, RecyclerView posBindingRecyclerView,
      ViewTitleBinding posBindingTitle, Button posBindingTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posBindingDiscoverImg = posBindingDiscoverImg;
    this.posBindingDiscoverLinearLayout = posBindingDiscoverLinearLayout;
    this.posBindingHint = posBindingHint;
    this.posBindingRecyclerView = posBindingRecyclerView;
    this.posBindingTitle = posBindingTitle;
    // Registers the title as a contained child, so its rebind requests go through this binding.
    setContainedBinding(this.posBindingTitle);
    this.posBindingTo = posBindingTo;
  }

  /**
   * When attachToRoot is true, the view is added to root straight away. When it is false, only
   * layout params are taken from root.
   */
  @NonNull
  public static ActivityPosBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityPosBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPosBindingBinding>inflateInternal(inflater, R.layout.activity_pos_binding, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root lacks layout params until it is added.
   */
  @NonNull
  public static ActivityPosBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPosBindingBinding>inflateInternal(inflater, R.layout.activity_pos_binding, null, false, component);
  }

  /**
   * Expects the root of an activity_pos_binding layout. An already bound view returns its existing
   * binding.
   */
  public static ActivityPosBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPosBindingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPosBindingBinding)bind(component, view, R.layout.activity_pos_binding);
  }
}
