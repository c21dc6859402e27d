/*
 * Binds a list item layout rooted at a LinearLayout, with two image views, two RelativeLayouts, a
 * title, a subtitle and a plain separator view exposed as fields. There are no variables. The
 * constructor maps the tree into eight slots and casts each one, then clears the root tag,
 * attaches the binding to the root view and invalidates. A single dirtyFlags value, guarded by the
 * instance lock, is what invalidateAll, hasPendingBindings and executeBindings set, test and
 * clear.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class ItemCoinBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Ids in slots 1 through 7. For example, titleTv is mapped to 5, so the TextView with
     * R.id.titleTv is cast from bindings[5].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentRly, 1);
        sViewsWithIds.put(R.id.contentImgv, 2);
        sViewsWithIds.put(R.id.coinImgv, 3);
        sViewsWithIds.put(R.id.titleHolderLy, 4);
        sViewsWithIds.put(R.id.titleTv, 5);
        sViewsWithIds.put(R.id.subTitleTv, 6);
        sViewsWithIds.put(R.id.separator, 7);
    }

    public final AppCompatImageView coinImgv;
    public final AppCompatImageView contentImgv;
    public final RelativeLayout contentRly;
    private final LinearLayout rootLy;
    /**
     * Typed only as View, so any view class in the layout fits this slot.
     */
    public final View separator;
    public final TextView subTitleTv;
    public final RelativeLayout titleHolderLy;
    public final TextView titleTv;

    /**
     * Initially -1, meaning all bits are set. The constructor's invalidateAll sets it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    public ItemCoinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: root at 0 plus the seven mapped ids. Changing the layout's ids means
        // updating both the table and this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.coinImgv = (AppCompatImageView) bindings[3];
        this.contentImgv = (AppCompatImageView) bindings[2];
        this.contentRly = (RelativeLayout) bindings[1];
        this.rootLy = (LinearLayout) bindings[0];
        // The root's binding tag is cleared because the views are now held directly in fields.
        this.rootLy.setTag(null);
        this.separator = (View) bindings[7];
        this.subTitleTv = (TextView) bindings[6];
        this.titleHolderLy = (RelativeLayout) bindings[4];
        this.titleTv = (TextView) bindings[5];
        // Associates the root view with this binding object.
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
        // Reached only when dirtyFlags is 0, which happens after executeBindings has run and
        // before any later invalidateAll.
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
            // The snapshot-and-clear is done under the same lock that invalidateAll uses.
            this.dirtyFlags = 0;
        }
    }

}
