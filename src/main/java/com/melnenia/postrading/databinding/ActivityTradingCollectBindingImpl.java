/*
 * Binds a layout of eight id-tagged views plus one included title layout, with no variables.
 * mapBindings fills ten slots: 0 is the root LinearLayout, 1 is the included title binding, and 2
 * to 9 are the plain views. The only observed field is the title binding, so the dirty long uses
 * two bits. Invalidating, the pending check, setting the lifecycle owner and rebinding each handle
 * this binding's own step and then pass the call on to the title.
 */
package com.melnenia.postrading.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.melnenia.postrading.R;

public class ActivityTradingCollectBindingImpl extends ActivityTradingCollectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The title include is registered on slot 0 and placed in slot 1, so the id map below
        // numbers from 2.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collectInputHint, 2);
        sViewsWithIds.put(R.id.collectUtils, 3);
        sViewsWithIds.put(R.id.collectEdittext, 4);
        sViewsWithIds.put(R.id.collectDebitCard, 5);
        sViewsWithIds.put(R.id.collectToggleButtonRelativeLayout, 6);
        sViewsWithIds.put(R.id.collectToggleButton, 7);
        sViewsWithIds.put(R.id.collectDoc, 8);
        sViewsWithIds.put(R.id.collectNext, 9);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all 64 bits set. Field initializers run before the rest of the constructor body,
     * so the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActivityTradingCollectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 covers slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTradingCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the title binding id 0. The casts follow the base
        // constructor's parameter order, not slot order: slot 5 comes first and slot 3 last.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[9]
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[1]
            , (android.widget.ToggleButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is bit 1, the whole-binding flag; bit 0 is kept for title changes.
                mDirtyFlags = 0x2L;
        }
        collectTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This line is reached only when this binding's own flags are zero.
        if (collectTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        collectTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCollectTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCollectTitle(com.melnenia.postrading.databinding.ViewTitleBinding CollectTitle, int fieldId) {
        // fieldId 0 sets bit 0, turning 0x0 into 0x1, and returns true; any other fieldId returns
        // false with no change.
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
        // Read and cleared under one lock, so a concurrent onChangeCollectTitle leaves its bit set
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title runs its own pending bindings.
        executeBindingsOn(collectTitle);
    }
    /* flag mapping
        flag 0 (0x1L): collectTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
