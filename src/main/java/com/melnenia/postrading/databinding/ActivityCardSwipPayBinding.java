/*
 * Declares the card-swipe screen's binding: a serial-number text, an operation text, the included
 * title, and three parallel groups named Mcr, Icc and Nfc. Each of those groups has a
 * LinearLayout, an ImageView and a TextView. Static factories inflate
 * R.layout.activity_card_swip_pay or bind an existing view of it. The overloads without a
 * component use DataBindingUtil's default and forward to the deprecated overloads that take one.
 * All twelve references are final, so a subclass must supply every view to the constructor.
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_card_swip_pay, with the included layout cardSwipPayTitle as
 * nested bindings.
 */
public abstract class ActivityCardSwipPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardSwipPayIcc;

  @NonNull
  public final LinearLayout cardSwipPayIccLayout;

  @NonNull
  public final TextView cardSwipPayIccTxt;

  @NonNull
  public final ImageView cardSwipPayMcr;

  @NonNull
  public final LinearLayout cardSwipPayMcrLayout;

  @NonNull
  public final TextView cardSwipPayMcrTxt;

  @NonNull
  public final ImageView cardSwipPayNfc;

  @NonNull
  public final LinearLayout cardSwipPayNfcLayout;

  @NonNull
  public final TextView cardSwipPayNfcTxt;

  @NonNull
  public final TextView cardSwipPayOperation;

  @NonNull
  public final TextView cardSwipPaySn;

  @NonNull
  public final ViewTitleBinding cardSwipPayTitle;

  protected ActivityCardSwipPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardSwipPayIcc, LinearLayout cardSwipPayIccLayout, TextView cardSwipPayIccTxt,
      ImageView cardSwipPayMcr, LinearLayout cardSwipPayMcrLayout, TextView cardSwipPayMcrTxt,
      ImageView cardSwipPayNfc, LinearLayout cardSwipPayNfcLayout, TextView cardSwipPayNfcTxt,
      TextView cardSwipPayOperation, TextView cardSwipPaySn, ViewTitleBinding cardSwipPayTitle) {
    // The base binding is built first, with the subclass's count of observed local fields; the
    // twelve references are assigned afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    // The three groups are assigned in field-name order, Icc then Mcr then Nfc, which matches the
    // order of the constructor parameters.
    this.cardSwipPayIcc = cardSwipPayIcc;
    this.cardSwipPayIccLayout = cardSwipPayIccLayout;
    this.cardSwipPayIccTxt = cardSwipPayIccTxt;
    this.cardSwipPayMcr = cardSwipPayMcr;
    this.cardSwipPayMcrLayout = cardSwipPayMcrLayout;
    this.cardSwipPayMcrTxt = cardSwipPayMcrTxt;
    this.cardSwipPayNfc = cardSwipPayNfc;
    this.cardSwipPayNfcLayout = cardSwipPayNfcLayout;
    this.cardSwipPayNfcTxt = cardSwipPayNfcTxt;
    this.cardSwipPayOperation = cardSwipPayOperation;
    this.cardSwipPaySn = cardSwipPaySn;
    this.cardSwipPayTitle = cardSwipPayTitle;
    // Registers the title as a nested binding; it must run after the cardSwipPayTitle assignment,
    // or it would receive null.
    setContainedBinding(this.cardSwipPayTitle);
  }

  @NonNull
  public static ActivityCardSwipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardSwipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated tree its layout params; attachToRoot decides whether the
    // tree is added to that root.
    return ViewDataBinding.<ActivityCardSwipPayBinding>inflateInternal(inflater, R.layout.activity_card_swip_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardSwipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached; it uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardSwipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree comes back unattached and without parent layout params.
    return ViewDataBinding.<ActivityCardSwipPayBinding>inflateInternal(inflater, R.layout.activity_card_swip_pay, null, false, component);
  }

  public static ActivityCardSwipPayBinding bind(@NonNull View view) {
    // The caller's view is bound using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardSwipPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from R.layout.activity_card_swip_pay; the cast
    // relies on that layout.
    return (ActivityCardSwipPayBinding)bind(component, view, R.layout.activity_card_swip_pay);
  }
}
