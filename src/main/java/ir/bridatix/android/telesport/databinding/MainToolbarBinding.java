/*
 * Binds a toolbar layout whose root is a Toolbar. It contains a RelativeLayout holding two image
 * buttons, a title and an included search layout, and the search layout has its own
 * SearchViewBinding. The constructor maps six slots, registers the included binding as contained,
 * and invalidates both itself and the child. The outer binding forwards work to the child:
 * invalidateAll cascades to it, hasPendingBindings also reports the child's pending state, and
 * executeBindings runs the child's pass after clearing its own flag.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class MainToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six matches the slot count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // the search view layout is included inside the relative layout at index 1
        sIncludes.setIncludes(
                1, new String[]{"view_search"}, new int[]{2}, new int[]{R.layout.view_search});
        // Slots 3 to 5 are free because 0 is the Toolbar, 1 the RelativeLayout and 2 the included
        // search layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backImgBtn, 3);
        sViewsWithIds.put(R.id.mainTitleTv, 4);
        sViewsWithIds.put(R.id.confirmImgBtn, 5);
    }

    public final AppCompatImageButton backImgBtn;
    public final AppCompatImageButton confirmImgBtn;
    public final TextView mainTitleTv;
    private final RelativeLayout rootRly;
    public final SearchViewBinding searchView;
    public final Toolbar toolbar;

    /**
     * Set to 0x2 rather than 0x1 by invalidateAll; any nonzero value counts as pending.
     */
    private long dirtyFlags = -1;

    public MainToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one local field id for observables, although onFieldChange
        // never reports a change.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backImgBtn = (AppCompatImageButton) bindings[3];
        this.confirmImgBtn = (AppCompatImageButton) bindings[5];
        this.mainTitleTv = (TextView) bindings[4];
        this.rootRly = (RelativeLayout) bindings[1];
        this.rootRly.setTag(null);
        // Slot 2 holds the child binding that mapBindings created from the include, not a view.
        this.searchView = (SearchViewBinding) bindings[2];
        // Registers the child binding as contained by this one.
        setContainedBinding(searchView);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full rebind covers the search view rather than just this
        // layout.
        searchView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released. The outer binding counts as pending if either it or
        // the child is dirty.
        if (searchView.hasPendingBindings()) {
            return true;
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
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, so the search view is refreshed
        // together with the toolbar.
        executeBindingsOn(searchView);
    }

}
