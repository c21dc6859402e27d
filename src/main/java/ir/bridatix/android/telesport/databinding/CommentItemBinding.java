/*
 * Holds references to the views of a comment row under a root relative layout: an inner layout,
 * the sender and comment texts and a separator view. The constructor finds them all in one
 * mapBindings pass and stores each in a final field, so callers reach them without lookups. A
 * dirty flag guarded by the object's lock is set on build and by invalidateAll, and
 * executeBindings only clears it.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class CommentItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout commentLy;
    public final TextView commentTv;
    public final TextView senderTv;
    public final View separator;
    private final RelativeLayout rootLy;
    /**
     * Non-zero means a rebind is pending; only the methods below touch it, each inside
     * synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commentLy, 1);
        sViewsWithIds.put(R.id.senderTv, 2);
        sViewsWithIds.put(R.id.commentTv, 3);
        sViewsWithIds.put(R.id.separator, 4);
    }

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of observed local fields; with 0 there is never a field
        // for onFieldChange below to report.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        commentLy = (LinearLayout) bindings[1];
        commentTv = (TextView) bindings[3];
        rootLy = (RelativeLayout) bindings[0];
        // Reset after mapBindings has read the tree, so the root layout keeps a null plain tag
        // while rootLy keeps the reference.
        rootLy.setTag(null);
        senderTv = (TextView) bindings[2];
        separator = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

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
