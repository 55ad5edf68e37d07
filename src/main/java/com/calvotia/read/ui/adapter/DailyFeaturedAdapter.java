/*
 * Shows daily featured books as cards with cover, title, summary, read count and a horizontal
 * strip of tags. Each card's tag strip is a nested RecyclerView. It is driven by a
 * DailyFeaturedTagsAdapter built from the item's tags and the card's position.
 */
package com.calvotia.read.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.DailyFeaturedBean;
import com.calvotia.read.utils.NumberUtils;

import java.util.List;

public class DailyFeaturedAdapter extends RViewAdapter<DailyFeaturedBean> {
    public DailyFeaturedAdapter(List<DailyFeaturedBean> items) {
        super(items);
        addItemStyles(new ContentViewHolder());
    }

    class ContentViewHolder implements RViewItem<DailyFeaturedBean> {
        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(DailyFeaturedBean item, int position) {
            return true;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_daily_featured;
        }

        @Override
        public void convert(RViewHolder holder, DailyFeaturedBean item, int position) {
            ImageView ivCover = (ImageView) holder.getView(R.id.ivCover);
            TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
            TextView tvContent = (TextView) holder.getView(R.id.tvContent);
            TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
            TextView tvReadNum = (TextView) holder.getView(R.id.tvReadNum);
            RecyclerView rvTags = (RecyclerView) holder.getView(R.id.rvTags);
            // The layout manager is attached only once per nested RecyclerView, so a recycled card
            // keeps the one it already has.
            if (rvTags.getLayoutManager() ==null){
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rvTags.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTags.setLayoutManager(linearLayoutManager);
            }
            // A fresh tags adapter is created and set on every bind. It replaces whatever adapter
            // the recycled card held, so the strip always matches this item's tags.
            DailyFeaturedTagsAdapter dailyFeaturedAdapter = new DailyFeaturedTagsAdapter(item.getTags(),position);
            rvTags.setAdapter(dailyFeaturedAdapter);
            // Loaded at the view's own size with no placeholder or cross-fade, unlike the other
            // cover lists in this package.
            Glide.with(ivCover).load(item.getCover()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCover);
            tvTitle.setText(item.getTitle());
            tvContent.setText(item.getSummary());
            // NumberUtils.toReadNum turns the raw read count into display text.
            tvReadNum.setText(NumberUtils.toReadNum(item.getRead_num()));

        }
    }
}
