/*
 * Binds a list of BookInfoBean into library cells, choosing one of three row kinds per item: a
 * banner ad, a book cover with title and labels, or an empty-state row. Each RViewItem registered
 * in the constructor decides through isItemView whether it matches an item, and the three
 * conditions never overlap. Cover images and banners share the width and height fields, so ads
 * fill the same cell size as books. The ad row stores the current AdView and its frame in adapter
 * fields and parks each replaced banner in earlierAdViews. The owner must call destroy() to
 * release every banner.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calvotia.common.language.LanguageHelper;
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LibraryAdapter extends RViewAdapter<BookInfoBean> {

    /**
     * Shared by all cover loads: a 300 ms fade in which the placeholder fades out while the cover
     * fades in.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    /**
     * Cell width in pixels: screen width minus 60dp, split three ways. For example, on a 1080 px
     * screen where 60dp is 180 px, this gives (1080 - 180) / 3 = 300.
     */
    private final int width = (App.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(60)) / 3;
    /**
     * Height keeps roughly a 3:4 cell, so a width of 300 gives (int) 399.0 = 399.
     */
    private final int height = (int) (width * 1.33f);

    /**
     * Frame of the ad row bound most recently; each bind of an ad row overwrites it.
     */
    private FrameLayout flAdView;
    /**
     * Banner created by the latest ad bind; earlier ones move to earlierAdViews when a new one
     * replaces them.
     */
    private AdView adView;
    /**
     * Banners that were replaced but may still sit in recycled frames, kept only so destroy() can
     * release them.
     */
    private final List<AdView> earlierAdViews = new ArrayList<>();

    public LibraryAdapter(List<BookInfoBean> datas) {
        super(datas);
        addItemStyles(new AdViewHolder());
        addItemStyles(new RecommendViewHolder());
        addItemStyles(new EmptyViewHolder());
    }

    /**
     * Removes each banner from its frame before destroying it. Afterwards the frames are empty, so a
     * later bind builds a fresh AdView. Nulling the field makes a second call do nothing.
     */
    public void destroy() {
        // A banner must leave its parent before being destroyed, so no frame keeps showing a dead
        // view.
        for (AdView view : earlierAdViews) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
        earlierAdViews.clear();
        // The current banner is not in earlierAdViews, so the last bound frame is emptied here to
        // detach it.
        if (flAdView != null) {
            flAdView.removeAllViews();
        }

        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    class AdViewHolder implements RViewItem<BookInfoBean> {

        @Override
        public boolean isItemView(BookInfoBean item, int position) {
            // An ad row is a type-2 item flagged as an ad; unflagged type-2 items go to
            // RecommendViewHolder.
            return item.getViewType() == 2 && item.isIs_ad();
        }

        @Override
        public void convert(RViewHolder holder, BookInfoBean bookInfoBean, int position) {
            flAdView = holder.getView(R.id.flAdView);

            // A recycled frame that already holds a banner is left as is, so rebinding does not
            // build or request a new ad. An empty frame always gets a new banner.
            if (flAdView.getChildCount() == 0) {
                if (adView != null) {
                    // Keep the banner being replaced, since it may still be attached to another
                    // frame, so destroy() can reach it.
                    earlierAdViews.add(adView);
                }
                adView = new AdView(flAdView.getContext().getApplicationContext());
                adView.setAdUnitId("YOUR_AD_UNIT_ID");
                float density = flAdView.getResources().getDisplayMetrics().density;
                // AdSize takes dp, so the pixel cell size is divided by density. At density 3.0,
                // 300 x 399 px becomes 100 x 133 dp (both truncated).
                AdSize adSize = new AdSize((int) (width / density), (int) (height / density));
                adView.setAdSize(adSize);
                // The banner is attached before loadAd so it has a parent when the ad arrives.
                flAdView.addView(adView);

                // Request for Ads
                AdRequest adRequest = new AdRequest.Builder().build();

                // Load ads into Banner Ads
                adView.loadAd(adRequest);
            }
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_library_ad;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    class RecommendViewHolder implements RViewItem<BookInfoBean> {

        @Override
        public boolean isItemView(BookInfoBean item, int position) {
            return item.getViewType() == 2 && !item.isIs_ad();
        }

        @Override
        public void convert(RViewHolder holder, BookInfoBean novel, int position) {
            TextView tvFree = holder.getView(R.id.tvFree);
            TextView tvDiscount = holder.getView(R.id.tvDiscount);
            TextView tvAds = holder.getView(R.id.tvAds);
            ImageView tvDm = holder.getView(R.id.tvDm);
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvDes = holder.getView(R.id.tvDes);
            TextView tvRecommendLabel = holder.getView(R.id.tvRecommendLabel);
            ImageView ivUpdateLabel = holder.getView(R.id.ivUpdateLabel);

            // A missing novel resets the title and cover instead of leaving a recycled row's old
            // values.
            if (novel.getNovel() != null) {
                tvDes.setText(novel.getNovel().getTitle());

                // override decodes the cover at the cell size instead of full size.
                // DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
                Glide.with(ivCover)
                        .load(novel.getNovel().getCover())
                        .override(width, height)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_150_200_default_img))
                        .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivCover);
            } else {
                tvDes.setText("");
                // Cancels any request still pending on this reused view, so a late image from an
                // earlier item cannot land after the placeholder is set.
                Glide.with(ivCover).clear(ivCover);
                ivCover.setImageResource(R.mipmap.ic_150_200_default_img);
            }

            // The recommend label wins: a recommended book never shows the update badge, even with
            // an unread new chapter.
            if (novel.isIs_recommend()) {
                tvRecommendLabel.setVisibility(View.VISIBLE);
                ivUpdateLabel.setVisibility(View.GONE);
            } else {
                tvRecommendLabel.setVisibility(View.GONE);

                if (novel.isLastest_serialized_chapter_unread()) {
                    String currentLanguageType = LanguageHelper.getInstance().getCurrentLanguageType();

                    ivUpdateLabel.setVisibility(View.VISIBLE);
                    // Only "es" and "fr" have their own badge image; any other language, including
                    // null, uses the default one.
                    if ("es".equals(currentLanguageType)) {
                        ivUpdateLabel.setImageResource(R.mipmap.icon_book_update_label_es);
                    } else if ("fr".equals(currentLanguageType)) {
                        ivUpdateLabel.setImageResource(R.mipmap.icon_book_update_label_fr);
                    } else {
                        ivUpdateLabel.setImageResource(R.mipmap.icon_book_update_label);
                    }
                } else {
                    ivUpdateLabel.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_library_book_recommend;
        }

        @Override
        public boolean openClick() {
            return true;
        }
    }

    class EmptyViewHolder implements RViewItem<BookInfoBean> {

        @Override
        public boolean isItemView(BookInfoBean item, int position) {
            // Type-4 items use a fixed layout with nothing to bind.
            return item.getViewType() == 4;
        }

        @Override
        public void convert(RViewHolder holder, BookInfoBean bookInfoBean, int position) {

        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_reward_no_center;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

}
