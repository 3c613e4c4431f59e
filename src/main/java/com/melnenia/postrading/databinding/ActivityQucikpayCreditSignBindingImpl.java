/*
 * Fills the fields of ActivityQucikpayCreditSignBinding from the inflated layout and runs its
 * rebind cycle. The static tables give each view a slot: 0 is the root LinearLayout, 1 is the
 * included view_title binding, and 2 to 15 are the views with ids. mapBindings walks the root and
 * returns a 16-entry array, which the private constructor casts into the parent's fields.
 * mDirtyFlags records pending work: bit 0x1 is set when the title binding reports a change, and
 * 0x2 is set by invalidateAll. The layout declares no variables, so each rebind only passes on to
 * the title binding.
 */
package com.melnenia.postrading.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melnenia.postrading.R;

public class ActivityQucikpayCreditSignBindingImpl extends ActivityQucikpayCreditSignBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 is the slot count, matching the 16 passed to mapBindings and slots 0 to 15 below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The view in slot 0 holds one include tagged view_title; its binding goes to slot 1 and
        // is built from R.layout.view_title.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; for example quickPayCreditSignConfirm
        // ends up in slot 15 and is cast to Button in the constructor.
        sViewsWithIds.put(R.id.quickPayCreditSignLinearLayout, 2);
        sViewsWithIds.put(R.id.quickPayCreditSignNum, 3);
        sViewsWithIds.put(R.id.quickPayCreditSignSwip, 4);
        sViewsWithIds.put(R.id.quickPayCreditSignCardBank, 5);
        sViewsWithIds.put(R.id.quickPayCreditSignName, 6);
        sViewsWithIds.put(R.id.quickPayCreditSignIDCard, 7);
        sViewsWithIds.put(R.id.quickPayCreditSignDate, 8);
        sViewsWithIds.put(R.id.quickPayCreditSignDateHint, 9);
        sViewsWithIds.put(R.id.quickPayCreditSignCvn2, 10);
        sViewsWithIds.put(R.id.quickPayCreditSignCvn2Hint, 11);
        sViewsWithIds.put(R.id.quickPayCreditSignPhone, 12);
        sViewsWithIds.put(R.id.quickPayCreditSignCode, 13);
        sViewsWithIds.put(R.id.quickPayCreditSignCodeGet, 14);
        sViewsWithIds.put(R.id.quickPayCreditSignConfirm, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQucikpayCreditSignBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityQucikpayCreditSignBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields, the title binding, which onFieldChange handles
        // as id 0. Arguments follow the parent constructor's order, not slot order, so slot 5
        // comes first, for quickPayCreditSignCardBank.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then links this binding to the root view so it can be
        // looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones starting value of
        // mDirtyFlags with 0x2 and leaves a full rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is assignment, not OR, so a pending 0x1 bit is dropped, since a full rebind
                // covers it.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested title too, so a full rebind reaches the included layout.
        quickPayCreditSignTitle.invalidateAll();
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if this binding has any dirty bit, or if the title binding still
        // has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (quickPayCreditSignTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here, so nothing is stored and the result is true for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the title binding so both follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        quickPayCreditSignTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the title binding, the only observed field counted by the constructor's 1.
            case 0 :
                return onChangeQuickPayCreditSignTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuickPayCreditSignTitle(com.melnenia.postrading.databinding.ViewTitleBinding QuickPayCreditSignTitle, int fieldId) {
        // Only field id 0 counts as a change: it sets bit 0x1 and returns true to report it. Other
        // ids return false and leave the flags alone.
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
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of the included title layout; this layout binds no expressions
        // of its own.
        executeBindingsOn(quickPayCreditSignTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quickPayCreditSignTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
