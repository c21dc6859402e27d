/*
 * Holds an icon image and a title text inside a root relative layout. The constructor maps three
 * slots, root at 0, icon at 1 and title at 2, stores them, tags the root with the binding and
 * invalidates it. Nothing in the class sets view content; the rebind it asks for only clears the
 * flag.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class IconTitleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatImageView iconImgv;
    public final TextView titleTv;
    private final RelativeLayout rootRly;
    /**
     * Shared by the three lifecycle methods and read and written only inside synchronized(this),
     * so a value set on one thread is seen on another.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconImgv, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
    }

    public IconTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        iconImgv = (AppCompatImageView) bindings[1];
        rootRly = (RelativeLayout) bindings[0];
        rootRly.setTag(null);
        titleTv = (TextView) bindings[2];
        setRootTag(root);
        // Sets the dirty flag to 1 after mapping, so hasPendingBindings() returns true until
        // executeBindings() runs.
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
     * Returns false for every field, matching the zero observed fields passed to super.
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
