/*
 * Exposes the views of layout activity_forget_password_code_get as typed final fields: a
 * RelativeLayout, a Button, two EditTexts and two TextViews. A concrete subclass locates the views
 * and passes them to the protected constructor, which stores each one. Static inflate methods
 * build a new view tree from the layout, and bind methods wrap an existing one. Each overload
 * without a component argument fetches DataBindingUtil's default component and delegates to the
 * deprecated overload that takes one.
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
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_forget_password_code_get.
 */
public abstract class ActivityForgetPasswordCodeGetBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and cannot be reassigned afterwards.
   */
  @NonNull
  public final RelativeLayout codeGetBack;

  @NonNull
  public final Button codeGetBtn;

  @NonNull
  public final EditText codeGetName;

  @NonNull
  public final EditText codeGetSmsCode;

  @NonNull
  public final TextView codeGetSmsCodeGet;

  @NonNull
  public final TextView codeGetVoiceCodeGet;

  protected ActivityForgetPasswordCodeGetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout codeGetBack, Button codeGetBtn, EditText codeGetName,
      EditText codeGetSmsCode, TextView codeGetSmsCodeGet, TextView codeGetVoiceCodeGet) {
    // _localFieldCount tells the base class how many observed fields to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeGetBack = codeGetBack;
    this.codeGetBtn = codeGetBtn;
    this.codeGetName = codeGetName;
    this.codeGetSmsCode = codeGetSmsCode;
    this.codeGetSmsCodeGet = codeGetSmsCodeGet;
    this.codeGetVoiceCodeGet = codeGetVoiceCodeGet;
  }

  @NonNull
  public static ActivityForgetPasswordCodeGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, then delegates to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordCodeGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityForgetPasswordCodeGetBinding>inflateInternal(inflater, R.layout.activity_forget_password_code_get, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPasswordCodeGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordCodeGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached tree that gets no parent layout parameters.
    return ViewDataBinding.<ActivityForgetPasswordCodeGetBinding>inflateInternal(inflater, R.layout.activity_forget_password_code_get, null, false, component);
  }

  public static ActivityForgetPasswordCodeGetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordCodeGetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout; the layout id picks the binding class.
    return (ActivityForgetPasswordCodeGetBinding)bind(component, view, R.layout.activity_forget_password_code_get);
  }
}
