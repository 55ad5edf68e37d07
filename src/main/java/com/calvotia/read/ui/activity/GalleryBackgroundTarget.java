/*
 * Glide target that puts a loaded drawable into BookDetailsActivity's ivGalleryBg. When the load
 * is cleared, it hands Glide's placeholder to setDrawable.
 */
package com.calvotia.read.ui.activity;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class GalleryBackgroundTarget extends CustomTarget<Drawable> {

    public final BookDetailsActivity activity;

    public GalleryBackgroundTarget(BookDetailsActivity activity) {
        this.activity = activity;
    }

    public final void setDrawable(Drawable drawable) {
        // Clears any bitmap first, then sets the drawable, which may be the null placeholder Glide
        // passes on clear.
        this.activity.ivGalleryBg.setImageBitmap(null);
        this.activity.ivGalleryBg.setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
        Drawable resource = (Drawable) obj;
        AppCompatImageView ivGalleryBg = this.activity.ivGalleryBg;
        // When ivGalleryBg is null, the loaded drawable is dropped without an error.
        if (ivGalleryBg == null) {
            return;
        }
        ivGalleryBg.setImageDrawable(resource);
    }

    /** The load was cleared: shows the placeholder Glide hands back, as setDrawable does. */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
        setDrawable(placeholder);
    }
}
