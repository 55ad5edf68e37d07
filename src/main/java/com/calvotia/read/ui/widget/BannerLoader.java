/*
 * Loads banner images into ImageViews through Glide for the banner library's image-loader
 * callback. Each load center-crops, caches on disk, shows the placeholder resource until the image
 * arrives, then cross-fades it in. A positive radius also rounds the corners.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.youth.banner.loader.ImageLoader;

public class BannerLoader extends ImageLoader {
    private int radius;
    private int placeholderId;
    /**
     * Built once in each constructor and reused by every request, so all loads share one fade
     * setup.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory;

    public BannerLoader() {
        // With the default of 12, this loader always takes the rounded-corner branch.
        radius = 12;
        drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        placeholderId = 2131755028;
    }

    /**
     * The path must be a String; any other type fails the cast before Glide starts.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A radius of zero or less takes this branch, which skips the transform pair; only a
        // positive radius reaches RoundedCorners.
        if (radius <= 0) {
            Glide.with(imageView).load((String) path)
                    .apply(new RequestOptions().centerCrop().placeholder(placeholderId).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory)).into(imageView);
        } else {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap
            // and land on the visible edges.
            Glide.with(imageView).load((String) path)
                    .apply(new RequestOptions().centerCrop().transform(new CenterCrop(), new RoundedCorners(radius)).placeholder(placeholderId).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory)).into(imageView);
        }
    }

    /**
     * Passing 0 or less here gives square corners.
     */
    public BannerLoader(int radius, int placeholderId) {
        this.radius = radius;
        this.placeholderId = placeholderId;
        drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
    }

}
