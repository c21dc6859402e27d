/*
 * Binds a toolbar layout rooted at a Toolbar. It exposes a RelativeLayout title bar, a close
 * button, a loading indicator view from the AVLoadingIndicatorView library and a title text. There
 * are no variables and no included layouts. The constructor maps five slots, clears only the
 * Toolbar root's tag and invalidates. invalidateAll, hasPendingBindings and executeBindings
 * coordinate through a single dirtyFlags value guarded by the instance lock.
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

import com.wang.avi.AVLoadingIndicatorView;

import ir.bridatix.android.telesport.R;

public class ProgressToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Maps ids to slots 1 to 4. The Toolbar root is not listed because it takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.closeImgBtn, 2);
        sViewsWithIds.put(R.id.progressView, 3);
        sViewsWithIds.put(R.id.serviceTitleTv, 4);
    }

    public final AppCompatImageButton closeImgBtn;
    /**
     * Type from the com.wang.avi library. The cast from bindings[3] requires the layout to declare
     * this class for R.id.progressView.
     */
    public final AVLoadingIndicatorView progressView;
    public final TextView serviceTitleTv;
    public final RelativeLayout titleBar;
    /**
     * Public, unlike the private roots in the sibling bindings, so callers can reach the Toolbar
     * directly.
     */
    public final Toolbar toolbar;

    /**
     * Becomes 0x1 in the constructor's invalidateAll and 0 after executeBindings.
     */
    private long dirtyFlags = -1;

    public ProgressToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 for the root and 1 to 4 for the mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.closeImgBtn = (AppCompatImageButton) bindings[2];
        this.progressView = (AVLoadingIndicatorView) bindings[3];
        this.serviceTitleTv = (TextView) bindings[4];
        this.titleBar = (RelativeLayout) bindings[1];
        this.toolbar = (Toolbar) bindings[0];
        // Only the root's binding tag is cleared here.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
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
            // Clearing under the lock pairs with the locked write in invalidateAll.
            this.dirtyFlags = 0;
        }
    }

}
