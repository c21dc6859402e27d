/*
 * Binds the shared list layout to typed fields. The constructor maps four slots, casts the
 * skeleton root, swipe refresh, list and empty view, clears the skeleton's tag, and marks the
 * binding dirty. There are no variables or includes, so executeBindings only resets the flag.
 * hasPendingBindings is true only between an invalidateAll and that reset.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import io.rmiri.skeleton.SkeletonGroup;

import ir.bridatix.android.telesport.Components.CSwipeRefresh;
import ir.bridatix.android.telesport.R;

/**
 * List page shared by bookmarks and a home section's full list: the skeleton is the root in
 * slot 0, and slots 1 to 3 hold the swipe refresh, the list and the empty view.
 */
public class FragmentGeneralRecyclerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These three views are found by resource id. The skeleton is the root and reaches slot 0
        // through its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
    }

    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final SkeletonGroup skeletonView;
    public final CSwipeRefresh swipeRefreshLayout;

    /**
     * Starts with every bit set, so a new binding reports pending work.
     */
    private long dirtyFlags = -1;

    public FragmentGeneralRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.skeletonView = (SkeletonGroup) bindings[0];
        // The skeleton is also the root view, so this clears the layout tag mapBindings used to
        // find the root.
        this.skeletonView.setTag(null);
        this.swipeRefreshLayout = (CSwipeRefresh) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the one flag and asks for a rebind, which later runs executeBindings.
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
     * No observable fields exist here, so this always answers false and never dirties the binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is taken and reset under one lock, so a concurrent invalidateAll is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
