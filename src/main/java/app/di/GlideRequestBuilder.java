/*
 * Glide request builder whose overrides delegate to the superclass and cast the result back to
 * GlideRequestBuilder, so a chain of option calls keeps this type. The cast succeeds only when the
 * delegated call returns a GlideRequestBuilder, such as this builder or a copy made from it;
 * anything else throws ClassCastException. A few methods are rerouted rather than passed straight
 * up: E goes through F, S and T through U, a through K_3, clone and g_5 through N_3, and s through
 * t, while n sets a flag directly. GlideRequestManager.i creates the instances.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import imageload.DecodeOption;
import imageload.ImageTransformation;
import imageload.SignatureKey;
import imagerequest.BuilderOption;

public final class GlideRequestBuilder extends RequestBuilder {

    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final BaseRequestOptions A(SignatureKey permit) {
        // Plain overrides like this one only narrow the return type; the superclass applies the
        // option itself.
        return (GlideRequestBuilder) super.A(permit);
    }

    @Override
    public final BaseRequestOptions B() {
        return (GlideRequestBuilder) super.B();
    }

    @Override
    public final BaseRequestOptions C(Resources.Theme theme) {
        return (GlideRequestBuilder) super.C(theme);
    }

    @Override
    public final BaseRequestOptions E(ImageTransformation transformation) {
        // Calls F with true rather than super.E, so E behaves as F(transformation, true).
        return (GlideRequestBuilder) F(transformation, true);
    }

    @Override
    public final BaseRequestOptions H(ImageTransformation[] transformations) {
        return (GlideRequestBuilder) super.H(transformations);
    }

    @Override
    public final BaseRequestOptions I() {
        return (GlideRequestBuilder) super.I();
    }

    @Override
    public final RequestBuilder J(RequestListener listener) {
        return (GlideRequestBuilder) super.J(listener);
    }

    @Override
    public final RequestBuilder K_3(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.K_3(options);
    }

    @Override
    public final RequestBuilder N_3() {
        return (GlideRequestBuilder) super.N_3();
    }

    @Override
    public final RequestBuilder Q(Uri uri) {
        return (GlideRequestBuilder) super.Q(uri);
    }

    @Override
    public final RequestBuilder R(Integer num) {
        return (GlideRequestBuilder) super.R(num);
    }

    @Override
    public final RequestBuilder S(Object obj) {
        // Both S and T funnel into U, so an object model and a string model take the same path;
        // T("x") acts as U("x").
        return (GlideRequestBuilder) U(obj);
    }

    @Override
    public final RequestBuilder T(String str) {
        return (GlideRequestBuilder) U(str);
    }

    @Override
    public final RequestBuilder V(BuilderOption option) {
        return (GlideRequestBuilder) super.V(option);
    }

    @Override
    public final BaseRequestOptions a(BaseRequestOptions options) {
        // Routed to the superclass K_3, so a and K_3 apply options the same way.
        return (GlideRequestBuilder) super.K_3(options);
    }

    @Override
    public final Object clone() {
        // clone, g_5 and N_3 all end in the superclass N_3, so each returns whatever that method
        // produces.
        return (GlideRequestBuilder) super.N_3();
    }

    @Override
    public final BaseRequestOptions e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public final BaseRequestOptions f() {
        return (GlideRequestBuilder) super.f();
    }

    @Override
    public final BaseRequestOptions g_5() {
        return (GlideRequestBuilder) super.N_3();
    }

    @Override
    public final BaseRequestOptions h(Class cls) {
        return (GlideRequestBuilder) super.h(cls);
    }

    @Override
    public final BaseRequestOptions i(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.i(strategy);
    }

    @Override
    public final BaseRequestOptions j(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.j(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions k(int value) {
        return (GlideRequestBuilder) super.k(value);
    }

    @Override
    public final BaseRequestOptions n() {
        // Sets p on this builder and returns it without calling the superclass n, so no copy is
        // made and the change applies to the current builder.
        p = true;
        return this;
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final BaseRequestOptions q() {
        return (GlideRequestBuilder) super.q();
    }

    @Override
    public final BaseRequestOptions s(int size) {
        // Square size shortcut: s(200) becomes t(200, 200).
        return (GlideRequestBuilder) t(size, size);
    }

    @Override
    public final BaseRequestOptions t(int width, int height) {
        return (GlideRequestBuilder) super.t(width, height);
    }

    @Override
    public final BaseRequestOptions u(int value) {
        return (GlideRequestBuilder) super.u(value);
    }

    @Override
    public final BaseRequestOptions v(Drawable drawable) {
        return (GlideRequestBuilder) super.v(drawable);
    }

    @Override
    public final BaseRequestOptions w(Priority priority) { return (GlideRequestBuilder) super.w(priority); }

    @Override
    public final BaseRequestOptions z(DecodeOption option, Object obj) {
        return (GlideRequestBuilder) super.z(option, obj);
    }
}
