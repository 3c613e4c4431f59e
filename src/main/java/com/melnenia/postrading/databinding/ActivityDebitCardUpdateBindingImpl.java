/*
 * Connects an inflated debit card edit form to its typed fields. A static table assigns the title
 * include and seven id'd views to slots in the array that mapBindings fills. The constructor casts
 * each slot into the matching parent field and forces a first refresh. With no layout variables,
 * the dirty-flag word only records when the nested title needs work: invalidateAll and title
 * changes set it, and executeBindings clears it and runs the title's pending bindings.
 */
package com.melnenia.postrading.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melnenia.postrading.R;

public class ActivityDebitCardUpdateBindingImpl extends ActivityDebitCardUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: root 0, title 1, and the seven id'd views in slots 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root, slot 0, contains the view_title include, whose binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        // Slot numbers follow the views' order in the layout: card number 2, then through to the
        // button at 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.debitCardUpdateNumber, 2);
        sViewsWithIds.put(R.id.debitCardUpdateSwip, 3);
        sViewsWithIds.put(R.id.debitCardUpdateBank, 4);
        sViewsWithIds.put(R.id.debitCardUpdateBranch, 5);
        sViewsWithIds.put(R.id.debitCardUpdateBranchBtn, 6);
        sViewsWithIds.put(R.id.debitCardUpdatePhoneNumber, 7);
        sViewsWithIds.put(R.id.debitCardUpdateBtn, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDebitCardUpdateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 must agree with sIncludes, or slot 8 would overrun the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDebitCardUpdateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameters, not slot order. For example,
        // debitCardUpdateNumber is slot 2 but the fifth view argument, and the phone field is slot
        // 7 but the sixth. Misplacing two EditText slots would compile but swap the fields.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag placed for mapping, so the root's tag can be reused.
        this.mboundView0.setTag(null);
        // Saves this binding on the root, so a later bind on that view finds it.
        setRootTag(root);
        // Forces the first refresh, since no variable setter will ever trigger one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the full-refresh bit, discarding any title bit that the full
                // pass already covers.
                mDirtyFlags = 0x2L;
        }
        debitCardUpdateTitle.invalidateAll();
        // Coalesces calls until the next frame into a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Lock-protected read, matching the locked writes in onChangeDebitCardUpdateTitle and
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Title work still waiting makes this binding pending too.
        if (debitCardUpdateTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title on the same lifecycle as this binding.
        debitCardUpdateTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Observed field 0 is the title binding and the only one registered.
                return onChangeDebitCardUpdateTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDebitCardUpdateTitle(com.melnenia.postrading.databinding.ViewTitleBinding DebitCardUpdateTitle, int fieldId) {
        // Reacts only to id 0, the whole-object change; other ids return false and set nothing.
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
        // Snapshot and reset under one lock, so a concurrent change sets a fresh bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions exist here, so the pass only runs the title's pending bindings.
        executeBindingsOn(debitCardUpdateTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): debitCardUpdateTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
