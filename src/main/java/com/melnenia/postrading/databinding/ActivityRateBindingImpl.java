/*
 * Binds the rate screen's layout: a LinearLayout root that holds one title include, and a form
 * LinearLayout that holds five more includes, plus six views found by id. Each of the six child
 * bindings owns one bit in mDirtyFlags, and bit 6 (0x40) marks a full invalidation. onFieldChange
 * routes a child's change to its onChange method, which sets that child's bit; executeBindings
 * then takes the flags and rebinds every child. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each fan out to the same six children, so adding an include means touching
 * every one of them.
 */
package com.melnenia.postrading.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melnenia.postrading.R;

public class ActivityRateBindingImpl extends ActivityRateBinding  {

    /**
     * Records which slots of the bindings array hold included layouts, keyed by the slot of the
     * parent view that contains them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root, 1 the form layout, 2 to 7 the included bindings and 8 to
        // 13 the views in sViewsWithIds; this count must match the 14 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The root in slot 0 includes view_title directly, and its binding lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"view_title"},
            new int[] {2},
            new int[] {R.layout.view_title});
        // Slot 1 includes five layouts in order: slots 3, 5 and 6 get layout_rate_title bindings
        // and slots 4 and 7 get layout_rate_bg, which the constructor's casts rely on.
        sIncludes.setIncludes(1, 
            new String[] {"layout_rate_title", "layout_rate_bg", "layout_rate_title", "layout_rate_title", "layout_rate_bg"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.layout_rate_title, R.layout.layout_rate_bg, R.layout.layout_rate_title, R.layout.layout_rate_title, R.layout.layout_rate_bg});
        // Maps resource ids to slots for views that have an id but no binding expression, so
        // mapBindings can place them in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rateHint, 8);
        sViewsWithIds.put(R.id.rateLogo, 9);
        sViewsWithIds.put(R.id.ratetCollect1, 10);
        sViewsWithIds.put(R.id.ratetCollect2View, 11);
        sViewsWithIds.put(R.id.ratetCollect2, 12);
        sViewsWithIds.put(R.id.rateRecyclerView, 13);
    }
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the object counts as dirty until the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;
    public ActivityRateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 14-slot array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, one per included binding, matching
        // localFieldId 0 to 5 in onFieldChange; each argument is cast from its slot, so slot types
        // must agree with the include table.
        super(bindingComponent, root, 6
            , (com.melnenia.postrading.databinding.LayoutRateBgBinding) bindings[7]
            , (com.melnenia.postrading.databinding.LayoutRateTitleBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.melnenia.postrading.databinding.LayoutRateTitleBinding) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (com.melnenia.postrading.databinding.ViewTitleBinding) bindings[2]
            , (com.melnenia.postrading.databinding.LayoutRateBgBinding) bindings[4]
            , (com.melnenia.postrading.databinding.LayoutRateTitleBinding) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on the root and the form layout removes the markers used to locate
        // them, after mapBindings has already placed them in the array.
        this.mboundView0.setTag(null);
        this.rateFormLayout.setTag(null);
        // Tags the root view with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything pending, so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit (flag 6) and clears the per-child bits, because
                // each child is invalidated directly below.
                mDirtyFlags = 0x40L;
        }
        rateTitle.invalidateAll();
        rateVipTitle.invalidateAll();
        rateVipHint.invalidateAll();
        rateListTitle.invalidateAll();
        rateFlashTitle.invalidateAll();
        rateFlasHint.invalidateAll();
        // Schedules executeBindings instead of running it now; several calls before the next frame
        // lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first, under the lock, then asks the children one by
            // one; the first pending one ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rateTitle.hasPendingBindings()) {
            return true;
        }
        if (rateVipTitle.hasPendingBindings()) {
            return true;
        }
        if (rateVipHint.hasPendingBindings()) {
            return true;
        }
        if (rateListTitle.hasPendingBindings()) {
            return true;
        }
        if (rateFlashTitle.hasPendingBindings()) {
            return true;
        }
        if (rateFlasHint.hasPendingBindings()) {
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
        // Hands the same owner to each child, so the includes observe under the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        rateTitle.setLifecycleOwner(lifecycleOwner);
        rateVipTitle.setLifecycleOwner(lifecycleOwner);
        rateVipHint.setLifecycleOwner(lifecycleOwner);
        rateListTitle.setLifecycleOwner(lifecycleOwner);
        rateFlashTitle.setLifecycleOwner(lifecycleOwner);
        rateFlasHint.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child: 0 rateListTitle, 1 rateFlasHint, 2 rateTitle, 3
        // rateVipTitle, 4 rateVipHint, 5 rateFlashTitle, in the same order as the flag bits; an id
        // outside 0 to 5 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRateListTitle((com.melnenia.postrading.databinding.LayoutRateTitleBinding) object, fieldId);
            case 1 :
                return onChangeRateFlasHint((com.melnenia.postrading.databinding.LayoutRateBgBinding) object, fieldId);
            case 2 :
                return onChangeRateTitle((com.melnenia.postrading.databinding.ViewTitleBinding) object, fieldId);
            case 3 :
                return onChangeRateVipTitle((com.melnenia.postrading.databinding.LayoutRateTitleBinding) object, fieldId);
            case 4 :
                return onChangeRateVipHint((com.melnenia.postrading.databinding.LayoutRateBgBinding) object, fieldId);
            case 5 :
                return onChangeRateFlashTitle((com.melnenia.postrading.databinding.LayoutRateTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRateListTitle(com.melnenia.postrading.databinding.LayoutRateTitleBinding RateListTitle, int fieldId) {
        // Only fieldId 0 counts as a change; any other field id returns false and leaves the flags
        // alone. Example: flags at 0x40 after invalidateAll become 0x41 here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRateFlasHint(com.melnenia.postrading.databinding.LayoutRateBgBinding RateFlasHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRateTitle(com.melnenia.postrading.databinding.ViewTitleBinding RateTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRateVipTitle(com.melnenia.postrading.databinding.LayoutRateTitleBinding RateVipTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: flags at 0 after a rebind become 0x10 here, so hasPendingBindings reports true
     * until the next executeBindings.
     */
    private boolean onChangeRateVipHint(com.melnenia.postrading.databinding.LayoutRateBgBinding RateVipHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRateFlashTitle(com.melnenia.postrading.databinding.LayoutRateTitleBinding RateFlashTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags in one locked step, so a change that arrives during the
        // rebind sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every child is rebound on each pass, whichever bit was set, in the same order as
        // invalidateAll.
        executeBindingsOn(rateTitle);
        executeBindingsOn(rateVipTitle);
        executeBindingsOn(rateVipHint);
        executeBindingsOn(rateListTitle);
        executeBindingsOn(rateFlashTitle);
        executeBindingsOn(rateFlasHint);
    }
    /* flag mapping
        flag 0 (0x1L): rateListTitle
        flag 1 (0x2L): rateFlasHint
        flag 2 (0x4L): rateTitle
        flag 3 (0x8L): rateVipTitle
        flag 4 (0x10L): rateVipHint
        flag 5 (0x20L): rateFlashTitle
        flag 6 (0x40L): null
    flag mapping end*/
}
