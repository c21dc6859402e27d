/*
 * Binds a login layout whose root is a ScrollView, exposing a logo image, a custom phone input and
 * a custom loading button. No variables are declared, so the only tracked state is whether a
 * binding pass is pending. The constructor maps four slots, casts them, clears the root tag, tags
 * the root with this binding and invalidates. hasPendingBindings and executeBindings then read and
 * clear the flag that invalidateAll sets, each under the object lock.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import ir.bridatix.android.telesport.Components.CustomButtonLoading;
import ir.bridatix.android.telesport.Components.CustomEditText;
import ir.bridatix.android.telesport.R;

public class LoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Slots 1 to 3 for the three id'd children; slot 0 belongs to the ScrollView root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImgv, 1);
        sViewsWithIds.put(R.id.mobileEdt, 2);
        sViewsWithIds.put(R.id.loginBtn, 3);
    }

    public final CustomButtonLoading loginBtn;
    public final AppCompatImageView logoImgv;
    public final CustomEditText mobileEdt;
    /**
     * Kept private because callers only need the children; it is held here so its tag can be
     * cleared.
     */
    private final ScrollView scrollView;

    /**
     * Set to 0x1 by the constructor's invalidateAll and cleared to 0 by executeBindings.
     */
    private long dirtyFlags = -1;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus three ids. A slot whose id is absent from the layout stays null,
        // and the cast then yields a null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loginBtn = (CustomButtonLoading) bindings[3];
        this.logoImgv = (AppCompatImageView) bindings[1];
        this.scrollView = (ScrollView) bindings[0];
        // Removes the binding tag from the root once it has been found.
        this.scrollView.setTag(null);
        this.mobileEdt = (CustomEditText) bindings[2];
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
        // With nothing observed, a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // After this, hasPendingBindings reports false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

}
