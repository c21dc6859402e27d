/*
 * Binds a layout rooted at a LinearLayout and exposes four of its child views as typed fields. The
 * layout has no variables, so the only bound state is a dirty flag. The constructor maps the view
 * tree once into an array, takes each view from its fixed slot, tags the root and marks the
 * binding dirty. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the
 * object's lock: the first sets it, the second reads it and the third clears it.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

public class CategoriesBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings fills. Slot 0 is reserved for the
     * root, so R.id.beautyLy, mapped to 1, lands in bindings[1].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.beautyLy, 1);
        sViewsWithIds.put(R.id.healthLy, 2);
        sViewsWithIds.put(R.id.nutritionLy, 3);
        sViewsWithIds.put(R.id.CTextViewSans, 4);
    }

    public final TextView cTextViewSans;
    public final LinearLayout beautyLy;
    public final LinearLayout healthLy;
    private final LinearLayout rootLy;
    public final LinearLayout nutritionLy;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x1, so a
     * pending rebind is reported either way.
     */
    private long dirtyFlags = -1;

    public CategoriesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root slot plus the four mapped ids. Each cast below must match the view
        // type declared in the layout, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cTextViewSans = (TextView) bindings[4];
        this.beautyLy = (LinearLayout) bindings[1];
        this.healthLy = (LinearLayout) bindings[2];
        this.rootLy = (LinearLayout) bindings[0];
        // The root is found through its binding tag during mapping; clearing it afterward leaves
        // the tag free for other use.
        this.rootLy.setTag(null);
        this.nutritionLy = (LinearLayout) bindings[3];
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a concurrent invalidateAll is either seen
            // here or left pending for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
