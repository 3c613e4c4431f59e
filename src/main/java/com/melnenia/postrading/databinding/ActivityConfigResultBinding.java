/*
 * Declares the config-result screen's binding: a finish Button, two hint TextViews, an ImageView,
 * a LinearLayout and the included title binding. Static factories inflate
 * R.layout.activity_config_result or bind a view already inflated from it. The overloads without a
 * component take DataBindingUtil's default and forward to the deprecated overloads that accept
 * one. Because the references are final, a subclass must provide all six to the constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_config_result, with the included layout configResultTitle
 * as nested bindings.
 */
public abstract class ActivityConfigResultBinding extends ViewDataBinding {
  @NonNull
  public final Button configResultFinish;

  @NonNull
  public final TextView configResultHint;

  @NonNull
  public final ImageView configResultImg;

  @NonNull
  public final LinearLayout configResultLinearLayout;

  @NonNull
  public final TextView configResultQuickHint;

  @NonNull
  public final ViewTitleBinding configResultTitle;

  protected ActivityConfigResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button configResultFinish, TextView configResultHint, ImageView configResultImg,
      LinearLayout configResultLinearLayout, TextView configResultQuickHint,
      ViewTitleBinding configResultTitle) {
    // Builds the base with the subclass's count of observed local fields before the view fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.configResultFinish = configResultFinish;
    this.configResultHint = configResultHint;
    this.configResultImg = configResultImg;
    this.configResultLinearLayout = configResultLinearLayout;
    this.configResultQuickHint = configResultQuickHint;
    this.configResultTitle = configResultTitle;
    // Links configResultTitle as a nested binding; this call needs that field assigned first.
    setContainedBinding(this.configResultTitle);
  }

  @NonNull
  public static ActivityConfigResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the inflated tree
    // joins it.
    return ViewDataBinding.<ActivityConfigResultBinding>inflateInternal(inflater, R.layout.activity_config_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfigResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the result is detached and lacks parent layout params.
    return ViewDataBinding.<ActivityConfigResultBinding>inflateInternal(inflater, R.layout.activity_config_result, null, false, component);
  }

  public static ActivityConfigResultBinding bind(@NonNull View view) {
    // Binds the given view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfigResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding for a view of R.layout.activity_config_result; the cast relies on the
    // view coming from that layout.
    return (ActivityConfigResultBinding)bind(component, view, R.layout.activity_config_result);
  }
}
