/*
 * Binds reading-record rows for BookstoreMultiAdapter in one of two modes chosen by viewType. Mode
 * 0 shows a read book with its cover, title and a relative last-read time. Any other mode shows a
 * more-records row with a flip button. matches selects records by their own view type: 2 for mode
 * 0 and 4 otherwise. Cover size and the cross-fade value come from the owning adapter.
 */
package app.bookstore;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookReadRecordBean;
import com.calvotia.read.ui.store.third.DispatchClickListener;
import com.calvotia.read.utils.NumberFormatUtils;

import app.clicks.ActionClickListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

import java.text.DecimalFormat;

public final class ReadRecordBinder implements ItemDelegate {

    /**
     * Supplies columnWidth, itemHeight and itemDecoration for the mode-0 cover load.
     */
    public final BookstoreMultiAdapter owner;

    /**
     * 0 selects the book-row mode, and every other value selects the more-records mode, alike in
     * bindItem, matches and getLayoutRes.
     */
    public final int viewType;



    @Override
    public final void bindItem(ItemHolder itemViewHolder, Object obj, int i) {
        switch (this.viewType){
            case 0: {
                BookReadRecordBean bookReadRecordBean = (BookReadRecordBean) obj;
                TextView typeText = (TextView) itemViewHolder.findView(R.id.bookstore_channel_type_text);
                TextView moreText = (TextView) itemViewHolder.findView(R.id.bookstore_board_detail_more_text);
                ImageView moreIcon = (ImageView) itemViewHolder.findView(R.id.bookstore_board_detail_more_icon);
                TextView hotText = (TextView) itemViewHolder.findView(R.id.bookstore_channel_hot);
                ImageView coverImage = (ImageView) itemViewHolder.findView(R.id.bookstore_book_item_img);
                TextView titleText = (TextView) itemViewHolder.findView(R.id.bookstore_book_item_title);
                TextView updateTimeText = (TextView) itemViewHolder.findView(R.id.bookinfo_update_time);
                // A record without a novel skips the cover, title and time, so those views keep
                // whatever a recycled holder last showed; the click listener is still set.
                if (bookReadRecordBean.getNovel() != null) {
                    // The cover is resized to the owner's columnWidth and itemHeight, and the
                    // owner's itemDecoration value is passed to withCrossFade.
                    RequestBuilder request = Glide.with(coverImage).load(bookReadRecordBean.getNovel().getCover());
                    BookstoreMultiAdapter component = this.owner;
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.override(component.columnWidth, component.itemHeight))
                            .error(R.mipmap.default_error)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(component.itemDecoration))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(coverImage);
                    titleText.setText(bookReadRecordBean.getNovel().getTitle());
                    // Relative time since the record was last updated, in seconds
                    Context context = updateTimeText.getContext();
                    long updatedAt = bookReadRecordBean.getLatest_read_at();
                    DecimalFormat decimalFormat = NumberFormatUtils.DECIMAL_FORMAT;
                    // This compares wall-clock seconds with getLatest_read_at(), so it must be
                    // in epoch seconds. A timestamp in the future gives a negative value and lands
                    // in the first branch.
                    long elapsed = System.currentTimeMillis() / 1000L - updatedAt;
                    String readTime;
                    // Buckets use fixed second counts: under 60 is just now, then minutes under
                    // 3600, hours under 86400, days under 2678400 (31 days), and months from
                    // there. Counts are floored by integer division.
                    if (elapsed < 60L) {
                        readTime = context.getString(R.string.just_now);
                    } else if (elapsed >= 60L && elapsed < 3600L) {
                        // For 150 seconds elapsed, 150 / 60 gives 2 and the plural string; 60 to
                        // 119 seconds give 1 and the singular string.
                        long count = elapsed / 60L;
                        readTime = count == 1L ? count + " " + context.getString(R.string.minute_ago)
                                : count + " " + context.getString(R.string.minutes_ago);
                    } else if (elapsed >= 3600L && elapsed < 86400L) {
                        long count = elapsed / 3600L;
                        readTime = count == 1L ? count + " " + context.getString(R.string.hour_ago)
                                : count + " " + context.getString(R.string.hours_ago);
                    } else if (elapsed >= 86400L && elapsed < 2678400L) {
                        long count = elapsed / 86400L;
                        readTime = count == 1L ? count + " " + context.getString(R.string.day_ago)
                                : count + " " + context.getString(R.string.days_ago);
                    } else if (elapsed >= 2678400L && elapsed < 32140800L) {
                        long count = elapsed / 2678400L;
                        readTime = count == 1L ? count + " " + context.getString(R.string.month_ago)
                                : count + " " + context.getString(R.string.months_ago);
                    } else {
                        // Past twelve months the count still divides by 31 days and always uses
                        // the plural string: 400 days is 34560000 seconds, which shows 12.
                        readTime = elapsed / 2678400L + " " + context.getString(R.string.months_ago);
                    }
                    updateTimeText.setText(readTime);
                }
                // Action code 11 with the record, set even when the record has no novel.
                itemViewHolder.itemView.setOnClickListener(new ActionClickListener(11, this, bookReadRecordBean));
                return;
            }
            default: {
                BookReadRecordBean bookReadRecordBean = (BookReadRecordBean) obj;
                ((TextView) itemViewHolder.findView(R.id.read_record_more)).setText(R.string.read_record_more);
                TextView moreButton = itemViewHolder.findView(R.id.tv_flip);
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setBackground(moreButton.getContext().getDrawable(2131231477));
                // The flip button's listener receives this binder and the code 5; the record
                // itself is not passed.
                moreButton.setOnClickListener(new DispatchClickListener(this, 5));
                return;
            }
        }


    }


    @Override
    public final boolean matches(Object obj) {
        switch (this.viewType){
            case 0:
                // The cast throws ClassCastException for non-null items of other classes, so every
                // item offered to this binder must be a BookReadRecordBean.
                return ((BookReadRecordBean) obj).getViewType() == 2;
            default:
                return ((BookReadRecordBean) obj).getViewType() == 4;
        }

    }

    @Override
    public final int getLayoutRes() {
        // The layout follows the same viewType split as bindItem, so each mode inflates the views
        // it then looks up.
        switch (this.viewType){
            case 0:
                return R.layout.bookstore_book_item_layout;
            default:
                return R.layout.bookstore_chanel_type_layout;
        }
    }

    @Override
    public final boolean isItemClickable() {
        switch (this.viewType){
            case 0:
                return false;
            default:
                return false;
        }
    }

    public ReadRecordBinder(BookstoreMultiAdapter owner, int  viewType) {
        this.viewType = viewType;

        this.owner = owner;
    }
}
