/*
 * Exposes the views of layout activity_forget_password_update as typed final fields: a Button, a
 * RelativeLayout and two EditTexts. A concrete subclass locates the views and passes them to the
 * protected constructor, which stores each one. Static inflate methods build a new view tree from
 * the layout, and bind methods wrap an existing one. Each overload without a component argument
 * fetches DataBindingUtil's default component and delegates to the deprecated overload that takes
 * one.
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
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_forget_password_update.
 */
public abstract class ActivityForgetPasswordUpdateBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and cannot be reassigned afterwards.
   */
  @NonNull
  public final Button forgetPasswordUpdate;

  @NonNull
  public final RelativeLayout forgetPasswordUpdateBack;

  @NonNull
  public final EditText forgetPasswordUpdatePassword;

  @NonNull
  public final EditText forgetPasswordUpdatePasswordConfirm;

  protected ActivityForgetPasswordUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button forgetPasswordUpdate, RelativeLayout forgetPasswordUpdateBack,
      EditText forgetPasswordUpdatePassword, EditText forgetPasswordUpdatePasswordConfirm) {
    // _localFieldCount tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.forgetPasswordUpdate = forgetPasswordUpdate;
    this.forgetPasswordUpdateBack = forgetPasswordUpdateBack;
    this.forgetPasswordUpdatePassword = forgetPasswordUpdatePassword;
    this.forgetPasswordUpdatePasswordConfirm = forgetPasswordUpdatePasswordConfirm;
  }

  @NonNull
  public static ActivityForgetPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, then delegates to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityForgetPasswordUpdateBinding>inflateInternal(inflater, R.layout.activity_forget_password_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached tree that gets no parent layout parameters.
    return ViewDataBinding.<ActivityForgetPasswordUpdateBinding>inflateInternal(inflater, R.layout.activity_forget_password_update, null, false, component);
  }

  public static ActivityForgetPasswordUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout; the layout id picks the binding class.
    return (ActivityForgetPasswordUpdateBinding)bind(component, view, R.layout.activity_forget_password_update);
  }
}
