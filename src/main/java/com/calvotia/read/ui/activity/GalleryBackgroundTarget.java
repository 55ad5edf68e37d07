package com.calvotia.read.ui.activity;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import target.ImageTarget;
import transition.ImageTransition;

public final class GalleryBackgroundTarget extends ImageTarget {

    public final BookDetailsActivity activity;

    public GalleryBackgroundTarget(BookDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setDrawable(Drawable drawable) {
        // Clears any previous bitmap first, then sets the drawable passed in, which may be null.
        this.activity.ivGalleryBg.setImageBitmap(null);
        this.activity.ivGalleryBg.setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Object obj, ImageTransition transition) {
        Drawable resource = (Drawable) obj;
        AppCompatImageView ivGalleryBg = this.activity.ivGalleryBg;
        // onResourceReady skips the update when ivGalleryBg is null. setDrawable has no such
        // check.
        if (ivGalleryBg == null) {
            return;
        }
        ivGalleryBg.setImageDrawable(resource);
    }
}
