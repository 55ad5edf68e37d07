/*
 * Shows reading-history records, binding each BookReadRecordBean with one of two styles chosen by
 * its view type. Type 2 gives a record card with cover, title and last-read time; type 4 gives an
 * empty-state row. Both styles report to the optional OnReadRecordListener. The empty row's button
 * calls onGoDiscoverClick, and a record card calls onReadRecordItemClick with the whole record. A
 * list holding only a type 4 bean therefore shows the no-history placeholder.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookReadRecordBean;
import com.calvotia.read.utils.NumberUtils;

import java.util.List;

public class BookReadRecordAdapter extends RViewAdapter<BookReadRecordBean> {
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    private OnReadRecordListener onReadRecordListener;
    /**
     * Same cover sizing as BookListAdapter: (screen width - dip2px(60)) / 3, with height at 1.33 ×
     * width. For example, it is 300 × 399 when the subtraction leaves 900 px.
     */
    private int width = (App.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(60)) / 3;
    private int height = (int) (width * 1.33F);

    public BookReadRecordAdapter(List<BookReadRecordBean> items) {
        super(items);
        addItemStyles(new ContentViewHolder());
        addItemStyles(new EmptyViewHolder());
    }

    public void setOnReadRecordListener(OnReadRecordListener onReadRecordListener) {
        this.onReadRecordListener = onReadRecordListener;
    }

    /**
     * Callbacks for the two row kinds; each call is skipped while no listener is set.
     */
    public interface OnReadRecordListener {
        void onGoDiscoverClick();

        void onReadRecordItemClick(BookReadRecordBean item);
    }

    class EmptyViewHolder implements RViewItem<BookReadRecordBean> {
        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(BookReadRecordBean item, int position) {
            // Marker value 4 selects the empty-state layout. It must differ from the content
            // style's 2 so that only one style claims each row.
            return item.getViewType() == 4;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_book_read_empty;
        }

        @Override
        public void convert(RViewHolder holder, BookReadRecordBean item, int position) {
            TextView tvEmpty = (TextView) holder.getView(R.id.tv_empty);
            tvEmpty.setText(R.string.no_reading_history);
            TextView tvGo = (TextView) holder.getView(R.id.tvGo);
            // adapter_book_read_empty is also inflated by other adapters in this package, which
            // bind nothing in it. This style alone fills in the text, shows tvGo and gives it its
            // background.
            tvGo.setVisibility(View.VISIBLE);
            tvGo.setBackground(ContextCompat.getDrawable(tvGo.getContext(),R.drawable.r45_fe12a4_storke_bg));
          // The button carries the discover click, not the whole row.
          tvGo.setOnClickListener(v->{
              if (onReadRecordListener != null) {
                  onReadRecordListener.onGoDiscoverClick();
              }
          });
        }
    }

    class ContentViewHolder implements RViewItem<BookReadRecordBean> {
        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(BookReadRecordBean item, int position) {
            return item.getViewType() == 2;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_book_read_record;
        }

        @Override
        public void convert(RViewHolder holder, BookReadRecordBean item, int position) {
            TextView tvFree = (TextView) holder.getView(R.id.tvFree);
            TextView tvDiscount = (TextView) holder.getView(R.id.tvDiscount);
            ImageView tvDm = (ImageView) holder.getView(R.id.tvDm);
            TextView tvAds = (TextView) holder.getView(R.id.tvAds);
            ImageView ivCover = (ImageView) holder.getView(R.id.ivCover);
            TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
            TextView tvTime = (TextView) holder.getView(R.id.tvTime);
            // Cover, title and time are bound only when a novel is attached, and cleared otherwise.
            // The click below is wired either way and passes the whole record.
            if (item.getNovel() != null) {
                Glide.with(ivCover).load(item.getNovel().getCover()).override(width, height).placeholder(R.mipmap.ic_150_200_default_img).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCover);
                tvTitle.setText(item.getNovel().getTitle());
                // Read time comes from the record's latest_read_at, not from the novel.
                tvTime.setText(NumberUtils.toReadTimeFormat(tvTime.getContext(), item.getLatest_read_at()));
            } else {
                // Clearing cancels any load still running for a recycled view, so a late image
                // from the previous record cannot overwrite the placeholder set next.
                Glide.with(ivCover).clear(ivCover);
                ivCover.setImageResource(R.mipmap.ic_150_200_default_img);
                tvTitle.setText(null);
                tvTime.setText(null);
            }

            // Set on every bind so the reused row's click carries the record it currently shows.
            holder.getConvertView().setOnClickListener(v -> {
                if (onReadRecordListener != null) {
                    onReadRecordListener.onReadRecordItemClick(item);
                }
            });
        }
    }

}
