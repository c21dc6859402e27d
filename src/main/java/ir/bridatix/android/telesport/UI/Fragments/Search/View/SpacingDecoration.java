/*
 * Adds an 8 dp margin on the top, left and right of every item in the services list, and on the
 * bottom of the last item only. The offsets are added to what the superclass set, and the bottom
 * margin goes on the last item only, so neighbouring items are separated by a single 8 dp gap
 * rather than two.
 */
package ir.bridatix.android.telesport.UI.Fragments.Search.View;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.bridatix.android.telesport.Utils.DimensionUtils;

class SpacingDecoration extends RecyclerView.ItemDecoration
{
    private int spacing = DimensionUtils.dpToPx(8.0f);

    @Override
    public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, v, parent, state);

        int position = parent.getChildAdapterPosition(v);

        outRect.top += spacing;
        outRect.right += spacing;
        outRect.left += spacing;
        // Only the last item gets a bottom spacing
        if (position == parent.getAdapter().getItemCount() - 1)
            outRect.bottom += spacing;
    }
}
