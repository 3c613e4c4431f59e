/*
 * Exposes the views of layout activity_id_card_config as typed final fields: a Button and the
 * binding of an included title layout. The protected constructor stores them and links the title
 * binding to this one. Static inflate methods build a new view tree from the layout, and bind
 * methods wrap an existing one. Overloads without a component argument fetch DataBindingUtil's
 * default component and delegate to the deprecated ones that take one.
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
 * Holds the views of R.layout.activity_id_card_config, with the included layout IdCardConfigTitle
 * as nested bindings.
 */
public abstract class ActivityIdCardConfigBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and cannot be reassigned afterwards.
   */
  @NonNull
  public final Button IdCardConfigBtn;

  @NonNull
  public final ViewTitleBinding IdCardConfigTitle;

  protected ActivityIdCardConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button IdCardConfigBtn, ViewTitleBinding IdCardConfigTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IdCardConfigBtn = IdCardConfigBtn;
    this.IdCardConfigTitle = IdCardConfigTitle;
    // Makes this binding the title binding's container, so rebind requests from the title go
    // through this binding.
    setContainedBinding(this.IdCardConfigTitle);
  }

  @NonNull
  public static ActivityIdCardConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdCardConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityIdCardConfigBinding>inflateInternal(inflater, R.layout.activity_id_card_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIdCardConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdCardConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached tree that gets no parent layout parameters.
    return ViewDataBinding.<ActivityIdCardConfigBinding>inflateInternal(inflater, R.layout.activity_id_card_config, null, false, component);
  }

  public static ActivityIdCardConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIdCardConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout; the layout id picks the binding class.
    return (ActivityIdCardConfigBinding)bind(component, view, R.layout.activity_id_card_config);
  }
}
