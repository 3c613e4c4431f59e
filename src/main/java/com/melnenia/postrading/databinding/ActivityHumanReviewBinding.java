/*
 * Exposes the views of layout activity_human_review as typed final fields: a Button, two
 * ImageViews, two TextViews and the binding of an included title layout. The protected constructor
 * stores the views a concrete subclass has located and links the title binding to this one. Static
 * inflate methods build a new view tree from the layout, and bind methods wrap an existing one.
 * Each overload without a component argument fetches DataBindingUtil's default component and
 * delegates to the deprecated overload that takes one.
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
 * Holds the views of R.layout.activity_human_review, with the included layout humanReviewTitle as
 * nested bindings.
 */
public abstract class ActivityHumanReviewBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and cannot be reassigned afterwards.
   */
  @NonNull
  public final Button humanReviewConfirm;

  @NonNull
  public final ImageView humanReviewHandheld;

  @NonNull
  public final TextView humanReviewHandheldCase;

  @NonNull
  public final ImageView humanReviewIDCard;

  @NonNull
  public final TextView humanReviewIDCardCase;

  @NonNull
  public final ViewTitleBinding humanReviewTitle;

  protected ActivityHumanReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button humanReviewConfirm, ImageView humanReviewHandheld, TextView humanReviewHandheldCase,
      ImageView humanReviewIDCard, TextView humanReviewIDCardCase,
      ViewTitleBinding humanReviewTitle) {
    // _localFieldCount tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.humanReviewConfirm = humanReviewConfirm;
    this.humanReviewHandheld = humanReviewHandheld;
    this.humanReviewHandheldCase = humanReviewHandheldCase;
    this.humanReviewIDCard = humanReviewIDCard;
    this.humanReviewIDCardCase = humanReviewIDCardCase;
    this.humanReviewTitle = humanReviewTitle;
    // Makes this binding the title binding's container, so rebind requests from the title go
    // through this binding.
    setContainedBinding(this.humanReviewTitle);
  }

  @NonNull
  public static ActivityHumanReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHumanReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityHumanReviewBinding>inflateInternal(inflater, R.layout.activity_human_review, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHumanReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHumanReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached tree that gets no parent layout parameters.
    return ViewDataBinding.<ActivityHumanReviewBinding>inflateInternal(inflater, R.layout.activity_human_review, null, false, component);
  }

  public static ActivityHumanReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHumanReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout; the layout id picks the binding class.
    return (ActivityHumanReviewBinding)bind(component, view, R.layout.activity_human_review);
  }
}
