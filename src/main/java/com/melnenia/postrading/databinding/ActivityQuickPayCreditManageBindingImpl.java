/*
 * Fills ActivityQuickPayCreditManageBinding's fields from the inflated layout and runs its rebind
 * cycle. Slot 0 is the root LinearLayout, slot 1 the included view_title binding and slot 2 the
 * RecyclerView. mapBindings returns a 3-entry array, which the private constructor casts into the
 * parent's fields. mDirtyFlags uses bit 0x1 for a change reported by the title binding and 0x2 for
 * invalidateAll. Since the layout declares no variables, executeBindings only forwards to the
 * title binding.
 */
package com.melnenia.postrading.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melnenia.postrading.R;

public class ActivityQuickPayCreditManageBindingImpl extends ActivityQuickPayCreditManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 slots (root, included title and the RecyclerView) match the 3 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // This is the only view with an id of its own; slot 2 is cast to RecyclerView in the
        // constructor.
        sViewsWithIds.put(R.id.quickPayCreditCardManageRecyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQuickPayCreditManageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityQuickPayCreditManageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields: the title binding, handled as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so a first full rebind is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because a full rebind covers any pending title bit.
                mDirtyFlags = 0x2L;
        }
        quickPayCreditCardManageTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested title also counts.
        if (quickPayCreditCardManageTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        quickPayCreditCardManageTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuickPayCreditCardManageTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuickPayCreditCardManageTitle(com.melnenia.postrading.databinding.ViewTitleBinding QuickPayCreditCardManageTitle, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true to report the change; other ids report nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change during this pass marks the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(quickPayCreditCardManageTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quickPayCreditCardManageTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
