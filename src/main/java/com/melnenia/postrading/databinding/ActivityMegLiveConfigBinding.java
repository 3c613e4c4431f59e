/*
 * Exposes the activity_meg_live_config layout's button and its included title layout, the title as
 * a nested binding. The constructor links that title as a child binding. All inflate and bind
 * overloads end in one of two framework calls keyed by R.layout.activity_meg_live_config. The
 * default binding component is used when none is passed.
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

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_meg_live_config, with the included layout
 * MegLiveConfigTitle as nested bindings.
 */
public abstract class ActivityMegLiveConfigBinding extends ViewDataBinding {
  @NonNull
  public final Button MegLiveConfigBtn;

  @NonNull
  public final ViewTitleBinding MegLiveConfigTitle;

  /**
   * The title is registered as a contained child, so its rebind requests are routed through this
   * binding.
   */
  protected ActivityMegLiveConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button MegLiveConfigBtn, ViewTitleBinding MegLiveConfigTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MegLiveConfigBtn = MegLiveConfigBtn;
    this.MegLiveConfigTitle = MegLiveConfigTitle;
    setContainedBinding(this.MegLiveConfigTitle);
  }

  /**
   * When attachToRoot is true, the view is added to root at once. When it is false, root only
   * lends its layout params.
   */
  @NonNull
  public static ActivityMegLiveConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityMegLiveConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMegLiveConfigBinding>inflateInternal(inflater, R.layout.activity_meg_live_config, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no layout params until it is added.
   */
  @NonNull
  public static ActivityMegLiveConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMegLiveConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMegLiveConfigBinding>inflateInternal(inflater, R.layout.activity_meg_live_config, null, false, component);
  }

  /**
   * Expects the root of an activity_meg_live_config layout. An already bound view returns the
   * existing binding.
   */
  public static ActivityMegLiveConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMegLiveConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMegLiveConfigBinding)bind(component, view, R.layout.activity_meg_live_config);
  }
}
