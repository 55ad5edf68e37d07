/*
 * Lists categories as small rounded image tiles with names, mixed with banner ad rows. Items whose
 * isIs_ad is false use the content style, and items whose flag is true use the ad style. Both
 * styles share the tile width and height computed once from the screen width, so an ad takes the
 * same footprint as a category image. Each ad container is given an AdView only on the first bind
 * of that container.
 */
package com.calvotia.read.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.ClassifyInfoBean;

import java.util.List;

public class ClassifyAdapter extends RViewAdapter<ClassifyInfoBean> {
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    /**
     * Four tiles fit across after DensityUtils.dip2px(40) is taken from the screen width. If that
     * value is 120 on a 1080 px screen, the width is 960 / 4 = 240.
     */
    private final int width =  (App.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(40))/4;
    /**
     * Landscape ratio of 1.65 : 1, so 240 / 1.65 = 145.45, truncated to 145.
     */
    private final int height =  (int) (width/1.65F);
    public ClassifyAdapter(List<ClassifyInfoBean> items) {
        super(items);
        addItemStyles(new ContentViewHolder());
        addItemStyles(new AdViewHolder());
    }


    class ContentViewHolder implements RViewItem<ClassifyInfoBean>{
        @Override
        public boolean openClick() {
            return true;
        }

        @Override
        public boolean isItemView(ClassifyInfoBean item, int position) {
            return !item.isIs_ad();
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_classify;
        }

        @Override
        public void convert(RViewHolder holder, ClassifyInfoBean item, int position) {
            ImageView ivCover = (ImageView) holder.getView(R.id.ivCover);
            TextView tvName = (TextView) holder.getView(R.id.tvName);
            // The image is decoded at the tile size, then center-cropped and given 12 px rounded
            // corners. The 248x150 placeholder shows until the cross-fade.
            Glide.with(ivCover)
                    .load(item.getImage())
                    .override(width,height)
                    .centerCrop()
                    .transform(new CenterCrop(),new RoundedCorners(12))
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img_248x150))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);



            tvName.setText(item.getName());

        }
    }


    class AdViewHolder implements RViewItem<ClassifyInfoBean>{
        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(ClassifyInfoBean item, int position) {
            return item.isIs_ad();
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_classify_ad;
        }
        @Override
        public void convert(RViewHolder holder, ClassifyInfoBean item, int position) {
            FrameLayout adContainer = (FrameLayout) holder.getView(R.id.flAdView);
            // A recycled container already holds its AdView, so a rebind skips creating another
            // view and sending a new request.
            if (adContainer.getChildCount() == 0){
                AdView adView = new AdView(adContainer.getContext());
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                float density = adContainer.getResources().getDisplayMetrics().density;
                // AdSize takes dp, so the pixel tile size is divided by density. For example, 240
                // × 145 px at density 3 becomes 80 × 48 dp.
                adView.setAdSize(new AdSize((int) (width / density), (int) (height / density)));
                adContainer.addView(adView);
                AdRequest adRequest =new AdRequest.Builder().build();
                // The request is sent only after the view has been attached to its container.
                adView.loadAd(adRequest);
            }
        }
    }
}
