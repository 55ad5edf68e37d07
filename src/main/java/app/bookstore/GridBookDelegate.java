/*
 * Binds a book to a grid cell: title, serial-status badge, rating with its icon, and a cover
 * loaded by Glide at the adapter's fixed size.
 */
package app.bookstore;

import android.widget.ImageView;
import android.widget.TextView;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.utils.TextFormatUtils;


import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import android.view.View;

public final class GridBookDelegate implements ItemDelegate {

    public final GridBookAdapter adapter;

    public GridBookDelegate(GridBookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_grid_book;
    }

    @Override
    public final boolean isItemClickable() {
        return true;
    }

    @Override
    public final boolean matches(Object item) {
        return true;
    }

    @Override
    public final void bindItem(ItemHolder holder, Object item, int position) {
        BookstoreV2Bean.BookstoreV2DTO dto = (BookstoreV2Bean.BookstoreV2DTO) item;
        ImageView coverView = (ImageView) holder.findView(R.id.image_cover);
        TextView serialStatusView = (TextView) holder.findView(R.id.text_serial_status);
        ImageView ratingIcon = (ImageView) holder.findView(R.id.image_rating);
        TextView ratingView = (TextView) holder.findView(R.id.text_rating);
        ((TextView) holder.findView(R.id.text_title)).setText(dto.getTitle());
        // The badge shows only for status 1 with a non-empty label, styled by SerialStatusPadding.
        // Any other status hides it.
        if (dto.getSerial_status() != 1) {
            serialStatusView.setVisibility(View.GONE);
        } else {
            String label = TextFormatUtils.getLabelByType(dto.getSerial_status(), serialStatusView.getContext());
            serialStatusView.setText(label);
            serialStatusView.setVisibility(label.isEmpty() ? View.GONE : View.VISIBLE);
            android.support.v4.media.session.a_2.a0(serialStatusView, new SerialStatusPadding());
        }

        String rating = dto.getRating();
        String ratingText;
        // A null or whitespace-only rating hides both text and icon (8 is GONE, 0 VISIBLE); " 9.1
        // " is shown as "9.1".
        if (rating == null) {
            ratingText = "";
        } else {
            ratingText = rating.trim();
        }

        int ratingVisibility = 0;
        if (ratingText.isEmpty()) {
            ratingVisibility = 8;
        }

        ratingView.setText(ratingText);
        ratingView.setVisibility(ratingVisibility);
        ratingIcon.setVisibility(ratingVisibility);
        // The cover is resized to coverWidth by coverHeight, cross-faded with the adapter's
        // factory, and cached on disk in both original and transformed forms.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(coverView).load(dto.getCover());
        GridBookAdapter gridAdapter = this.adapter;
        request.override(gridAdapter.coverWidth, gridAdapter.coverHeight).placeholder(2131755050)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(gridAdapter.imageOptions))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(coverView);
    }
}
