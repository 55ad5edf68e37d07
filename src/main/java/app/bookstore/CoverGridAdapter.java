/*
 * RecyclerView adapter that reports an effectively unbounded item count and binds every position
 * to the same fixed image resource through Glide. Each image is sized to a third of the screen in
 * both directions. Holders are inflated from item_cover_grid, and their image loads are cleared
 * when the holders are recycled.
 */
package app.bookstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calvotia.read.R;

public final class CoverGridAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public final Context context;
    public final int itemWidth;
    public final int itemHeight;

    public CoverGridAdapter(Context context) {
        this.context = context;
        // Example: a 1080 by 2340 pixel display gives items of 360 by 780 pixels. Both values are
        // fixed at construction, so a later change in screen size does not alter them.
        itemWidth = (int)((float)context.getResources().getDisplayMetrics().widthPixels / 3F);
        itemHeight = (int)((float)context.getResources().getDisplayMetrics().heightPixels / 3F);
    }

    // Practically endless list of covers
    @Override
    public int getItemCount() {
        return 0x7fffffff;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CoverViewHolder vh = (CoverViewHolder)viewHolder;
        // override makes Glide resize the loaded image to the computed width and height before it
        // is shown.
        Glide.with(vh.cover)
                .load(2131755080)
                .override(itemWidth, itemHeight)
                .into(vh.cover);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        CoverViewHolder holder = new CoverViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_cover_grid, viewgroup, false)
        );
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        CoverViewHolder holder = (CoverViewHolder)viewHolder;
        super.onViewRecycled(holder);
        // Clearing cancels a pending load for this view, so a recycled holder does not receive or
        // keep showing an earlier image.
        if (holder != null && holder.cover != null) {
            RequestManager requestManager = Glide.with(context);
            requestManager.clear(holder.cover);
        }
    }
}
