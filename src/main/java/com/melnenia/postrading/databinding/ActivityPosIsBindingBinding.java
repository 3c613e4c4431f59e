/*
 * Abstract base that exposes the views of activity_pos_is_binding as public final fields: a Button
 * and two nested bindings for the included title and content layouts. The constructor stores each
 * one and registers both nested bindings as contained by this binding. The static inflate and bind
 * methods create or attach an instance for that layout. The overloads without a component forward
 * to the deprecated ones with DataBindingUtil's default component, and those do the actual
 * inflating or binding.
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
 * Holds the views of R.layout.activity_pos_is_binding, with the included layouts posIsBindingTitle
 * and posIsBindingContent as nested bindings.
 */
public abstract class ActivityPosIsBindingBinding extends ViewDataBinding {
  @NonNull
  public final ActivityPosBindingItemBinding posIsBindingContent;

  @NonNull
  public final Button posIsBindingReplace;

  @NonNull
  public final ViewTitleBinding posIsBindingTitle;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; the implementation supplies 2, one
   * per nested binding it observes.
   */
  protected ActivityPosIsBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityPosBindingItemBinding posIsBindingContent, Button posIsBindingReplace,
      ViewTitleBinding posIsBindingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posIsBindingContent = posIsBindingContent;
    // setContainedBinding registers each nested binding with this one as its container. The Button
    // is a plain view and gets no such call.
    setContainedBinding(this.posIsBindingContent);
    this.posIsBindingReplace = posIsBindingReplace;
    this.posIsBindingTitle = posIsBindingTitle;
    setContainedBinding(this.posIsBindingTitle);
  }

  @NonNull
  public static ActivityPosIsBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; when attachToRoot is true the inflated layout is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosIsBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the fixed layout id, so the result is built for
    // activity_pos_is_binding.
    return ViewDataBinding.<ActivityPosIsBindingBinding>inflateInternal(inflater, R.layout.activity_pos_is_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPosIsBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosIsBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPosIsBindingBinding>inflateInternal(inflater, R.layout.activity_pos_is_binding, null, false, component);
  }

  public static ActivityPosIsBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPosIsBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_pos_is_binding, because the base
    // bind is looked up by that layout id.
    return (ActivityPosIsBindingBinding)bind(component, view, R.layout.activity_pos_is_binding);
  }
}
