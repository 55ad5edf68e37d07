/*
 * Holds one sign-in row; SignAdapter sets recyclerView to the row's inner list right after
 * inflating it.
 */
package app.bookstore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DayRowViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public DayRowViewHolder(View view) {
        super(view);
    }
}
