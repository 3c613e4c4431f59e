/*
 * Binds the fragment_shar layout: slot 1 holds the included title binding and slot 2 the WebView,
 * in a three-slot array filled by mapBindings. Only the title binding is observed. Its change
 * callback sets bit 0 of a lock-guarded dirty word, and executeBindings clears the word and runs
 * the nested title binding. Invalidation, pending checks and the lifecycle owner are forwarded to
 * that nested binding as well.
 */
package com.melnenia.postrading.databinding;

import android.view.View;

public class FragmentSharBindingImpl extends FragmentSharBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 root, 1 title include, 2 WebView. The count must match the 3 passed to
        // mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // The title include sits under the root, slot 0, and its binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.melnenia.postrading.R.layout.view_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // The WebView is the only id-tagged view, placed in slot 2.
        sViewsWithIds.put(com.melnenia.postrading.R.id.activityWebView, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentSharBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSharBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, then the title binding from slot 1 and the WebView from slot 2,
        // in superclass parameter order.
        super(bindingComponent, root, 1
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind request so the first frame is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone replaces the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        // Cascades invalidation into the nested title binding.
        activityTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding's pending state counts as pending for this one.
        if (activityTitle.hasPendingBindings()) {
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
        // The nested binding observes the same lifecycle owner.
        activityTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityTitle(com.melnenia.postrading.databinding.ViewTitleBinding ActivityTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // fieldId 0 raises bit 0 and returns true so a rebind is scheduled; any
                        // other fieldId returns false.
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock keeps a concurrent change for the next pass.
            mDirtyFlags = 0;
        }
        // Runs only the nested title binding, since this layout binds no values itself.
        executeBindingsOn(activityTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
