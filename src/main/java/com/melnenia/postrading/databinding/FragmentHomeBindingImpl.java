/*
 * Binds the home fragment's layout to typed fields. A static table puts an included title layout
 * in slot 1 and five id-tagged views in slots 2 to 6. The public constructor has the base class
 * walk the view tree into a seven-slot array, and the private constructor passes those slots to
 * the superclass fields. One dirty-flag word, read and written under the instance lock, tracks
 * whether a rebind is due. Invalidation, pending checks, lifecycle owner and execution are all
 * also forwarded to the nested title binding.
 */
package com.melnenia.postrading.databinding;

import android.view.View;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root LinearLayout, 1 the included title binding, and 2 to 6 the
        // views listed below. The count must equal the 7 passed to mapBindings in the public
        // constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits directly under slot 0, the root, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {com.melnenia.postrading.R.layout.view_title});
        // Maps each view id to its slot so mapBindings can place found views. For example,
        // homeFlash lands in slot 5, which the private constructor passes as the first view
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melnenia.postrading.R.id.homeImageCycleView, 2);
        sViewsWithIds.put(com.melnenia.postrading.R.id.homeOrdinary, 3);
        sViewsWithIds.put(com.melnenia.postrading.R.id.homeQuick, 4);
        sViewsWithIds.put(com.melnenia.postrading.R.id.homeFlash, 5);
        sViewsWithIds.put(com.melnenia.postrading.R.id.homeRecyclerView, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Builds the slot array first, then delegates, so the private constructor receives views
        // already found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. It matches the single case, field 0, that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.example.imagecycleview.ImageCycleView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag on the next line stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame gets a bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 1 alone. Bit 0 is set only when
                // the title reports a change.
                mDirtyFlags = 0x2L;
        }
        // The cascade makes the nested title binding rerun its own bindings too.
        homeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested title binding counts as pending here, even when this
        // binding's own flags are zero.
        if (homeTitle.hasPendingBindings()) {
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
        // The nested title binding gets the same owner, so both follow one lifecycle.
        homeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeTitle(com.melnenia.postrading.databinding.ViewTitleBinding HomeTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // For fieldId 0, bit 0 is ORed in and true is returned so a rebind is
                        // scheduled. Other field ids return false.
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
            // Reading and zeroing in one locked step means a change arriving during the pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The nested title binding is the only work run here; this layout sets no values of its
        // own.
        executeBindingsOn(homeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
