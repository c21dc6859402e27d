/*
 * Binds the code dialog's views by slot and binds no data. The constructor lets mapBindings fill a
 * five-slot array from the id table, keeps the typed views, and marks the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty mask under the binding's
 * lock. executeBindings only reads and clears it, so nothing is pending again until invalidateAll
 * is called.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.bridatix.android.telesport.Components.CustomButtonLoading;
import ir.bridatix.android.telesport.Components.CustomEditText;
import ir.bridatix.android.telesport.R;

/**
 * Code dialog: slot 0 is the root LinearLayout, and slots 1 to 4 the code field, countdown,
 * try-again text and confirm button (id confirmACBtn).
 */
public class OtpBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Id-to-slot table; the root sits in slot 0 without an entry.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.codeEdt, 1);
        sViewsWithIds.put(R.id.countDownTv, 2);
        sViewsWithIds.put(R.id.tryAgainTv, 3);
        sViewsWithIds.put(R.id.confirmACBtn, 4);
    }

    public final CustomEditText codeEdt;
    public final CustomButtonLoading confirmBtn;
    public final TextView countDownTv;
    private final LinearLayout rootLy;
    public final TextView tryAgainTv;

    /**
     * Every bit is set at first, so the binding reports pending work until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public OtpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.codeEdt = (CustomEditText) bindings[1];
        // The cast fixes each slot's type: slot 4 must hold a CustomButtonLoading, or construction
        // throws a ClassCastException.
        this.confirmBtn = (CustomButtonLoading) bindings[4];
        this.countDownTv = (TextView) bindings[2];
        this.rootLy = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings read, before setRootTag stores this binding on
        // the root.
        this.rootLy.setTag(null);
        this.tryAgainTv = (TextView) bindings[3];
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
            dirtyFlags = this.dirtyFlags;
            // Clearing the mask under the lock is what makes hasPendingBindings return false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }

}
