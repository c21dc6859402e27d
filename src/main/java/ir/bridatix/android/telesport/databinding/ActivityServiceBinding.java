/*
 * Binds the service list layout to typed view fields. The constructor maps the inflated tree into
 * an array, casts each slot to its field, registers the toolbar as a contained binding, then marks
 * everything dirty. invalidateAll dirties this binding and the toolbar and schedules a rebind.
 * executeBindings clears the flag under the lock and runs the toolbar's pending work, and
 * hasPendingBindings is true while either binding still has work to do.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rmiri.skeleton.SkeletonGroup;

import ir.bridatix.android.telesport.Components.CSwipeRefresh;
import ir.bridatix.android.telesport.R;

/**
 * Service list screen: slot 0 is the root LinearLayout and slot 1 the included title toolbar;
 * the skeleton, swipe refresh, list and empty view follow in slots 2 to 5.
 */
public class ActivityServiceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table has one entry per slot. setIncludes records that the view in slot 0 holds the
        // view_title_toolbar include, and that its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                0, new String[]{"view_title_toolbar"}, new int[]{1},
                new int[]{R.layout.view_title_toolbar});
        // These views are found by resource id rather than by layout tag. Each key is a resource
        // id and each value is the slot that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer, 2);
        sViewsWithIds.put(R.id.swipeRefresh, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.emptyView, 5);
    }

    public final TextView emptyView;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLy;
    public final SkeletonGroup shimmer;
    public final CSwipeRefresh swipeRefresh;
    public final TitleToolbarBinding toolbar;

    /**
     * Starts with every bit set, so a new binding counts as pending before invalidateAll narrows
     * the value to its single flag.
     */
    private long dirtyFlags = -1;

    public ActivityServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyView = (TextView) bindings[5];
        this.recyclerView = (RecyclerView) bindings[4];
        this.rootLy = (LinearLayout) bindings[0];
        // Drops the layout tag that mapBindings used to place the root, which leaves the view's
        // tag free.
        this.rootLy.setTag(null);
        this.shimmer = (SkeletonGroup) bindings[2];
        this.swipeRefresh = (CSwipeRefresh) bindings[3];
        this.toolbar = (TitleToolbarBinding) bindings[1];
        // From here on, the toolbar binding sends its rebind requests through this binding.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so no id is taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The included toolbar is refreshed in the same pass as this binding.
        executeBindingsOn(toolbar);
    }

}
