/*
 * Binds one cover tile for GridCoverAdapter. The title goes into the second title view, and the
 * cover loads through Glide at the adapter's grid cell size, with a cross-fade, an error image and
 * disk caching of all data. The whole tile gets a click listener with action code 13 and the item.
 */
package app.bookstore;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import app.clicks.ActionClickListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class CoverTitleBinder implements ItemDelegate {


    
    /**
     * Owning adapter; itemWidth, itemHeight and options are read from it on every bind.
     */
    public final GridCoverAdapter owner;
    
    @Override
    public final boolean matches(final Object item) {
        // The cast throws ClassCastException for a non-null item of another class, so the grid
        // must only hold BookstoreV2DTO items.
        final BookstoreV2Bean.BookstoreV2DTO dtoItem = (BookstoreV2Bean.BookstoreV2DTO) item;
        return true;
    }
    
    @Override
    public final void bindItem(final ItemHolder holder, final Object item, final int position) {
        final BookstoreV2Bean.BookstoreV2DTO dtoItem = (BookstoreV2Bean.BookstoreV2DTO) item;
        final TextView typeText = (TextView) holder.findView(R.id.bookstore_channel_type_text);
        final TextView moreText = (TextView) holder.findView(R.id.bookstore_board_detail_more_text);
        final ImageView moreIcon = (ImageView) holder.findView(R.id.bookstore_board_detail_more_icon);
        final TextView hotText = (TextView) holder.findView(R.id.bookstore_channel_hot);
        final ImageView coverView = (ImageView) holder.findView(R.id.bookstore_book_item_img);
        ((TextView) holder.findView(R.id.bookstore_book_item_title2)).setText(dtoItem.getTitle());
        // override makes Glide decode the cover to the grid cell size rather than the source size,
        // e.g. 300 by 399 px for the cell worked out in GridCoverAdapter.
        final BaseRequestOptions request = Glide.with(coverView).load(dtoItem.getCover());
        final GridCoverAdapter ownerAdapter = this.owner;
        ((RequestBuilder) ((RequestBuilder) request.override(ownerAdapter.itemWidth, ownerAdapter.itemHeight))
                .apply(new RequestOptions().error(R.mipmap.default_error)).transition(DrawableTransitionOptions.withCrossFade(ownerAdapter.options))
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(coverView);
        // The row listener is set on each bind, replacing the one left by the previous item, so a
        // recycled tile acts on the item it now shows.
        holder.itemView.setOnClickListener(new ActionClickListener(13, this, dtoItem));
    }
    
    @Override
    public final int getLayoutRes() {
        return R.layout.bookstore_book_item_layout_2;
    }
    
    @Override
    public final boolean isItemClickable() {
        return false;
    }

    
    public CoverTitleBinder(final GridCoverAdapter gridCoverAdapter) {
        this.owner = gridCoverAdapter;
    }
}
