/*
 * Abstract base that exposes the activity_updata_password layout as public final fields: a confirm
 * Button, three EditTexts and the nested title binding. The constructor stores each view and
 * registers the title binding as contained by this one. The static inflate and bind overloads
 * without a component forward to the deprecated overloads with DataBindingUtil's default
 * component. Those overloads pass the fixed layout id to ViewDataBinding.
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

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_updata_password, with the included layout
 * updatePasswordTitle as nested bindings.
 */
public abstract class ActivityUpdataPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button updatePasswordConfirm;

  @NonNull
  public final EditText updatePasswordNew1;

  @NonNull
  public final EditText updatePasswordNew2;

  @NonNull
  public final EditText updatePasswordOld;

  @NonNull
  public final ViewTitleBinding updatePasswordTitle;

  /**
   * The parameters arrive in this order: confirm, new1, new2, old, title. The implementation casts
   * each one from its own slot, so this order must match the casts there.
   */
  protected ActivityUpdataPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button updatePasswordConfirm, EditText updatePasswordNew1,
      EditText updatePasswordNew2, EditText updatePasswordOld,
      ViewTitleBinding updatePasswordTitle) {
    // _localFieldCount goes to ViewDataBinding unchanged; the implementation passes 1 for the
    // title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.updatePasswordConfirm = updatePasswordConfirm;
    this.updatePasswordNew1 = updatePasswordNew1;
    this.updatePasswordNew2 = updatePasswordNew2;
    this.updatePasswordOld = updatePasswordOld;
    this.updatePasswordTitle = updatePasswordTitle;
    // Only the nested title is registered as contained; the Button and EditTexts are plain views.
    setContainedBinding(this.updatePasswordTitle);
  }

  @NonNull
  public static ActivityUpdataPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdataPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdataPasswordBinding>inflateInternal(inflater, R.layout.activity_updata_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdataPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdataPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdataPasswordBinding>inflateInternal(inflater, R.layout.activity_updata_password, null, false, component);
  }

  public static ActivityUpdataPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdataPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_updata_password.
    return (ActivityUpdataPasswordBinding)bind(component, view, R.layout.activity_updata_password);
  }
}
