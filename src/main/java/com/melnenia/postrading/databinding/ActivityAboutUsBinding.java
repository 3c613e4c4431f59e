/*
 * Holds typed references to the views of one layout and builds them either by inflating that
 * layout or by binding an already inflated root. Every factory method ends in inflateInternal or
 * bind with R.layout.activity_about_us, and the variants without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_about_us, with the included layout aboutUsTitle as nested
 * bindings.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ViewTitleBinding aboutUsTitle;

  @NonNull
  public final TextView aboutUsVersion;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView serviceAgree;

  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewTitleBinding aboutUsTitle, TextView aboutUsVersion, TextView privacyPolicy,
      TextView serviceAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsTitle = aboutUsTitle;
    // Links the included title binding to this one, so rebind requests from it are passed up
    // through this binding.
    setContainedBinding(this.aboutUsTitle);
    this.aboutUsVersion = aboutUsVersion;
    this.privacyPolicy = privacyPolicy;
    this.serviceAgree = serviceAgree;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A root given with attachToRoot false is still used to build layout params for the inflated
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout attributes from the XML are not applied and nothing
    // is attached.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root inflated from activity_about_us, since bind matches it by that
    // layout id.
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
