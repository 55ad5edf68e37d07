/*
 * Request options subclass that mirrors GlideRequestBuilder. Each override delegates to
 * RequestOptions and casts back to GlideRequestOptions, so chained calls keep this type, and the
 * cast throws ClassCastException if the superclass returns another type. GlideRequestManager.r
 * relies on applyOptions to convert plain RequestOptions into this class. As in the builder, E
 * goes through F, clone goes through g_5, and n sets a flag directly.
 */
package app.di;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import imageload.DecodeOption;
import imageload.ImageTransformation;
import imageload.SignatureKey;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public final BaseRequestOptions A(SignatureKey key) {
        return (GlideRequestOptions) super.A(key);
    }

    @Override
    public final BaseRequestOptions B() {
        return (GlideRequestOptions) super.B();
    }

    @Override
    public final BaseRequestOptions C(Resources.Theme theme) {
        return (GlideRequestOptions) super.C(theme);
    }

    @Override
    public final BaseRequestOptions E(ImageTransformation transformation) {
        // Uses F with true in place of super.E.
        return (GlideRequestOptions) F(transformation, true);
    }

    @Override
    public final BaseRequestOptions I() {
        return (GlideRequestOptions) super.I();
    }

    public final GlideRequestOptions applyOptions(RequestOptions options) {
        // Same merge as the a override but with a GlideRequestOptions return type: new
        // GlideRequestOptions().applyOptions(opts) merges the settings of opts into the fresh
        // instance and returns it.
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final BaseRequestOptions a(BaseRequestOptions options) {
        // Covers calls typed as BaseRequestOptions; both this and applyOptions reach the same
        // superclass a.
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final BaseRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public final Object clone() {
        // clone returns the superclass g_5 result, so clone and g_5 yield the same kind of copy.
        return (GlideRequestOptions) super.g_5();
    }

    @Override
    public final BaseRequestOptions g_5() {
        return (GlideRequestOptions) super.g_5();
    }

    @Override
    public final BaseRequestOptions h(Class cls) {
        return (GlideRequestOptions) super.h(cls);
    }

    @Override
    public final BaseRequestOptions i(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.i(strategy);
    }

    @Override
    public final BaseRequestOptions j(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.j(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions k(int value) {
        return (GlideRequestOptions) super.k(value);
    }

    @Override
    public final BaseRequestOptions n() {
        // Sets p and returns this without calling the superclass n, so the change applies in
        // place.
        p = true;
        return this;
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final BaseRequestOptions q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    public final BaseRequestOptions t(int width, int height) {
        return (GlideRequestOptions) super.t(width, height);
    }

    @Override
    public final BaseRequestOptions u(int value) {
        return (GlideRequestOptions) super.u(value);
    }

    @Override
    public final BaseRequestOptions v(Drawable drawable) {
        return (GlideRequestOptions) super.v(drawable);
    }

    @Override
    public final BaseRequestOptions w(Priority priority) {
        return (GlideRequestOptions) super.w(priority);
    }

    @Override
    public final BaseRequestOptions z(DecodeOption option, Object value) {
        return (GlideRequestOptions) super.z(option, value);
    }
}
