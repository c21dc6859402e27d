/*
 * Binds the category list layout to typed fields. The constructor maps five slots, casts the
 * skeleton, swipe refresh, list and filter button, frees the root's tag, and calls invalidateAll.
 * There are no variables, fields or includes, so a rebind only clears the dirty flag. The view
 * fields are assigned once in the constructor and never change.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import io.rmiri.skeleton.SkeletonGroup;

import ir.bridatix.android.telesport.Components.CSwipeRefresh;
import ir.bridatix.android.telesport.R;

/**
 * Category list: slot 0 is the root RelativeLayout, and slots 1 to 4 the skeleton, swipe
 * refresh, list and filter button.
 */
public class FragmentCategoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four views are found by resource id, and each value is the slot mapBindings fills for
        // it. The root in slot 0 is found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skeletonLayout, 1);
        sViewsWithIds.put(R.id.swipeRefresh, 2);
        sViewsWithIds.put(R.id.categoryRecyclerView, 3);
        sViewsWithIds.put(R.id.categoryFilterFab, 4);
    }

    public final FloatingActionButton categoryFilterFab;
    public final RecyclerView categoryRecyclerView;
    private final RelativeLayout rootRly;
    public final SkeletonGroup skeletonLayout;
    public final CSwipeRefresh swipeRefresh;

    /**
     * Every bit is set at construction, so the binding counts as pending before the first pass.
     */
    private long dirtyFlags = -1;

    public FragmentCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.categoryFilterFab = (FloatingActionButton) bindings[4];
        this.categoryRecyclerView = (RecyclerView) bindings[3];
        this.rootRly = (RelativeLayout) bindings[0];
        // Drops the layout tag mapBindings used to place the root, which frees the view's tag.
        this.rootRly.setTag(null);
        this.skeletonLayout = (SkeletonGroup) bindings[1];
        this.swipeRefresh = (CSwipeRefresh) bindings[2];
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules a rebind. There are no included bindings to pass
     * this on to.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so no id is taken.
        return false;
    }

    /**
     * Nothing observable is bound, so no field change marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset share one lock, so an invalidateAll on another thread cannot fall
        // between them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
