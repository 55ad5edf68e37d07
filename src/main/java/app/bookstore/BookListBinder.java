/*
 * Binds one book row for BookListAdapter, writing the title, summary, a read-count label, the
 * collect icon and the cover into the holder's views. Sizes and the cross-fade factory are read
 * from the owning adapter on each bind. Counts below 1000 reads take one formatting path; counts
 * from 1000 up are divided by 1000 and given a "K" suffix. Two listeners are attached: the collect
 * icon's, which receives the position, and the whole row's, which receives action code 16 and the
 * item.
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
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.dialog.DiscoverClickListener;
import com.calvotia.read.utils.NumberFormatUtils;

import app.clicks.ActionClickListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import combine.HashCombiner;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.text.DecimalFormat;

public final class BookListBinder implements ItemDelegate {
    

    
    /**
     * Owning adapter; its screen width, width ratio, item size and cross-fade factory are read on
     * every bind.
     */
    public final BookListAdapter owner;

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
        final BookListAdapter ownerAdapter = this.owner;
        // Row width is the screen width scaled by the adapter's ratio and truncated, e.g. 1080 px
        // times 0.9 gives 972 px.
        layoutParams.width = (int) (ownerAdapter.screenWidth * ownerAdapter.widthRatio);
        final View cardView = (CardView) holder.findView(2131361975);
        cardView.getLayoutParams().width = ownerAdapter.itemWidth;
        cardView.getLayoutParams().height = ownerAdapter.itemHeight;
        final ImageView coverView = (ImageView) holder.findView(R.id.bookstore_book_item_img);
        final TextView titleView = (TextView) holder.findView(R.id.bookstore_book_item_title);
        final TextView introView = (TextView) holder.findView(R.id.bookstore_book_item_all_intro);
        final TextView hotView = (TextView) holder.findView(R.id.bookstore_book_hot);
        final ImageView collectView = (ImageView) holder.findView(R.id.bookstore_book_collect);
        // The icon is chosen from isIs_collected on every bind, so a recycled row never keeps the
        // previous item's collected state.
        collectView.setImageResource(dtoItem.isIs_collected() ? R.mipmap.sign_collected : R.mipmap.draw_collection);
        // The adapter position is stored on the icon as its tag; it is reset on each bind because
        // holders are recycled across positions.
        collectView.setTag(position);
        titleView.setText(dtoItem.getTitle());
        introView.setText(dtoItem.getSummary());
        // Read count shown in thousands
        final StringBuilder builder = new StringBuilder();
        final int readNum = dtoItem.getRead_num();
        // Float division keeps the fraction: 2500 reads give 2.5, while 999 reads give 0.999 and
        // fall into the first branch.
        final float thousands = readNum / 1000.0f;
        final String readCount;
        // The threshold is one thousand reads: 999 stays in this branch, and 1000 gives exactly
        // 1.0 and goes to the K branch.
        if (thousands < 1.0f) {
            final DecimalFormat decimalFormat = NumberFormatUtils.DECIMAL_FORMAT;
            readCount = androidx.datastore.preferences.protobuf.i_2.f(readNum, "");
        } else {
            // For 2500 reads, 2.5 is formatted with the shared DECIMAL_FORMAT and passed with "K"
            // to HashCombiner.withSuffix.
            readCount = HashCombiner.withSuffix(NumberFormatUtils.DECIMAL_FORMAT.format(thousands), "K");
        }
        // The label is the count, a space, then the search_hot string resolved from the view's own
        // context.
        hotView.setText(builder.append(readCount).append(" ").append(hotView.getContext().getString(R.string.search_hot)).toString());
        ((RequestBuilder) Glide.with(coverView).load(dtoItem.getCover()).diskCacheStrategy(DiskCacheStrategy.a))
                .V(DrawableTransitionOptions.withCrossFade(ownerAdapter.options)).into(coverView);
        // Collect clicks are handled by a listener given this binder, the item, its position and
        // the code 2.
        collectView.setOnClickListener(new DiscoverClickListener(this, dtoItem, position, 2));
        // The whole row gets a listener with action code 16 and the item, replacing the listener
        // set for the holder's previous item.
        holder.itemView.setOnClickListener(new ActionClickListener(16, this, dtoItem));
    }
    
    @Override
    public final int getLayoutRes() {
        return 2131558482;
    }
    
    @Override
    public final boolean isItemClickable() {
        return false;
    }
    
    public BookListBinder(final BookListAdapter bookListAdapter) {
        this.owner = bookListAdapter;

    }
}
