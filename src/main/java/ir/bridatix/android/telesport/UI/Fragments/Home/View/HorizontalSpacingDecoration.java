/*
 * Spacing for a section's horizontal row: every card gets 8dp on its right, and the last card also
 * gets 8dp on its left. The base call first zeroes outRect, so the offsets are built from zero.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.View;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.bridatix.android.telesport.Utils.DimensionUtils;

class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing = DimensionUtils.dpToPx(8f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        outRect.right += spacing;
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.left += spacing;
        }
    }
}
