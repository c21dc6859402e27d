/*
 * Binds a video list item rooted at a LinearLayout, exposing a frame that holds a
 * PKVideoPlayerSimple player, a lock image, title, description and time texts, bookmark and share
 * buttons, and a RatingBar. There are no variables, so the binding does no data work beyond
 * tracking a dirty flag. The constructor maps ten slots in one pass, casts each to its field,
 * clears the root tag and invalidates. invalidateAll, hasPendingBindings and executeBindings share
 * dirtyFlags under the instance lock.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import ir.bridatix.android.telesport.PKVideoPlayer.PKVideoPlayerSimple;
import ir.bridatix.android.telesport.R;

public class VideoItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Ids for slots 1 to 9. For example, R.id.videoV is mapped to 2, so the player view is cast
     * from bindings[2].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoFl, 1);
        sViewsWithIds.put(R.id.videoV, 2);
        sViewsWithIds.put(R.id.lockImgv, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.descTv, 5);
        sViewsWithIds.put(R.id.timeTv, 6);
        sViewsWithIds.put(R.id.bookMarkImgBtn, 7);
        sViewsWithIds.put(R.id.shareImgBtn, 8);
        sViewsWithIds.put(R.id.videoRateRb, 9);
    }

    public final AppCompatImageButton bookMarkImgBtn;
    public final TextView descTv;
    public final AppCompatImageView lockImgv;
    private final LinearLayout rootLy;
    public final AppCompatImageButton shareImgBtn;
    public final TextView timeTv;
    public final TextView titleTv;
    public final FrameLayout videoFl;
    public final RatingBar videoRateRb;
    /**
     * Cast to the app's player class, so the layout must declare that class for R.id.videoV.
     */
    public final PKVideoPlayerSimple videoV;

    /**
     * Starts as -1, then becomes 0x1 through the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 and the nine ids. Fields are assigned out of slot order, which
        // is harmless because each cast reads a fixed index.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bookMarkImgBtn = (AppCompatImageButton) bindings[7];
        this.descTv = (TextView) bindings[5];
        this.lockImgv = (AppCompatImageView) bindings[3];
        this.rootLy = (LinearLayout) bindings[0];
        // The root's binding tag is cleared after mapping.
        this.rootLy.setTag(null);
        this.shareImgBtn = (AppCompatImageButton) bindings[8];
        this.timeTv = (TextView) bindings[6];
        this.titleTv = (TextView) bindings[4];
        this.videoFl = (FrameLayout) bindings[1];
        this.videoRateRb = (RatingBar) bindings[9];
        this.videoV = (PKVideoPlayerSimple) bindings[2];
        // Associates the root view with this binding so it can be found from the view.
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
        // No observables are tracked, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // After the reset, hasPendingBindings reports false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

}
