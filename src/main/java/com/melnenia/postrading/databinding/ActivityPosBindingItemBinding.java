/*
 * Exposes the activity_pos_binding_item layout's id text, image and container as public final
 * fields. Every inflate and bind overload ends in one of two framework calls keyed by
 * R.layout.activity_pos_binding_item. The default binding component is used when none is passed. A
 * subclass locates the views and calls the constructor.
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_pos_binding_item.
 */
public abstract class ActivityPosBindingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView posBindingId;

  @NonNull
  public final ImageView posBindingImg;

  @NonNull
  public final LinearLayout posBindingLinearLayout;

  /**
   * Views are passed as id text, image, then container, and a subclass must keep that order.
   */
  protected ActivityPosBindingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView posBindingId, ImageView posBindingImg,
      LinearLayout posBindingLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posBindingId = posBindingId;
    this.posBindingImg = posBindingImg;
    this.posBindingLinearLayout = posBindingLinearLayout;
  }

  /**
   * When attachToRoot is true, the view is added to root at once. When it is false, root is used
   * only for layout params and adding the view is left to the caller.
   */
  @NonNull
  public static ActivityPosBindingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityPosBindingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPosBindingItemBinding>inflateInternal(inflater, R.layout.activity_pos_binding_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no layout params until it is added.
   */
  @NonNull
  public static ActivityPosBindingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosBindingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPosBindingItemBinding>inflateInternal(inflater, R.layout.activity_pos_binding_item, null, false, component);
  }

  /**
   * Expects the root of an activity_pos_binding_item layout. An already bound view returns its
   * existing binding.
   */
  public static ActivityPosBindingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPosBindingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up or creates it for the given view, using the explicit component instead
    // of the default.
    return (ActivityPosBindingItemBinding)bind(component, view, R.layout.activity_pos_binding_item);
  }
}
