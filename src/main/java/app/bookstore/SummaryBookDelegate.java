/*
 * Binds a book to a summary row: row width, cover card size, title, author and summary text, the
 * cover image, and a click on the "more" view.
 */
package app.bookstore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;


import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

public final class SummaryBookDelegate implements ItemDelegate {

    public final SummaryBookAdapter adapter;

    public SummaryBookDelegate(SummaryBookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_summary_book;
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
        TextView firstLabel = holder.findView(R.id.tv_free);
        TextView secondLabel = holder.findView(R.id.tvDiscount);
        ImageView labelIcon = holder.findView(R.id.tvDm);
        TextView thirdLabel = holder.findView(R.id.tv_logout);
        ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) holder.findView(R.id.constraintParent)).getLayoutParams();
        SummaryBookAdapter summaryAdapter = this.adapter;
        // Row width is screen width times the adapter's ratio, truncated: 1080 px at 0.8 gives 864
        // px.
        layoutParams.width = (int) (summaryAdapter.screenWidth * summaryAdapter.screenWidthRatio);
        View cardView = (CardView) holder.findView(R.id.cardView);
        // Card width and height are written straight into its existing layout params from
        // itemWidth and itemHeight.
        cardView.getLayoutParams().width = summaryAdapter.itemWidth;
        cardView.getLayoutParams().height = summaryAdapter.itemHeight;
        ImageView coverView = holder.findView(R.id.image_cover);
        TextView titleView = holder.findView(R.id.text_title);
        TextView authorView = holder.findView(R.id.text_author);
        TextView introView = holder.findView(R.id.text_intro);
        View moreView = (TextView) holder.findView(R.id.text_more);
        introView.setText(dto.getSummary());
        authorView.setText(dto.getAuthor());
        titleView.setText(dto.getTitle());
        // This cover load has no size override, so Glide sizes it from the view. It uses the
        // adapter's cross-fade factory and caches all forms on disk.
        com.bumptech.glide.Glide.with(coverView).load(dto.getCover()).placeholder(2131755081)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(summaryAdapter.imageOptions)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(coverView);
        // Only the "more" view is clickable; the row reports isItemClickable false.
        moreView.setOnClickListener(new ClickDispatcher(14, this, dto));
    }
}
