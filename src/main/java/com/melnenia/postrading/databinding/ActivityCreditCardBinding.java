/*
 * Gives typed access to the views of the credit card screen, and offers static factories that
 * either inflate that layout or attach to a view that already holds it. Both paths go through the
 * data binding library, which builds the concrete subclass. The constructor then links the title
 * sub-binding, so refreshes of this binding reach the included title too.
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_credit_card, with the included layout creditCardTitle as
 * nested bindings.
 */
public abstract class ActivityCreditCardBinding extends ViewDataBinding {
  /**
   * Filled by the subclass from the slot that mapBindings found for this id, and final from then
   * on.
   */
  @NonNull
  public final TextView creditCardAdd;

  @NonNull
  public final RecyclerView creditCardRecyclerView;

  /**
   * Binding of the included title layout rather than a plain view, so it keeps its own dirty state
   * and pending work.
   */
  @NonNull
  public final ViewTitleBinding creditCardTitle;

  /**
   * _localFieldCount tells the base class how many observable slots to keep for change listeners.
   * The title field must be set before setContainedBinding uses it.
   */
  protected ActivityCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView creditCardAdd, RecyclerView creditCardRecyclerView,
      ViewTitleBinding creditCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardAdd = creditCardAdd;
    this.creditCardRecyclerView = creditCardRecyclerView;
    this.creditCardTitle = creditCardTitle;
    // Makes this binding the parent of the title binding, so its pending work runs inside this
    // binding's pass instead of on its own schedule.
    setContainedBinding(this.creditCardTitle);
  }

  @NonNull
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set with DataBindingUtil.setDefaultComponent, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is
    // returned unattached.
    return ViewDataBinding.<ActivityCreditCardBinding>inflateInternal(inflater, R.layout.activity_credit_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters on the XML's top element are not applied.
    return ViewDataBinding.<ActivityCreditCardBinding>inflateInternal(inflater, R.layout.activity_credit_card, null, false, component);
  }

  /**
   * For a view already inflated from activity_credit_card, for example through setContentView.
   */
  public static ActivityCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreditCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching concrete class for this view.
    return (ActivityCreditCardBinding)bind(component, view, R.layout.activity_credit_card);
  }
}
