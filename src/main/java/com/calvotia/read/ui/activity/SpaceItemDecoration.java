/*
 * Adds a left gap of spacing pixels before every item except adapter position 0, e.g. with spacing
 * 8, items 0, 1 and 2 get left offsets 0, 8 and 8.
 */
package com.calvotia.read.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A missing holder or NO_POSITION gives -1, which is not 0, so such views also get the
        // gap.
        int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;

        if (position != 0) {
            outRect.left = spacing;
        }
    }
}
