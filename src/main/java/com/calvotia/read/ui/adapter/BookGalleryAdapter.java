/*
 * Displays book covers in a gallery. Every card has the same size, derived from the screen width,
 * shows a free badge when the book is free, and gets its cover cross-faded in through Glide.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.ui.widget.CustomImageView;

import java.util.List;

/**
 * 图库
 */
public class BookGalleryAdapter extends RViewAdapter<BookGalleryBean> {

    /**
     * One 300 ms cross-fade factory reused across all cover loads.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory =
            new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    private final int width;
    private final int height;

    public BookGalleryAdapter(List<BookGalleryBean> list, int itemCount, int lineSpacing) {
        super(list);
        // Integer division happens first: on a 1080-pixel-wide screen, 1080/4 is 270, times 2 is
        // 540, plus 60 is 600; the height is then 600 × 1.33 = 798 after truncation.
        width = App.getContext().getResources().getDisplayMetrics().widthPixels / 4 * 2 + 60;
        height = (int) (width * 1.33f);
        addItemStyles(new ContentViewHolder());
    }

    class ContentViewHolder implements RViewItem<BookGalleryBean> {

        @Override
        public boolean isItemView(BookGalleryBean bean, int position) {
            return true;
        }

        @Override
        public void convert(RViewHolder holder, BookGalleryBean bean, int position) {
            TextView tvFree = holder.getView(R.id.tvFree);
            CardView cardView = holder.getView(R.id.cardView);
            CustomImageView ivCover = holder.getView(R.id.ivCover);
            // The card's existing layout params are changed in place, so each recycled card keeps
            // the fixed size.
            cardView.getLayoutParams().width = width;
            cardView.getLayoutParams().height = height;
            tvFree.setVisibility(bean.isFree() ? View.VISIBLE : View.GONE);

            // The placeholder shows until the cover arrives and then fades into it; ALL caches
            // both the source and the decoded images on disk.
            Glide.with(ivCover)
                    .load(bean.getCover())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_default_img_225x300))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_book_gallery;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }
}
