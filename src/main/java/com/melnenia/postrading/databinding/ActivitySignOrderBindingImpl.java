/*
 * Wires activity_sign_order into its binding: mapBindings fills six slots (the root
 * RelativeLayout, the included view_title binding, then four views with ids), and the constructor
 * passes them on. Bit 0x1 marks a change in the title binding and bit 0x2 a full invalidation.
 * onFieldChange sets the first bit, invalidateAll sets the second, and executeBindings clears both
 * and rebinds the title. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to
 * the title as well.
 */
package com.melnenia.postrading.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.melnenia.postrading.R;

public class ActivitySignOrderBindingImpl extends ActivitySignOrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots, which must agree with the count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root in slot 0 includes view_title, whose binding is placed in slot 1 and cast to
        // ViewTitleBinding in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signOrderLinearLayout, 2);
        sViewsWithIds.put(R.id.signOrderRecyclerView, 3);
        sViewsWithIds.put(R.id.signOrderImg, 4);
        sViewsWithIds.put(R.id.signOrderBtn, 5);
    }
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;
    public ActivitySignOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySignOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title binding, observed as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: the flags go from -1 to 0x2 here, a title change then ORs in 0x1 to
                // make 0x3, and executeBindings resets them to 0.
                mDirtyFlags = 0x2L;
        }
        signOrderTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding's own flags or the included title still has work.
        if (signOrderTitle.hasPendingBindings()) {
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
        signOrderTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignOrderTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignOrderTitle(com.melnenia.postrading.databinding.ViewTitleBinding SignOrderTitle, int fieldId) {
        // Any fieldId other than 0 is ignored and returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title is rebound on every pass, whichever bit was set.
        executeBindingsOn(signOrderTitle);
    }
    /* flag mapping
        flag 0 (0x1L): signOrderTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
