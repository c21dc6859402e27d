/*
 * Spaces list rows by 8 dp, converted to pixels once. Every row gets the gap above, left and
 * right, and only the last row also gets it below, so neighbouring rows are 8 dp apart. For
 * example, with 5 items only position 4 gets the bottom gap.
 */
package ir.bridatix.android.telesport.UI.Fragments.Category.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.bridatix.android.telesport.Utils.DimensionUtils;

class CategoryItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = DimensionUtils.dpToPx(8.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.top += this.spacing;
        outRect.right += this.spacing;
        outRect.left += this.spacing;
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom += this.spacing;

        }
    }
}
