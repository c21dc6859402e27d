/*
 * Binds a card-style list item whose root is a CardView, exposing an image, a title and a
 * description as fields. The layout has no variables, so binding only records whether a pass is
 * pending. The constructor fills four slots from the view tree, casts them, clears the CardView's
 * tag and invalidates. The dirty flag is shared by invalidateAll, hasPendingBindings and
 * executeBindings, each accessing it under the instance lock.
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

public class ServiceItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Slots 1 to 3 for the three child ids; the CardView root uses slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serviceImgv, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.descTv, 3);
    }

    public final TextView descTv;
    public final AppCompatImageView serviceImgv;
    /**
     * Held privately so its binding tag can be cleared.
     */
    private final CardView rootCard;
    public final TextView titleTv;

    /**
     * Set to 0x1 by invalidateAll during construction and cleared by executeBindings.
     */
    private long dirtyFlags = -1;

    public ServiceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 is one more than the largest mapped slot, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.descTv = (TextView) bindings[3];
        this.rootCard = (CardView) bindings[0];
        // Drops the root's binding tag after mapping has used it.
        this.rootCard.setTag(null);
        this.serviceImgv = (AppCompatImageView) bindings[1];
        this.titleTv = (TextView) bindings[2];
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so no id is taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no notification marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Afterwards, hasPendingBindings returns false until invalidateAll is called.
            this.dirtyFlags = 0;
        }
    }

}
