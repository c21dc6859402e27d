/*
 * Binds a simple toolbar layout rooted at a Toolbar, exposing a back button and a title text. With
 * no variables and no includes, the binding only tracks whether a pass is pending. The constructor
 * maps three slots, clears the root tag and invalidates. invalidateAll sets the shared flag,
 * hasPendingBindings reads it and executeBindings clears it, all under the object lock.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class TitleToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Two ids in slots 1 and 2. The Toolbar root is in slot 0 and is not listed.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backImgBtn, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
    }

    public final AppCompatImageButton backImgBtn;
    public final TextView titleTv;
    /**
     * Public, so callers can reach the Toolbar root directly.
     */
    public final Toolbar toolbar;

    /**
     * The constructor's invalidateAll sets this to 0x1 and executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    public TitleToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus backImgBtn and titleTv.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.backImgBtn = (AppCompatImageButton) bindings[1];
        this.titleTv = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[0];
        // Clears the root's binding tag once mapping is done.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Defers the actual pass to the framework's scheduling.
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
            dirtyFlags = this.dirtyFlags;
            // The locked clear pairs with the locked set in invalidateAll.
            this.dirtyFlags = 0;
        }
    }

}
