/*
 * Binds the card-swipe screen, whose 13 slots hold the root, the included title and eleven views
 * with IDs. The constructor maps the tree once, then hands the slots to the parent in its
 * parameter order. A dirty-flag word records pending work: bit 0 is set by changes the title
 * reports, and bit 1 by a full invalidate. Each bind pass clears the word and forwards only to the
 * title binding, since none of the eleven views here is filled from data.
 */
package com.melnenia.postrading.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melnenia.postrading.R;

public class ActivityCardSwipPayBindingImpl extends ActivityCardSwipPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root LinearLayout, 1 is the title include, and 2 to 12 are the
        // views with IDs below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits under root index 0; its view_title tag goes to slot 1 and inflates
        // R.layout.view_title.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the views in the tree: serial number 2, operation 3, then each
        // group's layout, image and text as Mcr 4 to 6, Icc 7 to 9 and Nfc 10 to 12.
        sViewsWithIds.put(R.id.cardSwipPaySn, 2);
        sViewsWithIds.put(R.id.cardSwipPayOperation, 3);
        sViewsWithIds.put(R.id.cardSwipPayMcrLayout, 4);
        sViewsWithIds.put(R.id.cardSwipPayMcr, 5);
        sViewsWithIds.put(R.id.cardSwipPayMcrTxt, 6);
        sViewsWithIds.put(R.id.cardSwipPayIccLayout, 7);
        sViewsWithIds.put(R.id.cardSwipPayIcc, 8);
        sViewsWithIds.put(R.id.cardSwipPayIccTxt, 9);
        sViewsWithIds.put(R.id.cardSwipPayNfcLayout, 10);
        sViewsWithIds.put(R.id.cardSwipPayNfc, 11);
        sViewsWithIds.put(R.id.cardSwipPayNfcTxt, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCardSwipPayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once into a 13-element array, using the two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCardSwipPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants Icc, Mcr, Nfc, operation, serial number, title, so the slots come out
        // as 8, 7, 9, 5, 4, 6, 11, 10, 12, 3, 2, 1. Each cast must match the view type at that
        // slot.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag, and setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bare assignment drops any pending bit 0, because cardSwipPayTitle is
                // invalidated on the next line anyway.
                mDirtyFlags = 0x2L;
        }
        cardSwipPayTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero word means work is due; the title is checked only after this.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardSwipPayTitle.hasPendingBindings()) {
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
        // The included title is given the same lifecycle owner as this binding.
        cardSwipPayTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the title is observed, as localFieldId 0; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCardSwipPayTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardSwipPayTitle(com.melnenia.postrading.databinding.ViewTitleBinding CardSwipPayTitle, int fieldId) {
        // fieldId 0 signals a change to the whole title binding; any other id leaves the flags
        // unchanged.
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
        // The snapshot and reset happen under one lock, so changes during the pass set bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Since none of the eleven views is filled from data, the pass only runs the title's
        // pending work.
        executeBindingsOn(cardSwipPayTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardSwipPayTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
