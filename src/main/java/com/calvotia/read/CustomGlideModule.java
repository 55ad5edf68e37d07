/*
 * Glide module that sets app-wide default request options so bitmaps and GIF frames prefer
 * RGB_565, two bytes per pixel instead of four for ARGB_8888; because the format is only
 * preferred, Glide may still decode images that have alpha with it.
 */
package com.calvotia.read;

import android.content.Context;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Preconditions;

@GlideModule
public class CustomGlideModule extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        BaseRequestOptions<?> baseOptions = new RequestOptions();
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        Preconditions.checkNotNull(format);
        // Both decode options go on the same options object, and the cast turns the generic return
        // of set back into RequestOptions for setDefaultRequestOptions.
        RequestOptions options = (RequestOptions) baseOptions
                .set(Downsampler.DECODE_FORMAT, format)
                .set(GifOptions.DECODE_FORMAT, format);
        builder.setDefaultRequestOptions(options);
    }
}
