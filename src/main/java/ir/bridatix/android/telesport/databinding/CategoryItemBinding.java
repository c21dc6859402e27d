/*
 * Holds direct references to the views of a card layout with an image, a title and a description,
 * found once when the binding is built. The constructor maps the view tree into an array, casts
 * each slot to a field, tags the root with this binding and marks it dirty. The dirty flags are
 * shared under the object's lock: invalidateAll sets them, hasPendingBindings reads them and
 * executeBindings clears them, with no view updated along the way.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class CategoryItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array mapBindings returns; slot 0 is not in the table, and
     * the constructor reads the root card from it.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatImageView categoryImgv;
    public final TextView descTv;
    public final TextView titleTv;
    private final CardView rootCard;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryImgv, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.descTv, 3);
    }

    public CategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Size 4 covers slot 0 and the three ids in sViewsWithIds, so titleTv mapped to 2 comes
        // back as bindings[2] and is cast to TextView below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        categoryImgv = (AppCompatImageView) bindings[1];
        descTv = (TextView) bindings[3];
        rootCard = (CardView) bindings[0];
        rootCard.setTag(null);
        titleTv = (TextView) bindings[2];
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
