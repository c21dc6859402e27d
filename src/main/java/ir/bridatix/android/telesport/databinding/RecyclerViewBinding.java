/*
 * Binds a layout that consists only of a RecyclerView as its root. Because there is no id table
 * and no included layout, mapBindings fills a single slot. The constructor casts that slot, clears
 * its binding tag, attaches the binding to the root and invalidates. The three lifecycle methods
 * share one dirty flag under the object lock, set by invalidateAll and cleared by executeBindings.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class RecyclerViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Null because no child views are bound; only the root is collected.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView recyclerView;

    /**
     * Nonzero means a rebind is pending. The constructor leaves it at 0x1.
     */
    private long dirtyFlags = -1;

    public RecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1: the only slot is 0, the root RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        // Clears the root's binding tag after mapping has located it.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        // False only after executeBindings has reset the flag and no invalidateAll has followed.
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
    }

}
