/*
 * Binds page beans of type 0 into the adapter_reader_itme3 layout with one fixed arrangement and
 * no scrollType branches. Each bind shows the chapter-end footer below the page content plus
 * ChapterProvider.paddingTop, places the ad container at the bean's adsTop unchanged, and always
 * lets the ContentTextView draw its top. It also repaints the card with the current ReadThemeEnum
 * background, so a theme change shows up as items are rebound.
 */
package com.calvotia.read.ui.reader.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.ui.reader.ContentTextView;
import com.calvotia.read.ui.reader.ReadBean3;
import com.calvotia.read.ui.reader.ReadThemeEnum;
import com.calvotia.read.ui.reader.provider.ChapterProvider;

import java.util.List;

public class VpReader3Adapter extends BaseReadAdapter {

    /**
     * Registers one item style, so only beans with page type 0 are shown.
     */
    public VpReader3Adapter(List<ReadBean3> data) {
        super(data);
        addItemStyles(new ContentViewHolder());

    }

    private class ContentViewHolder implements RViewItem<ReadBean3> {

        @Override
        public boolean isItemView(ReadBean3 readBean, int position) {
            return readBean.getPageType() == 0;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_reader_itme3;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder vh, ReadBean3 id, int position) {
            CardView reContent = vh.getView(R.id.reContent);
             LinearLayout llBg = vh.getView(R.id.llBg);
             ImageView ivLineLeft = vh.getView(R.id.ivLineLeft);
             ImageView ivIcon = vh.getView(R.id.ivIcon);
             ImageView ivLineRight = vh.getView(R.id.ivLineRight);
             TextView tvName = vh.getView(R.id.tvName);
             ContentTextView contentTextView = vh.getView(R.id.contentTextView);
            llBg.setVisibility(id.isChapterEnd() ? View.VISIBLE : View.GONE);
            RelativeLayout flAdView = vh.getView(R.id.flAdView01);
            ImageView ivTask = vh.getView(R.id.ivTask);
            Glide.with(ivTask).load(R.mipmap.liwu).into(ivTask);
            ivTask.setVisibility(adUnlockEnabled ? View.VISIBLE : View.GONE);
            // The lambda captures this bind's bean, so a recycled view reports the chapter it now
            // shows.
            ivTask.setOnClickListener(view -> {
                if (onControlListener != null) {
                    onControlListener.onTaskClick(id.getChapterDetailsBean());
                }
            });
            // Example: pageContentHeight 900 with paddingTop 40 gives a footer top margin of 940.
            if (id.isChapterEnd()) {
                ((FrameLayout.LayoutParams) llBg.getLayoutParams()).topMargin = id.getPageContentHeight() + ChapterProvider.getInstance().paddingTop;
            }

            if (id.isAds()) {
                // flAdsCyView tracks the latest ad container bound, while adMap keeps only the
                // first container stored for each position.
                flAdsCyView = flAdView;
                if(adMap.get(position)==null){
                    adMap.put(position,flAdView);
                }
                ((FrameLayout.LayoutParams) flAdView.getLayoutParams()).topMargin = id.getAdsTop();
            }
            contentTextView.setDrawTop(true);
            // Line colors and the icon are themed only at chapter end, where the footer is
            // visible.
            if (id.isChapterEnd()) {
                ivLineLeft.setBackgroundColor(ReadThemeEnum.getReadTheme().getLineColor());
                ivLineRight.setBackgroundColor(ReadThemeEnum.getReadTheme().getLineColor());
                ivIcon.setImageResource(ReadThemeEnum.getReadTheme().getBookIconRes());
            }
            contentTextView.setPageInfo(id.getPageInfo());
            tvName.setText(id.getChapterDetailsBean().getTitle());
            flAdView.setVisibility(id.isAds() ? View.VISIBLE : View.GONE);
            // getBackgroundColor is passed to ContextCompat.getColor, so the theme supplies a
            // color resource id here, not a color value.
            reContent.setBackgroundColor(ContextCompat.getColor(reContent.getContext(),ReadThemeEnum.getReadTheme().getBackgroundColor()));
            contentTextView.setOnContentTextListener(onContentListener);
        }
    }

}
