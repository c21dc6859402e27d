/*
 * Binds the splash layout to typed fields. The constructor maps two slots, casts the action button
 * and the root, and ends with invalidateAll. There are no variables, fields or includes, so
 * executeBindings only clears the flag. hasPendingBindings is true only between an invalidateAll
 * and the next executeBindings.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import ir.bridatix.android.telesport.Components.CustomButtonLoading;
import ir.bridatix.android.telesport.R;

/**
 * Splash screen: slot 0 is the root RelativeLayout, and slot 1 the action button that runs the
 * update check and the device registration.
 */
public class ActivitySplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the button is looked up by resource id. The root reaches slot 0 through its layout
        // tag.
        sViewsWithIds.put(R.id.actionButton, 1);
    }

    public final CustomButtonLoading actionButton;
    private final RelativeLayout rootRly;

    /**
     * All bits are set at construction, so the binding reads as pending until its first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.actionButton = (CustomButtonLoading) bindings[1];
        this.rootRly = (RelativeLayout) bindings[0];
        // Frees the root's tag, which mapBindings read to place the root in slot 0.
        this.rootRly.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules a rebind. With no included bindings, nothing else
     * needs invalidating.
     */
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
        // The read and the clear happen under one lock, so an invalidateAll from another thread is
        // not lost between them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
