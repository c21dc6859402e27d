/*
 * Holds an inbox RecyclerView, the noValueTv text and the SkeletonGroup that is the root of the
 * layout. mapBindings fills three slots, root at 0, list at 1 and text at 2, and the constructor
 * keeps all three as public fields. The binding marks itself dirty when built, and executeBindings
 * clears the flag without touching any view.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import io.rmiri.skeleton.SkeletonGroup;

import ir.bridatix.android.telesport.R;

public class InboxBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView inboxRv;
    public final TextView noValueTv;
    /**
     * Read from slot 0, the root; it is public, so callers reach the root through this field.
     */
    public final SkeletonGroup skeletonGroup;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inboxRv, 1);
        sViewsWithIds.put(R.id.noValueTv, 2);
    }

    public InboxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Three slots: 0 for the root, then inboxRv and noValueTv at the indices given in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        inboxRv = (RecyclerView) bindings[1];
        noValueTv = (TextView) bindings[2];
        skeletonGroup = (SkeletonGroup) bindings[0];
        skeletonGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind asks the base class to schedule executeBindings, so the flag set above is
        // cleared later, not here.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. executeBindings() below sets the flags back to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // The layout has no variables to bind; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
