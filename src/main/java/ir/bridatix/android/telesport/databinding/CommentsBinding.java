/*
 * Binds a comment screen layout rooted at a LinearLayout, with an input field, a loading button, a
 * label and a RecyclerView exposed as typed fields. The constructor resolves the views once
 * through mapBindings, then marks the binding dirty so the framework schedules a first pass. The
 * dirty flag is the only mutable state: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings resets it, all under the instance lock.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.Components.CustomButtonLoading;
import ir.bridatix.android.telesport.Components.CustomEditText;
import ir.bridatix.android.telesport.R;

public class CommentsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Id-to-slot table used by mapBindings; for example, R.id.commentRv is mapped to 4, which is
     * why commentRv is read from bindings[4].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commentEdt, 1);
        sViewsWithIds.put(R.id.confirmCommentBtn, 2);
        sViewsWithIds.put(R.id.yourCommentTv, 3);
        sViewsWithIds.put(R.id.commentRv, 4);
    }

    public final CustomEditText commentEdt;
    public final RecyclerView commentRv;
    public final CustomButtonLoading confirmCommentBtn;
    private final LinearLayout rootLy;
    public final TextView yourCommentTv;

    /**
     * -1 sets all bits. invalidateAll in the constructor narrows it to 0x1, which is still
     * nonzero, so a pending rebind is reported.
     */
    private long dirtyFlags = -1;

    public CommentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: index 0 for the root and 1 through 4 for the ids in sViewsWithIds. A view
        // missing from the inflated layout leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commentEdt = (CustomEditText) bindings[1];
        this.commentRv = (RecyclerView) bindings[4];
        this.confirmCommentBtn = (CustomButtonLoading) bindings[2];
        this.rootLy = (LinearLayout) bindings[0];
        // Clears the root's binding tag once mapping no longer needs it.
        this.rootLy.setTag(null);
        this.yourCommentTv = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Asks the framework to run executeBindings on a later pass rather than binding
        // immediately.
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
        // No observable fields are registered, so a change notification never marks this binding
        // dirty.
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
