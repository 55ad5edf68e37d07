/*
 * Plain RecyclerView holder that looks up the cover ImageView once at construction, so binding
 * code can reuse it without searching the item view again.
 */
package app.bookstore;

import android.view.View;
import android.widget.ImageView;

import com.calvotia.read.R;

public final class CoverViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageView cover;

    public CoverViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.cover);
    }
}
