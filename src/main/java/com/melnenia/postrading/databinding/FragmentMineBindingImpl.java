/*
 * Binds the fragment_mine layout to its typed fields. Slot 1 holds the included title binding and
 * ten id-tagged views fill slots 2 to 11. The public constructor has mapBindings fill a
 * twelve-slot array from the view tree. The private constructor hands the slots to the superclass
 * in its parameter order, not slot order. A lock-guarded dirty-flag word decides whether a rebind
 * is pending, and every invalidate, check, owner and execute step is also forwarded to the nested
 * title binding.
 */
package com.melnenia.postrading.databinding;

import android.view.View;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root LinearLayout, 1 the title include, and 2 to 11 the views
        // mapped below. The count must match the 12 given to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        // The title include lives under the root, slot 0, and its binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.melnenia.postrading.R.layout.view_title});
        // Maps ids to slots. For example, mineRecyclerView is slot 11 and mineHeadImg is slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melnenia.postrading.R.id.mineSmartRefreshLayout, 2);
        sViewsWithIds.put(com.melnenia.postrading.R.id.mineHeadImg, 3);
        sViewsWithIds.put(com.melnenia.postrading.R.id.mineName, 4);
        sViewsWithIds.put(com.melnenia.postrading.R.id.minePhoneNumber, 5);
        sViewsWithIds.put(com.melnenia.postrading.R.id.mineLoginOut, 6);
        sViewsWithIds.put(com.melnenia.postrading.R.id.mineRate, 7);
        sViewsWithIds.put(com.melnenia.postrading.R.id.minePos, 8);
        sViewsWithIds.put(com.melnenia.postrading.R.id.mineDebitCard, 9);
        sViewsWithIds.put(com.melnenia.postrading.R.id.mineCreditCard, 10);
        sViewsWithIds.put(com.melnenia.postrading.R.id.mineRecyclerView, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 10 (mineCreditCard) goes first and
        // slot 2 (the refresh layout) goes tenth. The 1 is the count of observed local fields.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can then store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flags and requests a rebind so the first frame is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with bit 1. Bit 0 is raised only by a
                // title change.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the nested title binding so its values are rebound as well.
        mineTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the title binding makes this return true even with zero local flags.
        if (mineTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested title binding the same lifecycle owner as this one.
        mineTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding, the only field observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeMineTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMineTitle(com.melnenia.postrading.databinding.ViewTitleBinding MineTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A title change on fieldId 0 raises bit 0 and returns true so a rebind
                        // follows. Any other fieldId returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a change made during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout binds no values of its own; only the title binding is executed.
        executeBindingsOn(mineTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
