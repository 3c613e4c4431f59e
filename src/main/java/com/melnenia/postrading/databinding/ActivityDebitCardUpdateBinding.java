/*
 * Gives typed access to the debit card edit form: three editable fields, three text views, a
 * submit button and the included title. The static factories inflate activity_debit_card_update or
 * attach to an existing instance through the data binding library, which supplies the concrete
 * subclass. The constructor links the title binding as a child, so refreshes here also reach the
 * title.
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
 * Holds the views of R.layout.activity_debit_card_update, with the included layout
 * debitCardUpdateTitle as nested bindings.
 */
public abstract class ActivityDebitCardUpdateBinding extends ViewDataBinding {
  /**
   * Read-only text view, unlike the EditText fields, filled by the subclass from the slot mapped
   * to its id.
   */
  @NonNull
  public final TextView debitCardUpdateBank;

  /**
   * Editable input; its text is whatever the user typed and is not bound by any layout expression.
   */
  @NonNull
  public final EditText debitCardUpdateBranch;

  @NonNull
  public final TextView debitCardUpdateBranchBtn;

  /**
   * Held as a Button taken from the highest slot, 8, in the subclass's mapping.
   */
  @NonNull
  public final Button debitCardUpdateBtn;

  @NonNull
  public final EditText debitCardUpdateNumber;

  @NonNull
  public final EditText debitCardUpdatePhoneNumber;

  @NonNull
  public final TextView debitCardUpdateSwip;

  /**
   * Nested binding of the shared title layout, which owns its own views and refresh state.
   */
  @NonNull
  public final ViewTitleBinding debitCardUpdateTitle;

  /**
   * Parameters come in alphabetical field order. The subclass must cast each slot to the type
   * expected in that position.
   */
  protected ActivityDebitCardUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView debitCardUpdateBank, EditText debitCardUpdateBranch,
      TextView debitCardUpdateBranchBtn, Button debitCardUpdateBtn, EditText debitCardUpdateNumber,
      EditText debitCardUpdatePhoneNumber, TextView debitCardUpdateSwip,
      ViewTitleBinding debitCardUpdateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debitCardUpdateBank = debitCardUpdateBank;
    this.debitCardUpdateBranch = debitCardUpdateBranch;
    this.debitCardUpdateBranchBtn = debitCardUpdateBranchBtn;
    this.debitCardUpdateBtn = debitCardUpdateBtn;
    this.debitCardUpdateNumber = debitCardUpdateNumber;
    this.debitCardUpdatePhoneNumber = debitCardUpdatePhoneNumber;
    this.debitCardUpdateSwip = debitCardUpdateSwip;
    this.debitCardUpdateTitle = debitCardUpdateTitle;
    // Done after the title field is assigned; it links only the title, so this binding's pass also
    // runs it.
    setContainedBinding(this.debitCardUpdateTitle);
  }

  @NonNull
  public static ActivityDebitCardUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebitCardUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the tree is returned unattached and root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityDebitCardUpdateBinding>inflateInternal(inflater, R.layout.activity_debit_card_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebitCardUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebitCardUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent drops the layout parameters declared on the XML root.
    return ViewDataBinding.<ActivityDebitCardUpdateBinding>inflateInternal(inflater, R.layout.activity_debit_card_update, null, false, component);
  }

  /**
   * The view must be the root of an activity_debit_card_update layout.
   */
  public static ActivityDebitCardUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebitCardUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects this layout's concrete class, so the cast matches.
    return (ActivityDebitCardUpdateBinding)bind(component, view, R.layout.activity_debit_card_update);
  }
}
