/*
 * Binds a list section layout: a LinearLayout root holding a RelativeLayout header, a title, a
 * "show full" text view and a RecyclerView. There are no variables, so binding work reduces to
 * tracking whether a pass is pending. The constructor fills a five-slot array from the view tree,
 * casts each slot to its field, tags the root and invalidates. The other methods coordinate
 * through dirtyFlags under the object lock.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class HomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Slot numbers for the id'd views; the root is not listed because it takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullRly, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.showFullBtn, 3);
        sViewsWithIds.put(R.id.homeRv, 4);
    }

    public final RelativeLayout fullRly;
    public final RecyclerView homeRv;
    private final LinearLayout rootLy;
    public final TextView showFullBtn;
    public final TextView titleTv;

    /**
     * Nonzero means a rebind is pending. The constructor leaves it at 0x1 until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 must be at least one more than the largest slot in sViewsWithIds, which is
        // 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fullRly = (RelativeLayout) bindings[1];
        this.homeRv = (RecyclerView) bindings[4];
        this.rootLy = (LinearLayout) bindings[0];
        // Drops the root's binding tag after mapping has used it.
        this.rootLy.setTag(null);
        this.showFullBtn = (TextView) bindings[3];
        this.titleTv = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Sets the flag first and then requests the pass, so the scheduled executeBindings finds
        // it set.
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
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

}
