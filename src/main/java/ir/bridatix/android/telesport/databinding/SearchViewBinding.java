/*
 * Binds the search bar layout, rooted at a RelativeLayout, that MainToolbarBinding includes as a
 * child binding. It exposes a search button, a loading indicator, a text input and a clear button.
 * It has no variables or includes of its own. Its constructor maps five slots and invalidates, and
 * its dirty flag is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings. When the binding is contained in a toolbar, the parent calls these methods on
 * it as well.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

import ir.bridatix.android.telesport.R;

public class SearchViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Ids for slots 1 to 4. For example, R.id.searchTextEdt is mapped to 3, which is the slot cast
     * to AppCompatEditText below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchImgBtn, 1);
        sViewsWithIds.put(R.id.searchLoading, 2);
        sViewsWithIds.put(R.id.searchTextEdt, 3);
        sViewsWithIds.put(R.id.clearSearchImgBtn, 4);
    }

    public final AppCompatImageButton clearSearchImgBtn;
    /**
     * Private and used only to clear its tag; callers reach the children directly.
     */
    private final RelativeLayout rootRly;
    public final AppCompatImageButton searchImgBtn;
    public final AVLoadingIndicatorView searchLoading;
    public final AppCompatEditText searchTextEdt;

    /**
     * Initially all bits set, then 0x1 after the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public SearchViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four children. The root's mapping index is independent of the
        // index the parent uses for this include.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.clearSearchImgBtn = (AppCompatImageButton) bindings[4];
        this.rootRly = (RelativeLayout) bindings[0];
        // Removes the root's binding tag once the views are held in fields.
        this.rootRly.setTag(null);
        this.searchImgBtn = (AppCompatImageButton) bindings[1];
        this.searchLoading = (AVLoadingIndicatorView) bindings[2];
        this.searchTextEdt = (AppCompatEditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Requests a pass for this binding. A parent toolbar binding also invalidates and executes
        // it through its own methods.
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
            // Resets to 0, so both this binding and a parent that checks it report no pending work
            // until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

}
