/*
 * Gives typed access to the debit card details screen: four text views, an update button and the
 * included title. The static factories inflate or attach through the data binding library, which
 * builds the concrete subclass for this layout id. The constructor links the title binding as a
 * child, so refreshes here reach it.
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
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_debit_card, with the included layout debitCardTitle as
 * nested bindings.
 */
public abstract class ActivityDebitCardBinding extends ViewDataBinding {
  /**
   * One of four text views filled by the subclass from slots that mapBindings assigned by id.
   */
  @NonNull
  public final TextView debitCardBankName;

  @NonNull
  public final TextView debitCardBranchCode;

  @NonNull
  public final TextView debitCardName;

  @NonNull
  public final TextView debitCardNumber;

  /**
   * Nested binding of the shared title layout, refreshed as part of this binding's pass.
   */
  @NonNull
  public final ViewTitleBinding debitCardTitle;

  /**
   * Taken from the last slot, 6, of the mapped array.
   */
  @NonNull
  public final Button debitCardUpdate;

  /**
   * _localFieldCount sizes the base class's list of observed fields. The parameters are
   * alphabetical by field name, not in layout order.
   */
  protected ActivityDebitCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView debitCardBankName, TextView debitCardBranchCode, TextView debitCardName,
      TextView debitCardNumber, ViewTitleBinding debitCardTitle, Button debitCardUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debitCardBankName = debitCardBankName;
    this.debitCardBranchCode = debitCardBranchCode;
    this.debitCardName = debitCardName;
    this.debitCardNumber = debitCardNumber;
    this.debitCardTitle = debitCardTitle;
    // Called as soon as the title field is set. It uses only that field, so the later button
    // assignment does not affect it.
    setContainedBinding(this.debitCardTitle);
    this.debitCardUpdate = debitCardUpdate;
  }

  @NonNull
  public static ActivityDebitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless DataBindingUtil was given one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<ActivityDebitCardBinding>inflateInternal(inflater, R.layout.activity_debit_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebitCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout parameters from the XML are not applied.
    return ViewDataBinding.<ActivityDebitCardBinding>inflateInternal(inflater, R.layout.activity_debit_card, null, false, component);
  }

  /**
   * The view must be the root of an activity_debit_card layout.
   */
  public static ActivityDebitCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebitCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id leads the library to this layout's concrete class, which makes the cast valid.
    return (ActivityDebitCardBinding)bind(component, view, R.layout.activity_debit_card);
  }
}
