/*
 * Holds the views of a card with a content image and a coin image, a title and subtitle in a
 * holder layout, and an image button. One mapBindings call fills eight slots, the root card at 0
 * and seven ids at 1 to 7, and the constructor casts each into a public final field. Callers reach
 * the button and texts through these fields; the binding sets no content or listeners itself. A
 * lock-guarded dirty flag is set at build time and by invalidateAll and cleared by
 * executeBindings.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class DeletableItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatImageView coinImgv;
    public final AppCompatImageView contentImgv;
    public final RelativeLayout contentRly;
    public final AppCompatImageButton deleteImgBtn;
    public final TextView subTitleTv;
    public final RelativeLayout titleHolderLy;
    public final TextView titleTv;
    private final CardView rootCard;
    private long mDirtyFlags;

    static {
        // Ids are numbered in the order listed, from contentRly at 1 to deleteImgBtn at 7; each
        // number must match the index the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentRly, 1);
        sViewsWithIds.put(R.id.contentImgv, 2);
        sViewsWithIds.put(R.id.coinImgv, 3);
        sViewsWithIds.put(R.id.titleHolderLy, 4);
        sViewsWithIds.put(R.id.titleTv, 5);
        sViewsWithIds.put(R.id.subTitleTv, 6);
        sViewsWithIds.put(R.id.deleteImgBtn, 7);
    }

    public DeletableItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Each cast below throws ClassCastException at construction if the view in that slot has
        // another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        coinImgv = (AppCompatImageView) bindings[3];
        contentImgv = (AppCompatImageView) bindings[2];
        contentRly = (RelativeLayout) bindings[1];
        deleteImgBtn = (AppCompatImageButton) bindings[7];
        rootCard = (CardView) bindings[0];
        rootCard.setTag(null);
        subTitleTv = (TextView) bindings[6];
        titleHolderLy = (RelativeLayout) bindings[4];
        titleTv = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 and asks the base class for a rebind; the later executeBindings returns
     * it to 0.
     */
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
