/*
 * Declares the binding for the credit-card-add screen: four EditTexts for number, name, ID card
 * and phone, two TextViews named Swip and Type, a confirm Button and the included title binding.
 * Static factories inflate R.layout.activity_credit_card_add or bind an already inflated view. The
 * overloads without a component use DataBindingUtil's default and forward to the deprecated ones
 * that take a component. All eight references are final and assigned once in the constructor.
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
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_credit_card_add, with the included layout
 * creditCardCertificationTitle as nested bindings.
 */
public abstract class ActivityCreditCardAddBinding extends ViewDataBinding {
  @NonNull
  public final Button creditCardCertificationConfirm;

  @NonNull
  public final EditText creditCardCertificationIDCard;

  @NonNull
  public final EditText creditCardCertificationName;

  @NonNull
  public final EditText creditCardCertificationNum;

  @NonNull
  public final EditText creditCardCertificationPhone;

  @NonNull
  public final TextView creditCardCertificationSwip;

  @NonNull
  public final ViewTitleBinding creditCardCertificationTitle;

  @NonNull
  public final TextView creditCardCertificationType;

  protected ActivityCreditCardAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button creditCardCertificationConfirm, EditText creditCardCertificationIDCard,
      EditText creditCardCertificationName, EditText creditCardCertificationNum,
      EditText creditCardCertificationPhone, TextView creditCardCertificationSwip,
      ViewTitleBinding creditCardCertificationTitle, TextView creditCardCertificationType) {
    // The base is built first, with the count of observed local fields; the views are assigned
    // after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardCertificationConfirm = creditCardCertificationConfirm;
    this.creditCardCertificationIDCard = creditCardCertificationIDCard;
    this.creditCardCertificationName = creditCardCertificationName;
    this.creditCardCertificationNum = creditCardCertificationNum;
    this.creditCardCertificationPhone = creditCardCertificationPhone;
    this.creditCardCertificationSwip = creditCardCertificationSwip;
    this.creditCardCertificationTitle = creditCardCertificationTitle;
    // Registers the title as a nested binding. It sits right after the title assignment because it
    // reads that field, so the type field is set only after it.
    setContainedBinding(this.creditCardCertificationTitle);
    this.creditCardCertificationType = creditCardCertificationType;
  }

  @NonNull
  public static ActivityCreditCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout params, and attachToRoot decides whether the tree is added
    // to it.
    return ViewDataBinding.<ActivityCreditCardAddBinding>inflateInternal(inflater, R.layout.activity_credit_card_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreditCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached and gets no parent layout params.
    return ViewDataBinding.<ActivityCreditCardAddBinding>inflateInternal(inflater, R.layout.activity_credit_card_add, null, false, component);
  }

  public static ActivityCreditCardAddBinding bind(@NonNull View view) {
    // Binds the given view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreditCardAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view of R.layout.activity_credit_card_add; the cast relies on the
    // view coming from that layout.
    return (ActivityCreditCardAddBinding)bind(component, view, R.layout.activity_credit_card_add);
  }
}
