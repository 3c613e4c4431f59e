/*
 * Exposes the eight named views of the activity_login layout as public final fields, set once by
 * the constructor: title, name and password inputs, the remember row and box, the next button and
 * two text links. All inflate and bind overloads end in one of two framework calls keyed by
 * R.layout.activity_login. When none is passed, the default binding component is substituted. The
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_login.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Each field is marked non-null and is final, so callers may keep references to it for the life
   * of the view.
   */
  @NonNull
  public final Button loginBtnNext;

  @NonNull
  public final TextView loginForgetPassword;

  @NonNull
  public final EditText loginInputName;

  @NonNull
  public final EditText loginInputPassword;

  @NonNull
  public final TextView loginRegist;

  @NonNull
  public final CheckBox loginRemember;

  @NonNull
  public final LinearLayout loginRememberLinearLayout;

  @NonNull
  public final TextView loginTitle;

  /**
   * Arguments arrive in alphabetical order of the field names, not in layout order. The subclass
   * must pass them in exactly this order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginBtnNext, TextView loginForgetPassword, EditText loginInputName,
      EditText loginInputPassword, TextView loginRegist, CheckBox loginRemember,
      LinearLayout loginRememberLinearLayout, TextView loginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBtnNext = loginBtnNext;
    this.loginForgetPassword = loginForgetPassword;
    this.loginInputName = loginInputName;
    this.loginInputPassword = loginInputPassword;
    this.loginRegist = loginRegist;
    this.loginRemember = loginRemember;
    this.loginRememberLinearLayout = loginRememberLinearLayout;
    this.loginTitle = loginTitle;
  }

  /**
   * When attachToRoot is true, the view is added to root straight away. When it is false, root
   * only supplies layout params.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout params until it is added to a
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Expects the root view of an activity_login layout. A view that already carries a binding
   * returns that binding.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
