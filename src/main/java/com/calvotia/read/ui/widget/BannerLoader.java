package com.calvotia.read.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.n_2;
import com.bumptech.glide.load.resource.bitmap.h_2;
import com.bumptech.glide.load.resource.bitmap.y_2;
import com.bumptech.glide.request.f_2;
import com.youth.banner.loader.ImageLoader;

import p3.d_2;

public class BannerLoader extends ImageLoader {
    private int radius;
    private int placeholderId;
    private final x3.b_2 drawableCrossFadeFactory;

    public BannerLoader() {
        radius = 12;
        x3.a_2 builder = new x3.a_2(0);
        builder.b = true;
        drawableCrossFadeFactory = builder.a();
        placeholderId = 2131755028;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A radius of zero or less takes this branch, which skips the transform pair; only a
        // positive radius reaches y_2.
        if (radius <= 0) {
            // The path is cast to String, so any other type throws ClassCastException here.
            com.bumptech.glide.d_2.d(imageView).o((String) path)
                    .J_3(new f_2().e().t(placeholderId).i(n_2.a))
                    .U(d_2.c(drawableCrossFadeFactory)).N(imageView);
        } else {
            com.bumptech.glide.d_2.d(imageView).o((String) path)
                    .J_3(new f_2().e().G(new h_2(), new y_2(radius)).t(placeholderId).i(n_2.a))
                    .U(d_2.c(drawableCrossFadeFactory)).N(imageView);
        }
    }

    public BannerLoader(int radius, int placeholderId) {
        this.radius = radius;
        this.placeholderId = placeholderId;
        // This repeats the no-argument constructor's cross-fade setup, so change both together.
        x3.a_2 builder = new x3.a_2(0);
        builder.b = true;
        drawableCrossFadeFactory = builder.a();
    }

}
