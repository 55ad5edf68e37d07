/*
 * Binds BookstoreV2DTO books into cards that show a cover, title, author and summary, with a read
 * button that reports the tapped book to an OnBestNovelListener. Sizes come from the constructor.
 * The cover card gets the given pixel width and height, and the content area gets a scale fraction
 * of the screen width, both reapplied on every bind. A single cross-fade factory is shared by all
 * cover loads so each cover fades in over its placeholder.
 */
package com.calvotia.read.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.List;

public class HomeBestNovelAdapter extends RViewAdapter<BookstoreV2Bean.BookstoreV2DTO> {

    /**
     * Built once and reused by every bind. Its 300 ms cross-fade with crossfade enabled fades the
     * placeholder out while the cover fades in.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    private final int width;
    private final int height;
    private final int radius;
    /**
     * Fraction of the screen width given to each row's content area.
     */
    private float scale;
    /**
     * Read once from the application context at construction and not updated afterwards.
     */
    private int screenWidth;
    /**
     * Stored only to be read back through getTag.
     */
    private int tag = -1;

    public HomeBestNovelAdapter(List<BookstoreV2Bean.BookstoreV2DTO> books, int width, int height, float scale, int tag) {
        super(books);
        this.width = width;
        this.height = height;
        this.radius = DensityUtils.dip2px(4);
        this.scale = scale;
        this.screenWidth = App.getContext().getResources().getDisplayMetrics().widthPixels;
        this.tag = tag;
        addItemStyles(new ContentViewHolder());
    }

    public void setOnBestNovelListener(final OnBestNovelListener onBestNovelListener) {
        this.onBestNovelListener = onBestNovelListener;
    }

    public int getTag() {
        return tag;
    }

    private OnBestNovelListener onBestNovelListener;

    public interface OnBestNovelListener {
        void onReadClick(BookstoreV2Bean.BookstoreV2DTO novel);
    }

    class ContentViewHolder implements RViewItem<BookstoreV2Bean.BookstoreV2DTO> {

        @Override
        public boolean isItemView(BookstoreV2Bean.BookstoreV2DTO book, int position) {
            return true;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_home_best_novel;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean.BookstoreV2DTO book,
                            int position) {
            TextView tvFree = holder.getView(R.id.tvFree);
            TextView tvDiscount = holder.getView(R.id.tvDiscount);
            ImageView tvDM = holder.getView(R.id.tvDm);
            TextView tvADs = holder.getView(R.id.tvAds);
            ConstraintLayout clContent = holder.getView(R.id.clContent);
            // The params object is edited in place and the width is recomputed on each bind, so a
            // recycled row always gets (int)(screenWidth * scale). For example, 1080 px at scale
            // 0.8 gives 864 px.
            ViewGroup.LayoutParams params = clContent.getLayoutParams();
            params.width = (int) (screenWidth * scale);

            CardView cardView = holder.getView(R.id.cardView);
            // The card is sized to the constructor's exact pixel width and height on every bind,
            // replacing whatever the layout file sets.
            cardView.getLayoutParams().width = width;
            cardView.getLayoutParams().height = height;

            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            TextView tvAuthor = holder.getView(R.id.tvAuthor);
            TextView tvContent = holder.getView(R.id.tvContent);
            TextView tvRead = holder.getView(R.id.tvRead);
            tvContent.setText(book.getSummary());
            tvAuthor.setText(book.getAuthor());
            tvTitle.setText(book.getTitle());

            // ic_max_default_img shows until the cover arrives, and both the fetched and decoded
            // copies are cached on disk.
            Glide.with(ivCover)
                    .load(book.getCover())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_max_default_img))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
            // The lambda captures the bound book, so rebinding a recycled row replaces the
            // listener with one for the new book. The listener field is read at tap time, so a
            // null listener drops the tap.
            tvRead.setOnClickListener(v -> {
                if (onBestNovelListener != null) {
                    onBestNovelListener.onReadClick(book);
                }
            });
        }

        @Override
        public boolean openClick() {
            // Returns false. Taps are reported only through the tvRead listener set in convert.
            return false;
        }
    }

}
