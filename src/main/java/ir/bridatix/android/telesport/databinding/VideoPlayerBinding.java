/*
 * Binds a video player layout rooted at a RelativeLayout. It exposes a surface container, a
 * thumbnail, a bottom controller bar (play button, time texts, seek bar, full-screen button), a
 * bottom progress bar, a top bar (back button, title, quality button), a loading indicator and a
 * start button. The layout has no variables or includes, so binding only keeps a dirty flag. The
 * constructor maps sixteen slots from the view tree and casts each to its field, then clears the
 * root tag, attaches the binding and invalidates. The three lifecycle methods share dirtyFlags
 * under the object lock.
 */
package ir.bridatix.android.telesport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.bridatix.android.telesport.R;

public class VideoPlayerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    /**
     * Maps fifteen ids to slots 1 to 15. For example, R.id.seekBar is mapped to 6, so seekBar is
     * cast from bindings[6], and R.id.startImgBtn is mapped to 15, the last slot.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceContainer, 1);
        sViewsWithIds.put(R.id.thumbImgv, 2);
        sViewsWithIds.put(R.id.controllerRly, 3);
        sViewsWithIds.put(R.id.playerControllerImgBtn, 4);
        sViewsWithIds.put(R.id.currentTimeTv, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.fullTimeTv, 7);
        sViewsWithIds.put(R.id.fullScreenImgBtn, 8);
        sViewsWithIds.put(R.id.progressBarBottom, 9);
        sViewsWithIds.put(R.id.topContainerRly, 10);
        sViewsWithIds.put(R.id.backImgBtn, 11);
        sViewsWithIds.put(R.id.titleVideoTv, 12);
        sViewsWithIds.put(R.id.qualityInsideImgBtn, 13);
        sViewsWithIds.put(R.id.progressBarLoading, 14);
        sViewsWithIds.put(R.id.startImgBtn, 15);
    }

    public final AppCompatImageButton backImgBtn;
    /**
     * Slot 3. The playback button, time texts, seek bar and full-screen button follow it in slots
     * 4 to 8.
     */
    public final RelativeLayout controllerRly;
    public final TextView currentTimeTv;
    public final AppCompatImageButton fullScreenImgBtn;
    public final TextView fullTimeTv;
    private final RelativeLayout rootRly;
    public final AppCompatImageButton playerControllerImgBtn;
    public final ProgressBar progressBarBottom;
    /**
     * From the com.wang.avi library, mapped to slot 14. This is separate from progressBarBottom,
     * which is a standard ProgressBar in slot 9.
     */
    public final AVLoadingIndicatorView progressBarLoading;
    public final AppCompatImageButton qualityInsideImgBtn;
    public final SeekBar seekBar;
    public final AppCompatImageButton startImgBtn;
    public final FrameLayout surfaceContainer;
    public final AppCompatImageView thumbImgv;
    public final TextView titleVideoTv;
    /**
     * Slot 10. The back button, title and quality button follow it in slots 11 to 13.
     */
    public final RelativeLayout topContainerRly;

    /**
     * Nonzero means a rebind is pending. The constructor's invalidateAll leaves it at 0x1.
     */
    private long dirtyFlags = -1;

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots, one more than the highest mapped index, 15. Adding an id to the table
        // means raising this count to match.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.backImgBtn = (AppCompatImageButton) bindings[11];
        this.controllerRly = (RelativeLayout) bindings[3];
        this.currentTimeTv = (TextView) bindings[5];
        this.fullScreenImgBtn = (AppCompatImageButton) bindings[8];
        this.fullTimeTv = (TextView) bindings[7];
        this.rootRly = (RelativeLayout) bindings[0];
        // Removes the root's binding tag once mapping has found it.
        this.rootRly.setTag(null);
        this.playerControllerImgBtn = (AppCompatImageButton) bindings[4];
        this.progressBarBottom = (ProgressBar) bindings[9];
        this.progressBarLoading = (AVLoadingIndicatorView) bindings[14];
        this.qualityInsideImgBtn = (AppCompatImageButton) bindings[13];
        this.seekBar = (SeekBar) bindings[6];
        this.startImgBtn = (AppCompatImageButton) bindings[15];
        this.surfaceContainer = (FrameLayout) bindings[1];
        this.thumbImgv = (AppCompatImageView) bindings[2];
        this.titleVideoTv = (TextView) bindings[12];
        this.topContainerRly = (RelativeLayout) bindings[10];
        // Tags the root view with this binding.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Sets the flag before requesting the pass, so the scheduled executeBindings sees work
        // pending.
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
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing in one locked block prevents an invalidateAll from another
            // thread being lost between the two steps.
            this.dirtyFlags = 0;
        }
    }

}
