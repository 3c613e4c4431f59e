/*
 * Exposes the views of the activity_qucikpay_credit_sign layout as typed public fields, with
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in the ViewDataBinding base with R.layout.activity_qucikpay_credit_sign. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * constructor only stores the views it is handed and registers the nested title binding. A
 * subclass decides which inflated view goes into each field.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Abstract, so callers depend only on the fields and factories here; the instance the factories
 * return is a subclass that fills these fields from the inflated layout.
 */
public abstract class ActivityQucikpayCreditSignBinding extends ViewDataBinding {
  @NonNull
  public final TextView quickPayCreditSignCardBank;

  @NonNull
  public final EditText quickPayCreditSignCode;

  @NonNull
  public final TextView quickPayCreditSignCodeGet;

  @NonNull
  public final Button quickPayCreditSignConfirm;

  @NonNull
  public final EditText quickPayCreditSignCvn2;

  @NonNull
  public final TextView quickPayCreditSignCvn2Hint;

  @NonNull
  public final EditText quickPayCreditSignDate;

  @NonNull
  public final TextView quickPayCreditSignDateHint;

  @NonNull
  public final EditText quickPayCreditSignIDCard;

  @NonNull
  public final LinearLayout quickPayCreditSignLinearLayout;

  @NonNull
  public final EditText quickPayCreditSignName;

  @NonNull
  public final EditText quickPayCreditSignNum;

  @NonNull
  public final EditText quickPayCreditSignPhone;

  @NonNull
  public final ImageView quickPayCreditSignSwip;

  /**
   * This is a binding of the included title layout rather than a plain view. It is registered
   * below as nested, so it follows this binding's rebinds.
   */
  @NonNull
  public final ViewTitleBinding quickPayCreditSignTitle;

  protected ActivityQucikpayCreditSignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView quickPayCreditSignCardBank, EditText quickPayCreditSignCode,
      TextView quickPayCreditSignCodeGet, Button quickPayCreditSignConfirm,
      EditText quickPayCreditSignCvn2, TextView quickPayCreditSignCvn2Hint,
      EditText quickPayCreditSignDate, TextView quickPayCreditSignDateHint,
      EditText quickPayCreditSignIDCard, LinearLayout quickPayCreditSignLinearLayout,
      EditText quickPayCreditSignName, EditText quickPayCreditSignNum,
      EditText quickPayCreditSignPhone, ImageView quickPayCreditSignSwip,
      ViewTitleBinding quickPayCreditSignTitle) {
    // _localFieldCount is the number of observed slots the base tracks; the subclass passes 1, for
    // the title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.quickPayCreditSignCardBank = quickPayCreditSignCardBank;
    this.quickPayCreditSignCode = quickPayCreditSignCode;
    this.quickPayCreditSignCodeGet = quickPayCreditSignCodeGet;
    this.quickPayCreditSignConfirm = quickPayCreditSignConfirm;
    this.quickPayCreditSignCvn2 = quickPayCreditSignCvn2;
    this.quickPayCreditSignCvn2Hint = quickPayCreditSignCvn2Hint;
    this.quickPayCreditSignDate = quickPayCreditSignDate;
    this.quickPayCreditSignDateHint = quickPayCreditSignDateHint;
    this.quickPayCreditSignIDCard = quickPayCreditSignIDCard;
    this.quickPayCreditSignLinearLayout = quickPayCreditSignLinearLayout;
    this.quickPayCreditSignName = quickPayCreditSignName;
    this.quickPayCreditSignNum = quickPayCreditSignNum;
    this.quickPayCreditSignPhone = quickPayCreditSignPhone;
    this.quickPayCreditSignSwip = quickPayCreditSignSwip;
    this.quickPayCreditSignTitle = quickPayCreditSignTitle;
    // Marks the title binding as contained in this one, tying it to this binding's component and
    // rebind cycle.
    setContainedBinding(this.quickPayCreditSignTitle);
  }

  @NonNull
  public static ActivityQucikpayCreditSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true the inflated view is also added to
    // root, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQucikpayCreditSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQucikpayCreditSignBinding>inflateInternal(inflater, R.layout.activity_qucikpay_credit_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQucikpayCreditSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Because no parent is given, the inflated root comes back detached and gets no layout params
    // from a container, so the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQucikpayCreditSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQucikpayCreditSignBinding>inflateInternal(inflater, R.layout.activity_qucikpay_credit_sign, null, false, component);
  }

  public static ActivityQucikpayCreditSignBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQucikpayCreditSignBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base pick the binding for this layout; the cast narrows the general
    // ViewDataBinding it returns.
    return (ActivityQucikpayCreditSignBinding)bind(component, view, R.layout.activity_qucikpay_credit_sign);
  }
}
