/*
 * Binds activity_pos_is_binding and drives two nested bindings, the included title and content,
 * through one dirty-flag long. mapBindings fills four slots: 0 is the root LinearLayout, 1 and 2
 * are the included layouts, and 3 is the Button. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each act on this binding first, then on the title, then on the content.
 * executeBindings clears its own flags and then rebinds each child. When a child reports a change
 * through onFieldChange, a matching bit is set so the parent also counts as pending.
 */
package com.melnenia.postrading.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melnenia.postrading.R;

public class ActivityPosIsBindingBindingImpl extends ActivityPosIsBindingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The includes hang off slot 0: "view_title" goes to slot 1 with R.layout.view_title, and
        // "activity_pos_binding_item" goes to slot 2. The three arrays are matched by position, so
        // their order must agree.
        sIncludes.setIncludes(0, 
            new String[] {"view_title", "activity_pos_binding_item"},
            new int[] {1, 2},
            new int[] {R.layout.view_title, R.layout.activity_pos_binding_item});
        sViewsWithIds = new SparseIntArray();
        // The Button takes slot 3, after the two include slots.
        sViewsWithIds.put(R.id.posIsBindingReplace, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPosIsBindingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPosIsBindingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives ids 0 and 1 to title and content, matching the cases in
        // onFieldChange. The arguments follow the base constructor's order: content (slot 2),
        // Button (slot 3), then title (slot 1).
        super(bindingComponent, root, 2
            , (com.melnenia.postrading.databinding.ActivityPosBindingItemBinding) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set all 64 bits; this call resets them to 0x4 and also
        // invalidates both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, the whole-binding flag in the mapping below; bits 0 and 1 are
                // reserved for child changes.
                mDirtyFlags = 0x4L;
        }
        posIsBindingTitle.invalidateAll();
        posIsBindingContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked under the lock first. The children are then asked without holding
        // it, title before content, and the loop stops at the first true.
        if (posIsBindingTitle.hasPendingBindings()) {
            return true;
        }
        if (posIsBindingContent.hasPendingBindings()) {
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
        // Both children receive the same owner as this binding.
        posIsBindingTitle.setLifecycleOwner(lifecycleOwner);
        posIsBindingContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies which registered child fired: 0 is the title and 1 is the
        // content. Any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePosIsBindingTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
            case 1 :
                return onChangePosIsBindingContent((com.melnenia.postrading.databinding.ActivityPosBindingItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePosIsBindingTitle(com.melnenia.postrading.databinding.ViewTitleBinding PosIsBindingTitle, int fieldId) {
        // Only fieldId 0 sets the bit. For example, flags 0x0 become 0x1 and true is returned,
        // while any other fieldId returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePosIsBindingContent(com.melnenia.postrading.databinding.ActivityPosBindingItemBinding PosIsBindingContent, int fieldId) {
        // This uses bit 1, so if the title had already reported, flags 0x1 would become 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step. A change that arrives while the children
        // rebind then sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child runs its own pending bindings, title first, then content.
        executeBindingsOn(posIsBindingTitle);
        executeBindingsOn(posIsBindingContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): posIsBindingTitle
        flag 1 (0x2L): posIsBindingContent
        flag 2 (0x4L): null
    flag mapping end*/
}
