/*
 * Gives typed access to the customer service screen's two row containers and its included title.
 * The static inflate and bind factories hand the layout id to the data binding library, which
 * picks the concrete subclass to build. The constructor registers the title binding as a child, so
 * any pass on this binding also refreshes the title.
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_customer_service, with the included layout
 * mineCustomerServiceTitle as nested bindings.
 */
public abstract class ActivityCustomerServiceBinding extends ViewDataBinding {
  /**
   * Container for one option row, taken from the slot that mapBindings assigned to its id.
   */
  @NonNull
  public final RelativeLayout mineCustomerServiceCall;

  @NonNull
  public final RelativeLayout mineCustomerServiceOnline;

  /**
   * Nested binding of the shared title layout, whose refresh is driven through this binding.
   */
  @NonNull
  public final ViewTitleBinding mineCustomerServiceTitle;

  /**
   * The view fields are assigned before setContainedBinding, which reads the title field.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected ActivityCustomerServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout mineCustomerServiceCall,
      RelativeLayout mineCustomerServiceOnline, ViewTitleBinding mineCustomerServiceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineCustomerServiceCall = mineCustomerServiceCall;
    this.mineCustomerServiceOnline = mineCustomerServiceOnline;
    this.mineCustomerServiceTitle = mineCustomerServiceTitle;
    // Without this link the title would not be run by executeBindingsOn in the subclass pass, and
    // its lifecycle owner would not be propagated.
    setContainedBinding(this.mineCustomerServiceTitle);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null when DataBindingUtil has none set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters when attachToRoot is false; when true, the tree is
    // added to it.
    return ViewDataBinding.<ActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.activity_customer_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout parameters declared on the root element are dropped.
    return ViewDataBinding.<ActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.activity_customer_service, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_customer_service layout.
   */
  public static ActivityCustomerServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library picks the concrete class from the layout id.
    return (ActivityCustomerServiceBinding)bind(component, view, R.layout.activity_customer_service);
  }
}
