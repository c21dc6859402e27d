/*
 * Binds the inside of the loading button to typed fields. The constructor maps five slots from the
 * inflated tree, casts the container, icon, text and indicator, frees the root's tag, and marks
 * the binding dirty. There are no variables, observable fields or includes, so a rebind only
 * clears the dirty flag. The view fields are assigned once and never change.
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

import com.wang.avi.AVLoadingIndicatorView;

import ir.bridatix.android.telesport.R;

/**
 * Inside of CustomButtonLoading: slot 0 is the root RelativeLayout, and slots 1 to 4 the
 * container, icon, text and loading indicator.
 */
public class CustomButtonLoadingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every view except the root is looked up by resource id. The value is the slot that
        // mapBindings fills and the constructor then reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.buttonText, 3);
        sViewsWithIds.put(R.id.loadingIndicator, 4);
    }

    public final TextView buttonText;
    public final LinearLayout container;
    public final AppCompatImageView icon;
    public final AVLoadingIndicatorView loadingIndicator;
    private final RelativeLayout rootRly;

    /**
     * All bits are set at construction, so the binding reads as pending until its first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public CustomButtonLoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonText = (TextView) bindings[3];
        this.container = (LinearLayout) bindings[1];
        this.icon = (AppCompatImageView) bindings[2];
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[4];
        this.rootRly = (RelativeLayout) bindings[0];
        // Frees the root's tag, which mapBindings read to place the root in slot 0.
        this.rootRly.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit and asks for a rebind, which later runs executeBindings.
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

    /**
     * No observable fields are bound, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset share one lock, so a concurrent invalidateAll cannot slip in
        // between them and be lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
