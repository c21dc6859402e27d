/*
 * Adds 8dp of space above, left and right of every RecyclerView item, and 8dp below the last item
 * only, so the list ends with a bottom gap.
 */
package ir.bridatix.android.telesport.UI.Activities.Service.View;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.bridatix.android.telesport.Utils.DimensionUtils;

class MarginItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Converted from 8dp to pixels once, when the decoration is created.
     */
    private int margin = DimensionUtils.dpToPx(8);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemPosition = parent.getChildAdapterPosition(view);

        outRect.top += margin;
        outRect.right += margin;
        outRect.left += margin;

        // Only the last item gets a bottom margin
        if (itemPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom += margin;
        }
    }
}
