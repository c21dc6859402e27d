/*
 * Binds the web page layout, whose root view is the WebView itself. The constructor maps one slot,
 * frees the WebView's tag, stores the binding on the root, and marks it dirty. There are no
 * variables, ids or includes, so executeBindings only clears the flag.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

/**
 * Web page for help and policy: the WebView is the root, in slot 0.
 */
public class FragmentGeneralWebViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Null because no view is looked up by id. The WebView is found as the root through its tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final WebView webView;

    /**
     * Every bit is set, so the binding is pending until its first executeBindings.
     */
    private long dirtyFlags = -1;

    public FragmentGeneralWebViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.webView = (WebView) bindings[0];
        // Frees the WebView's tag once mapBindings has used it to place the view in slot 0.
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a rebind. That rebind only clears the flag set just before.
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
            // The flag is taken and reset under the same lock as invalidateAll, so neither step is
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
