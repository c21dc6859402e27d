/*
 * Spacing for the vertical content list: every row gets 8dp above, left and right, and the last
 * row also gets 8dp below. Neighbouring rows are therefore separated by one gap rather than two.
 */
package ir.bridatix.android.telesport.UI.Fragments.Home.View;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.bridatix.android.telesport.Utils.DimensionUtils;

class ContentSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing = DimensionUtils.dpToPx(8f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so the additions below start from zero.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        outRect.top += spacing;
        outRect.right += spacing;
        outRect.left += spacing;

        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom += spacing;
        }
    }
}
