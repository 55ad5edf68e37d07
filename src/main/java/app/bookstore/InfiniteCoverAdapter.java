/*
 * Feeds a RecyclerView an endless run of identical cover images. The item count is
 * Integer.MAX_VALUE, and every position loads the same drawable resource. Each image is decoded at
 * a third of the screen's width and height. Its Glide request is cleared when the holder is
 * recycled.
 */
package app.bookstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.calvotia.read.R;

public final class InfiniteCoverAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final int itemWidth;
    public final int itemHeight;

    public InfiniteCoverAdapter(Context c) {
        this.context = c;
        // Both sizes come from the display in pixels; for example, a 1080x2400 screen gives
        // 360x800.
        this.itemWidth = (int) (((float) c.getResources().getDisplayMetrics().widthPixels) / 3.0f);
        this.itemHeight = (int) (((float) c.getResources().getDisplayMetrics().heightPixels) / 3.0f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_infinite_cover, viewGroup, false);
        return new CoverViewHolder(inflate);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        CoverViewHolder coverHolder = (CoverViewHolder) holder;
        super.onViewRecycled(coverHolder);
        if (coverHolder != null) {
            ImageView imageView = coverHolder.cover;
            if (imageView != null) {
                RequestManager requestManager = Glide.with(this.context);
                requestManager.clear(imageView);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The position is ignored, so each holder shows the same resource at itemWidth by
        // itemHeight.
        CoverViewHolder coverViewHolder = (CoverViewHolder) viewHolder;
        ((RequestBuilder) Glide.with(coverViewHolder.cover).load(2131755038).override(this.itemWidth, this.itemHeight)).into(coverViewHolder.cover);
    }

    @Override
    public int getItemCount() {
        // No backing list is read, so any position up to this count binds safely.
        return Integer.MAX_VALUE;
    }
}
