/*
 * Spaces the profile rows with 12dp margins, converted to pixels once per decoration instance.
 */
package ir.bridatix.android.telesport.UI.Fragments.Profile.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.bridatix.android.telesport.Utils.DimensionUtils;

class ProfileItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = DimensionUtils.dpToPx(12.0F);


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        // Every row gets spacing above and below, so two neighbours sit 24dp apart (12 bottom plus
        // 12 top), while the first row has 12dp above it.
        outRect.top += spacing;
        outRect.bottom += spacing;
        final int last = parent.getAdapter().getItemCount() - 1;
        // the last item gets no extra bottom spacing
        if (position == last) {
            outRect.bottom -= spacing;
        }
    }
}
