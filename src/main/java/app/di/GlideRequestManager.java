/*
 * Request manager that hands out GlideRequestBuilder instances and makes sure the default request
 * options it stores are GlideRequestOptions.
 */
package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import requestmanager.RequestLifecycle;
import requestmanager.RequestTreeNode;

public final class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, RequestLifecycle lifecycle, RequestTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder i(Class cls) {
        // Every typed builder is created here, passing field a as the Glide instance and b as the
        // context; k reaches this method with Drawable.class.
        return new GlideRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    public final RequestBuilder j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public final RequestBuilder k() {
        return (GlideRequestBuilder) i(Drawable.class);
    }

    @Override
    public final RequestBuilder m(Integer num) {
        return (GlideRequestBuilder) super.m(num);
    }

    @Override
    public final RequestBuilder n(Object obj) {
        return (GlideRequestBuilder) super.n(obj);
    }

    @Override
    public final RequestBuilder o(String str) {
        return (GlideRequestBuilder) super.o(str);
    }

    @Override
    public final void r(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.r(options);
        } else {
            // Options of any other class are merged into a new GlideRequestOptions through
            // applyOptions first, so super.r always receives the subclass.
            super.r(new GlideRequestOptions().applyOptions(options));
        }
    }
}
