/*
 * Holds the views of a search layout in two matching sets, service and video, each with a linear
 * layout, a frame, an image, a count text, a relative layout, a result RecyclerView and a noValue
 * text, plus tabLy. mapBindings fills sixteen slots, the root at 0 and fifteen ids at 1 to 15, and
 * the constructor casts each slot into a field. Nothing here sets text, lists or listeners;
 * callers work through the fields. A dirty flag under the object's lock is set on build and
 * cleared by executeBindings.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class SearchTabsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Id table for fifteen views; each value is a slot index, e.g. serviceRly maps to 13, so
     * bindings[13] is cast to RelativeLayout below.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLy;
    public final TextView noValueServiceTv;
    public final TextView noValueVideoTv;
    public final RecyclerView searchServiceRv;
    public final RecyclerView searchVideoRv;
    public final TextView serviceCountTv;
    public final FrameLayout serviceFl;
    public final AppCompatImageView serviceImgBtn;
    public final LinearLayout serviceLy;
    public final RelativeLayout serviceRly;
    public final LinearLayout tabLy;
    public final TextView videoCountTv;
    public final FrameLayout videoFl;
    public final AppCompatImageView videoImgBtn;
    public final LinearLayout videoLy;
    public final RelativeLayout videoRly;
    /**
     * Any non-zero value counts as pending; no single bit is ever tested.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLy, 1);
        sViewsWithIds.put(R.id.serviceLy, 2);
        sViewsWithIds.put(R.id.serviceFl, 3);
        sViewsWithIds.put(R.id.serviceImgBtn, 4);
        sViewsWithIds.put(R.id.serviceCountTv, 5);
        sViewsWithIds.put(R.id.videoLy, 6);
        sViewsWithIds.put(R.id.videoFl, 7);
        sViewsWithIds.put(R.id.videoImgBtn, 8);
        sViewsWithIds.put(R.id.videoCountTv, 9);
        sViewsWithIds.put(R.id.videoRly, 10);
        sViewsWithIds.put(R.id.searchVideoRv, 11);
        sViewsWithIds.put(R.id.noValueVideoTv, 12);
        sViewsWithIds.put(R.id.serviceRly, 13);
        sViewsWithIds.put(R.id.searchServiceRv, 14);
        sViewsWithIds.put(R.id.noValueServiceTv, 15);
    }

    public SearchTabsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set. invalidateAll below narrows it to 1, which is still non-zero.
        mDirtyFlags = -1;
        // Sixteen slots: 0 for the root and 1 to 15 from the table, up to noValueServiceTv at 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        rootLy = (RelativeLayout) bindings[0];
        // Reset after mapping; rootLy stays private, so callers reach the root through the base
        // class's getRoot().
        rootLy.setTag(null);
        noValueServiceTv = (TextView) bindings[15];
        noValueVideoTv = (TextView) bindings[12];
        searchServiceRv = (RecyclerView) bindings[14];
        searchVideoRv = (RecyclerView) bindings[11];
        serviceCountTv = (TextView) bindings[5];
        serviceFl = (FrameLayout) bindings[3];
        serviceImgBtn = (AppCompatImageView) bindings[4];
        serviceLy = (LinearLayout) bindings[2];
        serviceRly = (RelativeLayout) bindings[13];
        tabLy = (LinearLayout) bindings[1];
        videoCountTv = (TextView) bindings[9];
        videoFl = (FrameLayout) bindings[7];
        videoImgBtn = (AppCompatImageView) bindings[8];
        videoLy = (LinearLayout) bindings[6];
        videoRly = (RelativeLayout) bindings[10];
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings() reports pending work until
        // executeBindings() clears the flag.
        invalidateAll();
    }

    /**
     * Narrows the flag to 1 under the lock, then asks for a rebind outside it, so requestRebind
     * never runs while the lock is held.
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

    /**
     * Runs when the base class carries out the rebind that invalidateAll requested.
     */
    @Override
    protected void executeBindings() {
        // The layout has no variables to bind; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
