/*
 * Exposes the views of layout activity_human_review_idcard as typed final fields: a Button, two
 * EditTexts and the binding of an included title layout. The protected constructor stores the
 * views a concrete subclass has located and links the title binding to this one. Static inflate
 * methods build a new view tree from the layout, and bind methods wrap an existing one. Each
 * overload without a component argument fetches DataBindingUtil's default component and delegates
 * to the deprecated overload that takes one.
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
 * Holds the views of R.layout.activity_human_review_idcard, with the included layout
 * humanReviewIDCardTitle as nested bindings.
 */
public abstract class ActivityHumanReviewIdcardBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and cannot be reassigned afterwards.
   */
  @NonNull
  public final Button humanReviewIDCardConfirm;

  @NonNull
  public final EditText humanReviewIDCardInputCard;

  @NonNull
  public final EditText humanReviewIDCardInputName;

  @NonNull
  public final ViewTitleBinding humanReviewIDCardTitle;

  protected ActivityHumanReviewIdcardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button humanReviewIDCardConfirm, EditText humanReviewIDCardInputCard,
      EditText humanReviewIDCardInputName, ViewTitleBinding humanReviewIDCardTitle) {
    // _localFieldCount tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.humanReviewIDCardConfirm = humanReviewIDCardConfirm;
    this.humanReviewIDCardInputCard = humanReviewIDCardInputCard;
    this.humanReviewIDCardInputName = humanReviewIDCardInputName;
    this.humanReviewIDCardTitle = humanReviewIDCardTitle;
    // Makes this binding the title binding's container, so rebind requests from the title go
    // through this binding.
    setContainedBinding(this.humanReviewIDCardTitle);
  }

  @NonNull
  public static ActivityHumanReviewIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHumanReviewIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityHumanReviewIdcardBinding>inflateInternal(inflater, R.layout.activity_human_review_idcard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHumanReviewIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHumanReviewIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached tree that gets no parent layout parameters.
    return ViewDataBinding.<ActivityHumanReviewIdcardBinding>inflateInternal(inflater, R.layout.activity_human_review_idcard, null, false, component);
  }

  public static ActivityHumanReviewIdcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHumanReviewIdcardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout; the layout id picks the binding class.
    return (ActivityHumanReviewIdcardBinding)bind(component, view, R.layout.activity_human_review_idcard);
  }
}
