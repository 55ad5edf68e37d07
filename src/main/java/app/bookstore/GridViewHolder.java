/*
 * View holder for one sign-day row. SignDaysAdapter assigns innerList right after construction.
 */
package app.bookstore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView innerList;

    public GridViewHolder(View view) {
        super(view);
    }
}
