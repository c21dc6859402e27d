/*
 * Spaces the bookmark rows by 8 dp, converted to pixels once. Every row gets this space above,
 * left and right, and only the last row also gets it below, so the list ends with a margin.
 */
package ir.bridatix.android.telesport.UI.Fragments.BookMark.View;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.bridatix.android.telesport.Utils.DimensionUtils;

class BookmarkItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    BookmarkItemDecoration() {
        spacing = DimensionUtils.dpToPx(8.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);

        outRect.top += spacing;
        outRect.right += spacing;
        outRect.left += spacing;

        // only the last item gets bottom spacing
        if (pos == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom += spacing;
        }
    }
}
