/*
 * Holds the four CustomEditText fields of a scrollable contact form: full name, email, mobile and
 * description. mapBindings walks the view tree once and returns five slots, the scroll view at 0
 * and the fields at 1 to 4 in the order of sViewsWithIds, and the constructor casts each slot into
 * a final field. The binding tags the root with itself and then runs invalidateAll, which marks it
 * dirty and asks for a rebind that only clears the flag.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import ir.bridatix.android.telesport.Components.CustomEditText;
import ir.bridatix.android.telesport.R;

public class ContactFormBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CustomEditText descEdt;
    public final CustomEditText mobileEdt;
    public final CustomEditText emailEdt;
    public final CustomEditText fullNameEdt;
    private final ScrollView rootScroll;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullNameEdt, 1);
        sViewsWithIds.put(R.id.emailEdt, 2);
        sViewsWithIds.put(R.id.mobileEdt, 3);
        sViewsWithIds.put(R.id.descEdt, 4);
    }

    public ContactFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        descEdt = (CustomEditText) bindings[4];
        mobileEdt = (CustomEditText) bindings[3];
        emailEdt = (CustomEditText) bindings[2];
        rootScroll = (ScrollView) bindings[0];
        rootScroll.setTag(null);
        fullNameEdt = (CustomEditText) bindings[1];
        // Stores this binding on the root view, where the data binding library looks it up for
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // The layout has no variables to bind; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
