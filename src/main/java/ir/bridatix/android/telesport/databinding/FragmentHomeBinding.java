/*
 * Binds the home layout's views by slot and binds no data. The constructor has mapBindings fill a
 * four-slot array from the id table, keeps the typed views, and then marks everything dirty.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty mask, guarded by the
 * binding's lock. executeBindings only takes and clears that mask, so after the first rebind
 * nothing is pending until invalidateAll runs again.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import io.rmiri.skeleton.SkeletonGroup;

import ir.bridatix.android.telesport.R;

/**
 * Home page: slot 0 is the root ScrollView, and slots 1 to 3 the skeleton, the banner list and
 * the container that the section rows are added to.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the root takes slot 0
     * without an entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skeletonView, 1);
        sViewsWithIds.put(R.id.bannerRv, 2);
        sViewsWithIds.put(R.id.sectionContainer, 3);
    }

    public final RecyclerView bannerRv;
    private final ScrollView rootScroll;
    public final LinearLayout sectionContainer;
    public final SkeletonGroup skeletonView;

    /**
     * Starts with every bit set, so the binding counts as pending from construction until the
     * first executeBindings clears the mask.
     */
    private long dirtyFlags = -1;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 4 must cover the root plus the three ids in sViewsWithIds, or their slots
        // would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bannerRv = (RecyclerView) bindings[2];
        this.rootScroll = (ScrollView) bindings[0];
        // Clears the tag that marked the root for mapBindings, so that setRootTag can then put
        // this binding on the root view.
        this.rootScroll.setTag(null);
        this.sectionContainer = (LinearLayout) bindings[3];
        this.skeletonView = (SkeletonGroup) bindings[1];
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
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The mask is cleared under the same lock that invalidateAll takes, and this is what
            // turns hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }

}
