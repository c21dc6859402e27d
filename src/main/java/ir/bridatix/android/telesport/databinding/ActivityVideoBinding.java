/*
 * Binds the video screen layout to typed fields and wires in two included bindings, the progress
 * toolbar and the video item content. The constructor maps twelve slots, casts each one, registers
 * both included bindings as contained, and ends with invalidateAll. invalidateAll,
 * hasPendingBindings and executeBindings each pass on to content and then to the toolbar. One
 * rebind of this binding therefore refreshes both includes, and pending work in either one keeps
 * hasPendingBindings true.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import io.rmiri.skeleton.SkeletonGroup;

import ir.bridatix.android.telesport.Components.CustomButtonLoading;
import ir.bridatix.android.telesport.Components.CustomEditText;
import ir.bridatix.android.telesport.R;

/**
 * Video screen: slot 0 is the root RelativeLayout, slot 1 the included progress toolbar, slot 2
 * the included video content and slot 3 the column that holds it (found by its tag); the
 * scroll view, skeleton, lists, comment views and progress view follow in slots 4 to 11.
 */
public class ActivityVideoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots. Each setIncludes call names the parent slot that holds an include tag and
        // the slot that receives its binding. For example, the item_video include inside slot 3
        // becomes the VideoItemBinding in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
                0, new String[]{"view_progress_toolbar"}, new int[]{1},
                new int[]{R.layout.view_progress_toolbar});
        sIncludes.setIncludes(
                3, new String[]{"item_video"}, new int[]{2}, new int[]{R.layout.item_video});
        // Maps resource ids to slots for the views found by id. The root, the column and the two
        // includes are placed by tags and by the include table instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.skeletonView, 5);
        sViewsWithIds.put(R.id.relatedList, 6);
        sViewsWithIds.put(R.id.commentsLabel, 7);
        sViewsWithIds.put(R.id.commentsList, 8);
        sViewsWithIds.put(R.id.commentInput, 9);
        sViewsWithIds.put(R.id.confirmCommentBtn, 10);
        sViewsWithIds.put(R.id.progressView, 11);
    }

    public final CustomEditText commentInput;
    public final TextView commentsLabel;
    public final RecyclerView commentsList;
    public final CustomButtonLoading confirmCommentBtn;
    public final VideoItemBinding content;
    private final LinearLayout contentLy;
    public final AVLoadingIndicatorView progressView;
    public final RecyclerView relatedList;
    private final RelativeLayout rootRly;
    public final ScrollView scrollView;
    public final SkeletonGroup skeletonView;
    public final ProgressToolbarBinding toolbar;

    /**
     * Set to -1 so every bit is on and a freshly built binding counts as pending.
     */
    private long dirtyFlags = -1;

    public ActivityVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.commentInput = (CustomEditText) bindings[9];
        this.commentsLabel = (TextView) bindings[7];
        this.commentsList = (RecyclerView) bindings[8];
        this.confirmCommentBtn = (CustomButtonLoading) bindings[10];
        this.content = (VideoItemBinding) bindings[2];
        // Registered right after the cast so the content binding's rebind requests go through this
        // binding.
        setContainedBinding(this.content);
        this.contentLy = (LinearLayout) bindings[3];
        // Drops the layout tag that mapBindings used to find this column, which frees the view's
        // tag.
        this.contentLy.setTag(null);
        this.progressView = (AVLoadingIndicatorView) bindings[11];
        this.relatedList = (RecyclerView) bindings[6];
        this.rootRly = (RelativeLayout) bindings[0];
        this.rootRly.setTag(null);
        this.scrollView = (ScrollView) bindings[4];
        this.skeletonView = (SkeletonGroup) bindings[5];
        this.toolbar = (ProgressToolbarBinding) bindings[1];
        // The toolbar is linked the same way as content, so both includes rebind through this
        // screen.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Each included binding keeps its own dirty state, so each one is invalidated separately
        // before the rebind is scheduled.
        content.invalidateAll();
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
        // Pending work in an included binding counts as pending for the whole screen, even when
        // this binding's own flag is clear.
        if (content.hasPendingBindings()) {
            return true;
        }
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
            // Clearing happens under the lock so that a concurrent invalidateAll is not swallowed
            // between the read and the reset.
            this.dirtyFlags = 0;
        }
        // Each included binding's pending work runs as part of this pass, content first and then
        // the toolbar.
        executeBindingsOn(content);
        executeBindingsOn(toolbar);
    }

}
