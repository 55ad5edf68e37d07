/*
 * Binds one book card in the list driven by HotBookCardAdapter, writing an item's summary, author,
 * title and cover into the card's views. Every sizing value comes from the owning adapter, which
 * passes itself to the constructor. The screen width, width ratio, card size and cross-fade
 * factory all live there and are read again on each bind. Covers load through Glide with a
 * cross-fade, an error fallback image and disk caching. The contract view gets a click listener
 * that carries the item.
 */
package app.bookstore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import app.clicks.ActionClickListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * The only binder of HotBookCardAdapter. It accepts every item but casts it to BookstoreV2DTO.
 */
public final class BookCardBinder implements ItemDelegate {


    /**
     * Owning adapter, set once in the constructor; its size fields and cross-fade factory are read
     * on every bind.
     */
    public final HotBookCardAdapter owner;

    @Override
    public final boolean matches(final Object item) {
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
        final ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) holder.findView(R.id.bookstore_style9_layout)).getLayoutParams();
        final HotBookCardAdapter ownerAdapter = this.owner;
        // Row width is the screen width in pixels times the ratio, truncated to int; for example,
        // 1080 px with a ratio of 0.8 gives 864 px.
        layoutParams.width = (int) (ownerAdapter.screenWidth * ownerAdapter.widthRatio);
        final View cardView = (CardView) holder.findView(R.id.card_view);
        // Card width and height come straight from the adapter's fixed pixel values, so every
        // recycled card is resized to the same dimensions on each bind.
        cardView.getLayoutParams().width = ownerAdapter.cardWidth;
        cardView.getLayoutParams().height = ownerAdapter.cardHeight;
        final ImageView coverView = (ImageView) holder.findView(R.id.bookstore_book_item_img);
        final TextView titleView = (TextView) holder.findView(R.id.bookstore_book_item_title);
        final TextView authorView = (TextView) holder.findView(R.id.bookstore_book_author);
        final TextView introView = (TextView) holder.findView(R.id.bookstore_book_item_all_intro);
        final View contractView = (TextView) holder.findView(R.id.book_contract_tv);
        // Text fields are overwritten on every bind, so a recycled holder never shows the previous
        // item's text.
        introView.setText(dtoItem.getSummary());
        authorView.setText(dtoItem.getAuthor());
        titleView.setText(dtoItem.getTitle());
        ((RequestBuilder) Glide.with(coverView).load(dtoItem.getCover())
                .apply(new RequestOptions().error(R.mipmap.book_default)).transition(DrawableTransitionOptions.withCrossFade(ownerAdapter.options))
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(coverView);
        // Only the contract view gets a listener here, built from action code 12, this binder and
        // the bound item. Setting it on each bind replaces the listener left by the holder's
        // previous item.
        contractView.setOnClickListener(new ActionClickListener(12, this, dtoItem));
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.bookstore_style_9_item_layout;
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }

    public BookCardBinder(final HotBookCardAdapter bookCardAdapter2) {
        this.owner = bookCardAdapter2;

    }
}
