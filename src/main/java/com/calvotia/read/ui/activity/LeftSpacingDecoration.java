/*
 * Adds a fixed left inset to every RecyclerView item except the one at adapter position 0, so
 * there are gaps between items but none before the first.
 */
package com.calvotia.read.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LeftSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public LeftSpacingDecoration(final int spacing_) {
        spacing = spacing_;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final RecyclerView.ViewHolder child = parent.getChildViewHolder(view);
        // A missing view holder gives -1, which is not 0, so that view still gets the inset.
        final int position = child != null ? child.getAbsoluteAdapterPosition() : -1;
        if (position != 0) {
            outRect.left = spacing;
        }
    }
}
