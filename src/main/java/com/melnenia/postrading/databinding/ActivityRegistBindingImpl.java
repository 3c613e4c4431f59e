/*
 * Fills the registration binding from an inflated activity_regist: mapBindings places the root and
 * ten views with ids into an 11-slot array, and the constructor hands them to the base class. The
 * layout has no includes and no observed fields, so a single dirty bit tracks whether a rebind is
 * due, and executeBindings only clears it.
 */
package com.melnenia.postrading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.melnenia.postrading.R;

public class ActivityRegistBindingImpl extends ActivityRegistBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no include table to apply.
        sIncludes = null;
        // Slot 0 is the root LinearLayout and slots 1 to 10 are these ids; the constructor's casts
        // read the same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.registBack, 1);
        sViewsWithIds.put(R.id.registName, 2);
        sViewsWithIds.put(R.id.registPassword, 3);
        sViewsWithIds.put(R.id.registReferees, 4);
        sViewsWithIds.put(R.id.registSmsCode, 5);
        sViewsWithIds.put(R.id.registSmsCodeGet, 6);
        sViewsWithIds.put(R.id.loginRemember, 7);
        sViewsWithIds.put(R.id.registProtocol, 8);
        sViewsWithIds.put(R.id.registBtn, 9);
        sViewsWithIds.put(R.id.registVoiceCodeGet, 10);
    }
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public ActivityRegistBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRegistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has a child to route to and returns false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit, 0x1, stands for a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock is what makes hasPendingBindings return
        // false after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
