/*
 * Binds the main screen layout, which includes the toolbar layout as a child binding, and passes
 * rebind requests and pending checks down to that child. The constructor maps three slots, keeps
 * the toolbar binding, registers it as contained, and then invalidates both. invalidateAll marks
 * this binding and the toolbar dirty. hasPendingBindings is true while either one has work, and
 * executeBindings clears its own mask and then runs the toolbar's bindings.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomNavigationView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ir.bridatix.android.telesport.R;

/**
 * Main screen: slot 0 is the root LinearLayout, slot 1 the included main toolbar (with its
 * search view) and slot 2 the bottom navigation.
 */
public class MainActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The includes hang off the view in slot 0, the root; the one layout named there is
        // inflated into slot 1, which becomes the toolbar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
                0, new String[]{"view_main_toolbar"}, new int[]{1},
                new int[]{R.layout.view_main_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Only the navigation needs an id entry, because the toolbar gets its slot from sIncludes.
        sViewsWithIds.put(R.id.navigation, 2);
    }

    public final BottomNavigationView navigation;
    private final LinearLayout rootLy;
    private final MainToolbarBinding toolbar;

    /**
     * All bits are set at first, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the included toolbar and the navigation.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.navigation = (BottomNavigationView) bindings[2];
        this.rootLy = (LinearLayout) bindings[0];
        this.rootLy.setTag(null);
        this.toolbar = (MainToolbarBinding) bindings[1];
        // Marks this binding as the toolbar's container, so the toolbar is rebound together with
        // it rather than on its own.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The toolbar is invalidated too, so a full invalidation also refreshes whatever the
        // included layout binds.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes the whole binding pending, even when this binding's
        // own mask is clear.
        if (toolbar.hasPendingBindings()) {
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
        // Runs the toolbar's bindings on every pass, whatever this binding's own flags held.
        executeBindingsOn(toolbar);
    }

}
