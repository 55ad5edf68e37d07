/*
 * Shows a ranked strip of book covers with titles, where the rank label's number and background
 * depend on the adapter position. The cover decode size is fixed at 90 by 120 dip in the
 * constructor. This adapter has no click listener of its own, and unlike the others in this
 * package its item style returns true from openClick.
 */
package com.calvotia.read.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.List;

public class HotWerewolfAdapter extends RViewAdapter<BookstoreV2Bean.BookstoreV2DTO> {

    /**
     * Shared 300 ms cross-fade for cover loads.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    private int width;
    private int height;
    /**
     * Read only through getTag.
     */
    private int tag;

    public HotWerewolfAdapter(List<BookstoreV2Bean.BookstoreV2DTO> list, int tag) {
        super(list);
        // A fixed 3:4 cover size, independent of the screen width.
        width = DensityUtils.dip2px(90);
        height = DensityUtils.dip2px(120);
        this.tag = tag;
        addItemStyles(new ContentViewHolder());
    }

    public int getTag() {
        return tag;
    }

    /**
     * Positions 0, 1 and 2 each get their own background, and every other value, negative ones
     * included, falls through to the shared default; for example, position 5 gets were_other_bg.
     */
    private int getRankingBg(int position) {
        if (position == 0) {
            return R.mipmap.were_one_bg;
        } else if (position == 1) {
            return R.mipmap.were_two_bg;
        } else if (position == 2) {
            return R.mipmap.were_three_bg;
        } else {
            return R.mipmap.were_other_bg;
        }
    }

    class ContentViewHolder implements RViewItem<BookstoreV2Bean.BookstoreV2DTO> {

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean.BookstoreV2DTO bean, int position) {
            TextView tvFree = holder.getView(R.id.tvFree);
            TextView tvDiscount = holder.getView(R.id.tvDiscount);
            ImageView tvDm = holder.getView(R.id.tvDm);
            TextView tvAds = holder.getView(R.id.tvAds);
            TextView tvRanking = holder.getView(R.id.tvRanking);
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvTitle = holder.getView(R.id.tvTitle);

            tvTitle.setText(bean.getTitle());
            // Position 0 is shown as rank "1".
            tvRanking.setText("" + (position + 1));
            // The background is set again on every bind, so a recycled view never keeps a
            // top-three background at a lower rank.
            tvRanking.setBackgroundResource(getRankingBg(position));

            RequestOptions requestOptions = new RequestOptions();
            // Decodes at the fixed size and caches both source and resized data on disk.
            Glide.with(ivCover)
                    .load(bean.getCover())
                    .override(width, height)
                    .apply(requestOptions.placeholder(R.mipmap.ic_150_200_default_img))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);

        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_hot_werewolf_item;
        }

        @Override
        public boolean isItemView(BookstoreV2Bean.BookstoreV2DTO bean, int position) {
            return true;
        }

        @Override
        public boolean openClick() {
            return true;
        }
    }

}
