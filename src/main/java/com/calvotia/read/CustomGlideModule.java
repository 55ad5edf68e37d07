package com.calvotia.read;

import android.content.Context;

import androidx.core.view.E0_2;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.p_2;
import com.bumptech.glide.request.i_2;

import decode.DecodeOptions;

import checks.Preconditions;

import imageloader.BaseGlideModule;

public class CustomGlideModule extends BaseGlideModule {

    @Override
    public final void applyOptions(Context context, e_2 builder) {
        com.bumptech.glide.request.a_2 baseOptions = new i_2();
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        Preconditions.checkNotNull(format);
        // The format is set under two option keys. RGB_565 stores 2 bytes per pixel instead of 4,
        // so a 1000×1000 bitmap takes 2 MB rather than 4 MB.
        i_2 options = (i_2) baseOptions
                .C(p_2.f, format)
                .C(DecodeOptions.DECODE_FORMAT, format);
        builder.m = new E0_2(options);
    }
}
