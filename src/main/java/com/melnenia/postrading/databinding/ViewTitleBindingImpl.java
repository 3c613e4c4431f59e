/*
 * Wires a title-bar layout with nine identified child views plus its root, and binds no variables.
 * The static table gives each view id a slot in a ten-entry array filled by mapBindings. The
 * private constructor casts those slots to relative layouts and text views and passes them to the
 * parent. Construction then tags the root and marks the binding dirty, and executeBindings later
 * clears that flag under the instance lock.
 */
package com.melnenia.postrading.databinding;

import android.view.View;

import com.melnenia.postrading.R;

public class ViewTitleBindingImpl extends ViewTitleBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root view, which the constructor passes to the
        // parent from bindings[0].
        sViewsWithIds.put(R.id.TitleLeft, 1);
        sViewsWithIds.put(R.id.TitleLeftView, 2);
        sViewsWithIds.put(R.id.TitleLeft1, 3);
        sViewsWithIds.put(R.id.TitleLeftView1, 4);
        sViewsWithIds.put(R.id.TitleTxt, 5);
        sViewsWithIds.put(R.id.TitleRight, 6);
        sViewsWithIds.put(R.id.TitleRightView, 7);
        sViewsWithIds.put(R.id.TitleRight1, 8);
        sViewsWithIds.put(R.id.TitleRightView1, 9);
    }

    public ViewTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 10 is the root plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.TitleRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field's all-ones start value with the single dirty bit, so
                // hasPendingBindings reports true until executeBindings runs.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing inside the same lock as invalidateAll means a concurrent invalidate
        // is never lost between the copy and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
