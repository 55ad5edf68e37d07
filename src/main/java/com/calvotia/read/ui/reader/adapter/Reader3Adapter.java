/*
 * Binds reader pages into the adapter_reader_itme layout, handling only beans whose page type is
 * 0. Each bind fills the ContentTextView with the bean's page info, then sizes and places views by
 * the inherited scrollType. When scrollType is 0 the card gets a fixed height from
 * ChapterProvider.visibleHeight and the page index is reported; otherwise the card fills its
 * parent and the chapter title row is shown. The chapter-end footer and the ad container are
 * placed by top margins built from bean values and ChapterProvider.paddingTop.
 * ChapterProvider.initConfig should therefore run before binding, since visibleHeight stays 0
 * until then.
 */
package com.calvotia.read.ui.reader.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.ui.reader.ContentTextView;
import com.calvotia.read.ui.reader.ReadBean3;
import com.calvotia.read.ui.reader.ReadThemeEnum;
import com.calvotia.read.ui.reader.provider.ChapterProvider;

import java.util.List;

/**
 * 内容模式
 */
public class Reader3Adapter extends BaseReadAdapter {

    /**
     * Registers one item style, so beans with any page type other than 0 match no style in this
     * adapter.
     */
    public Reader3Adapter(List<ReadBean3> data) {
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
            return R.layout.adapter_reader_itme;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        /**
         * Runs on every bind of a recycled holder, so each visibility, margin and listener is set
         * again on both branches rather than only when a flag is true.
         */
        @Override
        public void convert(RViewHolder vh, ReadBean3 id, int position) {
            CardView reContent = vh.getView(R.id.reContent);
            LinearLayout llBg = vh.getView(R.id.llBg);
            ImageView ivLineLeft = vh.getView(R.id.ivLineLeft);
            ImageView ivIcon = vh.getView(R.id.ivIcon);
            ImageView ivLineRight = vh.getView(R.id.ivLineRight);
            TextView tvName = vh.getView(R.id.tvName);
            RelativeLayout reTitle = vh.getView(R.id.reTitle);
            ContentTextView contentTextView = vh.getView(R.id.contentTextView);
            contentTextView.setPageInfo(id.getPageInfo());
            llBg.setVisibility(id.isChapterEnd() ? View.VISIBLE : View.GONE);
            RelativeLayout flAdView = vh.getView(R.id.flAdView01);
            ImageView ivTask = vh.getView(R.id.ivTask);
            Glide.with(ivTask).load(R.mipmap.liwu).into(ivTask);
            ivTask.setVisibility(adUnlockEnabled ? View.VISIBLE : View.GONE);
            // The lambda captures the bean of this bind, so a recycled view reports the chapter it
            // currently shows.
            ivTask.setOnClickListener(view -> {
                if (onControlListener != null) {
                    onControlListener.onTaskClick(id.getChapterDetailsBean());
                }
            });


            if (id.isChapterEnd()) {
                // Example: a pageContentHeight of 900 with paddingTop 40 puts the footer at 940
                // when scrollType is not 0, and at 900 when it is 0.
                if (scrollType != 0) {
                    ((FrameLayout.LayoutParams) llBg.getLayoutParams()).topMargin = id.getPageContentHeight() + ChapterProvider.getInstance().paddingTop;
                } else {
                    ((FrameLayout.LayoutParams) llBg.getLayoutParams()).topMargin = id.getPageContentHeight();
                }

            }

            if (id.isAds()) {
                // flAdsCyView always ends up as the last ad container bound, while adMap keeps the
                // first container recorded for each position and ignores later ones.
                flAdsCyView = flAdView;
                if(adMap.get(position)==null){
                    adMap.put(position,flAdView);
                }
                // In mode 0 the padding is taken off: adsTop 600 with paddingTop 40 gives a margin
                // of 560, while other modes use 600 as is.
                if (scrollType == 0) {
                    ((FrameLayout.LayoutParams) flAdView.getLayoutParams()).topMargin = id.getAdsTop() - ChapterProvider.getInstance().paddingTop;
                } else {
                    ((FrameLayout.LayoutParams) flAdView.getLayoutParams()).topMargin = id.getAdsTop();
                }
            }

            if (scrollType == 0) {
                // Example: visibleHeight 1800 and noVHeight 200 give 1640 for the first chapter,
                // which adds paddingTop 40, and 1600 for every other page.
                if (id.isFirstChapter()) {
                    reContent.getLayoutParams().height = ChapterProvider.getInstance().visibleHeight - id.getNoVHeight() + ChapterProvider.getInstance().paddingTop;
                } else {
                    reContent.getLayoutParams().height = ChapterProvider.getInstance().visibleHeight - id.getNoVHeight();
                }
                contentTextView.setDrawTop(false);
                // The page change listener is called from binding, and only in mode 0.
                if(onChangePageListener!=null){
                    onChangePageListener.onChangePage(id.getPageIndex(),id.getTotalPageCount());
                }
            } else {
                reContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                contentTextView.setDrawTop( true);
            }

            if (id.isChapterEnd()) {
                ivLineLeft.setBackgroundColor(ReadThemeEnum.getReadTheme().getLineColor());
                ivLineRight.setBackgroundColor(ReadThemeEnum.getReadTheme().getLineColor());
                ivIcon.setImageResource(ReadThemeEnum.getReadTheme().getBookIconRes());
            }

            // The title row is hidden in mode 0 and shown in every other mode.
            reTitle.setVisibility(scrollType==0? View.GONE:View.VISIBLE);
            tvName.setText(id.getChapterDetailsBean().getTitle());
            flAdView.setVisibility(id.isAds() ? View.VISIBLE : View.GONE);
            contentTextView.setOnContentTextListener(onContentListener);
        }
    }

}
