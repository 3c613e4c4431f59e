/*
 * Binds the about-us screen's view tree, which holds an included title layout and three views
 * found by ID. Static tables place the title binding in slot 1 and the views with IDs in slots 2
 * to 4. The constructor casts those slots into the parent's fields and starts the first bind. One
 * dirty-flag word records pending work: the nested title sets bit 0 when it reports a change, and
 * a full invalidate sets bit 1. executeBindings clears that word and passes the bind on to the
 * title, because this binding has no data of its own to bind.
 */
package com.melnenia.postrading.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melnenia.postrading.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout, 1 is the included title, and 2 to 4 are the
        // views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits in root index 0, its view_title tag lands in slot 1, and
        // R.layout.view_title is inflated there.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aboutUsVersion, 2);
        sViewsWithIds.put(R.id.serviceAgree, 3);
        sViewsWithIds.put(R.id.privacyPolicy, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAboutUsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 5-element array using the two tables above; the
        // private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is just the title at localFieldId 0.
        // Arguments follow the parent constructor's order, not slot order: slot 2
        // (aboutUsVersion), then 4 (privacyPolicy), then 3 (serviceAgree).
        super(bindingComponent, root, 1
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root; setRootTag then stores this binding on root so a
        // later bind() can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment drops any pending title bit, because the title is invalidated
                // directly on the next line.
                mDirtyFlags = 0x2L;
        }
        aboutUsTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so the nested title is only asked when this binding
            // is clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (aboutUsTitle.hasPendingBindings()) {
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
        aboutUsTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the title, is observed; any other id returns false and leaves the
        // flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeAboutUsTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAboutUsTitle(com.melnenia.postrading.databinding.ViewTitleBinding AboutUsTitle, int fieldId) {
        // fieldId 0 marks a change to the whole title binding; other field ids are not tracked.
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
        // Reads and clears the flags in one locked step, so a change that arrives during the pass
        // sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view on this screen takes data, so the pass only runs the title binding's own pending
        // work.
        executeBindingsOn(aboutUsTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aboutUsTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
