/*
 * Adds 8 dp of space around inbox rows: left, right and bottom on every row, and top on the first
 * row only, so neighbouring rows are separated by one gap rather than two.
 */
package ir.bridatix.android.telesport.UI.Fragments.inbox.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.bridatix.android.telesport.Utils.DimensionUtils;

class InboxItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    InboxItemDecoration() {
        // Converted once; at a density of 2.0 this is 16 px.
        spacing = DimensionUtils.dpToPx(8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        outRect.right += spacing;
        outRect.bottom += spacing;
        outRect.left += spacing;

        if (position == 0)
            outRect.top += spacing;
    }
}
