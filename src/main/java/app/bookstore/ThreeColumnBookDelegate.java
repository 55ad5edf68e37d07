/*
 * Binds a book to one cell of a three-column grid. It sets per-column margins, binds or clears the
 * exposure tag, fills title, badge and rating, loads the cover at the column size, and attaches
 * the click.
 */
package app.bookstore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.track.exposure.BookExposureListContext;
import com.calvotia.read.track.exposure.ExposureBinder;
import com.calvotia.read.ui.discover.CoverExposureBinder;
import com.calvotia.read.utils.TextFormatUtils;


import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

public final class ThreeColumnBookDelegate implements ItemDelegate {

    public final ThreeColumnBookAdapter adapter;

    public ThreeColumnBookDelegate(ThreeColumnBookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_book_list;
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }

    @Override
    public final boolean matches(Object item) {
        return true;
    }

    @Override
    public final void bindItem(ItemHolder holder, Object item, int position) {
        BookstoreV2Bean.BookstoreV2DTO dto = (BookstoreV2Bean.BookstoreV2DTO) item;
        View itemView = holder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        ThreeColumnBookAdapter columnAdapter = this.adapter;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            // spread the spacing between the start and end margins of the three columns
            int column = position % 3;
            int spacing = columnAdapter.spacing;
            // With spacing 45 px, margins are 0/30, 15/15 and 30/0 for columns 0, 1 and 2.
            // Neighbouring margins add to the full 45 px gap, and the outer edges get none.
            // Integer division can lose a pixel when spacing is not a multiple of 3.
            int marginStart = spacing * column / 3;
            int marginEnd = (2 - column) * spacing / 3;
            params.setMarginStart(marginStart);
            params.setMarginEnd(marginEnd);
            itemView.setLayoutParams(params);
        }

        TextView firstLabel = holder.findView(R.id.tv_free);
        TextView secondLabel = holder.findView(R.id.tvDiscount);
        ImageView labelIcon = holder.findView(R.id.tvDm);
        TextView thirdLabel = holder.findView(R.id.tv_logout);
        ImageView coverView = holder.findView(R.id.image_cover);
        TextView serialStatusView = holder.findView(R.id.text_serial_status);
        ImageView ratingIcon = holder.findView(R.id.image_rating);
        TextView ratingView = holder.findView(R.id.text_rating);
        TextView titleView = holder.findView(R.id.title_view);
        // With exposure on, the adapter's exposure context goes to CoverExposureBinder with the
        // cover. Otherwise the exposure tag is cleared so a recycled view keeps none from an
        // earlier binding.
        if (columnAdapter.exposureEnabled) {
            BookExposureListContext exposureContext = columnAdapter.exposureContext;
            CoverExposureBinder.bindBookCover(itemView, coverView, columnAdapter.exposureEnabled ? exposureContext : null, dto);
        } else {
            int defaultIndex = ExposureBinder.DEFAULT_INDEX;
            itemView.setTag(R.id.exposure_tag, null);
        }

        titleView.setText(dto.getTitle());
        // Same rule as the grid cell: shown only for status 1 with a non-empty label, styled by
        // SerialStatusPaddingAlt.
        if (dto.getSerial_status() != 1) {
            serialStatusView.setVisibility(View.GONE);
        } else {
            String label = TextFormatUtils.getLabelByType(dto.getSerial_status(), serialStatusView.getContext());
            serialStatusView.setText(label);
            serialStatusView.setVisibility(label.isEmpty() ? View.GONE : View.VISIBLE);
            android.support.v4.media.session.a_2.a0(serialStatusView, new SerialStatusPaddingAlt());
        }

        String rating = dto.getRating();
        String ratingText;
        if (rating == null) {
            ratingText = "";
        } else {
            ratingText = rating.trim();
        }

        // Null or blank ratings hide the text and icon together.
        int ratingVisibility = 0;
        if (ratingText.isEmpty()) {
            ratingVisibility = 8;
        }

        ratingView.setText(ratingText);
        ratingView.setVisibility(ratingVisibility);
        ratingIcon.setVisibility(ratingVisibility);
        // Covers are resized to columnWidth by columnHeight so they match the cell.
        com.bumptech.glide.Glide.with(coverView).load(dto.getCover())
                        .override(columnAdapter.columnWidth, columnAdapter.columnHeight).placeholder(2131755050)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(columnAdapter.imageOptions))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(coverView);
        // The click goes on the item view with this delegate and the book, since isItemClickable
        // is false.
        itemView.setOnClickListener(new ClickDispatcher(15, this, dto));
    }
}
