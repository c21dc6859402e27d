/*
 * Holds the views of an inbox row under a root linear layout: title, description and url texts, an
 * image and a separator. The id table lists them in that order, so the slots run titleTv 1, descTv
 * 2, urlTv 3, inboxImgv 4, separator 5, with the root at 0. The constructor casts each slot into a
 * field, tags the root with the binding and marks it dirty; executeBindings later clears the flag.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class InboxItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatImageView inboxImgv;
    public final View separator;
    public final TextView titleTv;
    public final TextView descTv;
    public final TextView urlTv;
    private final LinearLayout rootLy;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.descTv, 2);
        sViewsWithIds.put(R.id.urlTv, 3);
        sViewsWithIds.put(R.id.inboxImgv, 4);
        sViewsWithIds.put(R.id.separator, 5);
    }

    public InboxItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Six slots: slot 0 for the root and 1 to 5 for the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        inboxImgv = (AppCompatImageView) bindings[4];
        rootLy = (LinearLayout) bindings[0];
        // Reset after mapping, so the root row starts with a null plain tag.
        rootLy.setTag(null);
        separator = (View) bindings[5];
        titleTv = (TextView) bindings[1];
        urlTv = (TextView) bindings[3];
        descTv = (TextView) bindings[2];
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

    /**
     * No field is observed, since super received 0, so this always reports no change.
     */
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
