/*
 * Shows a row of cover cards for a trending book list, numbering each card by its adapter position
 * and sending card taps to a listener. The constructor derives one card size from the screen width
 * and registers ContentViewHolder as the only item style. convert reuses that size for both the
 * card width and the Glide decode size, so every card and its image share the same dimensions. The
 * listener may be set or replaced at any time, because clicks read the field only when they
 * happen.
 */
package com.calvotia.read.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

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

public class CalvotiaTrendingAdapter extends RViewAdapter<BookstoreV2Bean.BookstoreV2DTO> {

    /**
     * Shared by every bind, so all covers fade in over 300 ms. With cross-fade enabled, the
     * placeholder fades out while the loaded image fades in.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    private final int width;
    private final int height;
    /**
     * Read only through getTag; nothing else in this class uses it.
     */
    private int tag;

    /**
     * May stay null, in which case card taps do nothing.
     */
    private OnTrendingListener onTrendingListener;

    public CalvotiaTrendingAdapter(List<BookstoreV2Bean.BookstoreV2DTO> list, int tag) {
        super(list);
        int screenWidth = App.getContext().getResources().getDisplayMetrics().widthPixels;
        // The screen width minus 45 dip is split by 2.3, so two cards and part of a third fit
        // across the screen. For example, a 1080 px screen where dip2px(45) is 135 gives (1080 -
        // 135) / 2.3 = 410.8, which truncates to 410.
        width = (int) ((screenWidth - DensityUtils.dip2px(45)) / 2.3f);
        // Keeps a 3:4-like cover ratio; 410 * 1.33 = 545.3 truncates to 545.
        height = (int) (width * 1.33f);
        this.tag = tag;
        addItemStyles(new ContentViewHolder());
    }

    public int getTag() {
        return tag;
    }

    public void setOnTrendingListener(OnTrendingListener onTrendingListener) {
        this.onTrendingListener = onTrendingListener;
    }

    public interface OnTrendingListener {
        void onItemTrendingClick(BookstoreV2Bean.BookstoreV2DTO bean);
    }

    class ContentViewHolder implements RViewItem<BookstoreV2Bean.BookstoreV2DTO> {

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean.BookstoreV2DTO bean, int position) {
            TextView tvFree = holder.getView(R.id.tvFree);
            TextView tvDiscount = holder.getView(R.id.tvDiscount);
            ImageView tvDm = holder.getView(R.id.tvDm);
            TextView tvAds = holder.getView(R.id.tvAds);
            ConstraintLayout clContent = holder.getView(R.id.clContent);
            // Mutates the existing layout params instead of setting new ones; this works because
            // it happens during bind, before the row is laid out.
            clContent.getLayoutParams().width = width;
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvNumber = holder.getView(R.id.tvNumber);
            TextView tvTitle = holder.getView(R.id.tvTitle);

            RequestOptions requestOptions = new RequestOptions();
            // Decodes the image at exactly width x height and keeps both source and resized data
            // in the disk cache, so images shown again skip the download and the resize.
            Glide.with(ivCover)
                    .load(bean.getCover())
                    .override(width, height)
                    .apply(requestOptions.placeholder(R.mipmap.ic_150_200_default_img))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);

            // Numbers come from the adapter position, so the first item shows "1".
            tvNumber.setText("" + (position + 1));
            tvTitle.setText(bean.getTitle());

            // The lambda captures this bind's bean, so a recycled view always reports the item it
            // was last bound to.
            clContent.setOnClickListener(view -> {
                if (onTrendingListener != null) {
                    onTrendingListener.onItemTrendingClick(bean);
                }
            });

        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_trending;
        }

        @Override
        public boolean isItemView(BookstoreV2Bean.BookstoreV2DTO bean, int position) {
            // Matches every item, so ContentViewHolder handles the whole list.
            return true;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

}
