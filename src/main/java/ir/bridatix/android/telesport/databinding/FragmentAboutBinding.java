/*
 * Binds the about page, whose only bound view is its root ScrollView. The constructor maps one
 * slot, frees that view's tag, stores the binding on the root, and marks it dirty. With no
 * variables, ids or includes, executeBindings only resets the flag.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

/**
 * About page: only the root ScrollView, in slot 0, is bound.
 */
public class FragmentAboutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Null because no view is looked up by id. mapBindings finds the root through its tag alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ScrollView rootScroll;

    /**
     * Every bit is set, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public FragmentAboutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootScroll = (ScrollView) bindings[0];
        // Frees the root's tag after mapBindings has used it to find the view.
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a rebind. That rebind only clears the flag set just before.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flag is taken and reset under the same lock as invalidateAll, so neither step is
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
