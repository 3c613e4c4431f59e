/*
 * Declares the typed fields for an inflated layout with an included title, two buttons, two text
 * views and an image view, plus the static ways to get one. Each inflate overload without a
 * component passes the default component to its sibling, and both sibling overloads call
 * inflateInternal with the same layout id. The constructor stores the views that a subclass has
 * already cast and registers the title as a contained binding, so that the title binding is linked
 * to this parent.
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
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_id_card_confirm, with the included layout
 * IdCardConfirmTitle as nested bindings.
 */
public abstract class ActivityIdCardConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button IdCardConfirmFalse;

  @NonNull
  public final TextView IdCardConfirmName;

  @NonNull
  public final TextView IdCardConfirmNum;

  @NonNull
  public final ImageView IdCardConfirmPic;

  @NonNull
  public final ViewTitleBinding IdCardConfirmTitle;

  @NonNull
  public final Button IdCardConfirmTrue;

  /**
   * _localFieldCount sizes the parent's table of observed fields; the subclass passes 1, for the
   * title.
   */
  protected ActivityIdCardConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button IdCardConfirmFalse, TextView IdCardConfirmName, TextView IdCardConfirmNum,
      ImageView IdCardConfirmPic, ViewTitleBinding IdCardConfirmTitle, Button IdCardConfirmTrue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IdCardConfirmFalse = IdCardConfirmFalse;
    this.IdCardConfirmName = IdCardConfirmName;
    this.IdCardConfirmNum = IdCardConfirmNum;
    this.IdCardConfirmPic = IdCardConfirmPic;
    this.IdCardConfirmTitle = IdCardConfirmTitle;
    // Must follow the assignment above, since it registers the stored title binding as a child of
    // this one.
    setContainedBinding(this.IdCardConfirmTitle);
    this.IdCardConfirmTrue = IdCardConfirmTrue;
  }

  @NonNull
  public static ActivityIdCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with false root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityIdCardConfirmBinding>inflateInternal(inflater, R.layout.activity_id_card_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIdCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated views are not attached to anything.
    return ViewDataBinding.<ActivityIdCardConfirmBinding>inflateInternal(inflater, R.layout.activity_id_card_confirm, null, false, component);
  }

  public static ActivityIdCardConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIdCardConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding the library builds for R.layout.activity_id_card_confirm
    // being of this type.
    return (ActivityIdCardConfirmBinding)bind(component, view, R.layout.activity_id_card_confirm);
  }
}
