/*
 * Holds the views of a content card: a container layout with a content image, a coin image, a
 * title, a description and a type view. The constructor pulls all seven slots from one mapBindings
 * call, the root card at 0 and the six ids at 1 to 6, into final fields. It then attaches the
 * binding to the root and marks it dirty. Dirty state lives in one long guarded by the object's
 * lock; invalidateAll sets it, hasPendingBindings tests it and executeBindings resets it.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class ContentCardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatImageView coinImgv;
    public final TextView contentDescTv;
    public final AppCompatImageView contentImgv;
    public final RelativeLayout contentRly;
    public final TextView contentTitleTv;
    /**
     * Cast to plain View in the constructor, so only View methods are available through this
     * field.
     */
    public final View contentTypeTv;
    private final CardView rootCard;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentRly, 1);
        sViewsWithIds.put(R.id.contentImgv, 2);
        sViewsWithIds.put(R.id.coinImgv, 3);
        sViewsWithIds.put(R.id.contentTitleTv, 4);
        sViewsWithIds.put(R.id.contentDescTv, 5);
        sViewsWithIds.put(R.id.contentTypeTv, 6);
    }

    public ContentCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Seven slots: index 0 for the root card plus one for each of the six ids, with
        // contentTypeTv at 6 as the highest index read.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        coinImgv = (AppCompatImageView) bindings[3];
        contentDescTv = (TextView) bindings[5];
        contentImgv = (AppCompatImageView) bindings[2];
        contentRly = (RelativeLayout) bindings[1];
        contentTitleTv = (TextView) bindings[4];
        contentTypeTv = (View) bindings[6];
        rootCard = (CardView) bindings[0];
        rootCard.setTag(null);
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
