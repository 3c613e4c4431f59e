/*
 * Gives typed access to the branch picker screen: a list, the pull-to-refresh container around it,
 * and the included title. The static factories inflate activity_debit_card_update_branch or attach
 * to an existing instance through the data binding library, which supplies the concrete class. The
 * constructor registers the title binding as a child, so a pass on this binding also runs the
 * title's pending work.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melnenia.postrading.R;

/**
 * Holds the views of R.layout.activity_debit_card_update_branch, with the included layout
 * debitCardUpdateBranchTitle as nested bindings.
 */
public abstract class ActivityDebitCardUpdateBranchBinding extends ViewDataBinding {
  /**
   * List view taken from the slot that mapBindings assigns to its id; its adapter is set outside
   * this class.
   */
  @NonNull
  public final RecyclerView debitCardUpdateBranchRecyclerView;

  /**
   * SmartRefreshLayout container held as its own type, so callers can use its refresh API
   * directly.
   */
  @NonNull
  public final SmartRefreshLayout debitCardUpdateBranchSmartRefreshLayout;

  /**
   * Nested binding of the shared title layout, refreshed through this binding's pass.
   */
  @NonNull
  public final ViewTitleBinding debitCardUpdateBranchTitle;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The title must be assigned
   * before it is registered below.
   */
  protected ActivityDebitCardUpdateBranchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView debitCardUpdateBranchRecyclerView,
      SmartRefreshLayout debitCardUpdateBranchSmartRefreshLayout,
      ViewTitleBinding debitCardUpdateBranchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debitCardUpdateBranchRecyclerView = debitCardUpdateBranchRecyclerView;
    this.debitCardUpdateBranchSmartRefreshLayout = debitCardUpdateBranchSmartRefreshLayout;
    this.debitCardUpdateBranchTitle = debitCardUpdateBranchTitle;
    // Makes this binding the title's parent, so its pending work runs when this binding executes.
    setContainedBinding(this.debitCardUpdateBranchTitle);
  }

  @NonNull
  public static ActivityDebitCardUpdateBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebitCardUpdateBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the tree comes back
    // detached.
    return ViewDataBinding.<ActivityDebitCardUpdateBranchBinding>inflateInternal(inflater, R.layout.activity_debit_card_update_branch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebitCardUpdateBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebitCardUpdateBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout parameters in the XML are not applied.
    return ViewDataBinding.<ActivityDebitCardUpdateBranchBinding>inflateInternal(inflater, R.layout.activity_debit_card_update_branch, null, false, component);
  }

  /**
   * The view must be the root of an activity_debit_card_update_branch layout.
   */
  public static ActivityDebitCardUpdateBranchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebitCardUpdateBranchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes the library return this layout's concrete class, so the cast holds.
    return (ActivityDebitCardUpdateBranchBinding)bind(component, view, R.layout.activity_debit_card_update_branch);
  }
}
