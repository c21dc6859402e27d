/*
 * Binds the inside of the custom edit text to typed fields. The constructor maps three slots,
 * casts the edit text and the error text, frees the root's tag, and ends with invalidateAll. There
 * are no variables or includes, so executeBindings only resets the dirty flag. hasPendingBindings
 * is true only from an invalidateAll until that reset.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.R;

/**
 * Inside of CustomEditText: slot 0 is the root LinearLayout, slot 1 the edit text and slot 2
 * the error text.
 */
public class CustomEditTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The edit text and the error text are found by resource id. The root takes slot 0 through
        // its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 1);
        sViewsWithIds.put(R.id.errorTextView, 2);
    }

    public final AppCompatEditText editText;
    public final TextView errorTextView;
    private final LinearLayout rootLy;

    /**
     * Starts with every bit set, so a new binding reports pending work.
     */
    private long dirtyFlags = -1;

    public CustomEditTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.editText = (AppCompatEditText) bindings[1];
        this.errorTextView = (TextView) bindings[2];
        this.rootLy = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.rootLy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the single flag and schedules a rebind. No contained bindings exist, so nothing else
     * is invalidated.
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
     * Nothing observable is bound here, so this returns false and never makes the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is taken and reset under one lock, so an invalidateAll on another thread is not
        // dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
