package com.calvotia.read.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.calvotia.read.model.db.dao.DBHelper;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.ui.widget.GalleryLayoutManager;

public final class BookDetailsListener implements NestedScrollView.OnScrollChangeListener, GalleryLayoutManager.OnItemSelectedListener, DBHelper.OnSelectBookDetailsInfoListener {
    public final BookDetailsActivity activity;

    public BookDetailsListener(BookDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showGalleryItem(int index) {
        int defaultQuality = BookDetailsActivity.DEFAULT_INT;
        if (activity.isDestroyed()) {
            return;
        }
        activity.flAdView.setVisibility(View.GONE);
        activity.galleryIndex = index;
        com.bumptech.glide.j builder = (com.bumptech.glide.j)
                com.bumptech.glide.d_2.d(activity.ivGalleryBg)
                        .o(((BookGalleryBean) activity.galleryList.get(index)).getCover())
                        .x(activity.ivGalleryBg.getDrawable());
        builder = builder.N_3(((com.bumptech.glide.request.i_2)
                new com.bumptech.glide.request.i_2()
                        .I(new transform.BackgroundTransformation(50, 4), true))
                        .i(com.bumptech.glide.load.engine.n_2.a));
        builder.T(new BannerCardAdapter(activity), null, builder, executors.GlideExecutors.directExecutor);
        if (!activity.coverFlag) {
            activity.initPlaceholders();
            activity.loadRecommendBooks(((BookGalleryBean) activity.galleryList.get(index)).getId());
        }
        activity.coverFlag = false;
    }

    @Override
    public void onScrollChange(NestedScrollView nsv, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // change ActionBar
        if (scrollY <= 200) {
            if (!activity.isLightTheme) {
                activity.isLightTheme = true;
                activity.setupTitleBar(true);
            }
            float alphaValue = (float) scrollY / 200f * 255f;
            activity.titleBar.setBackgroundColor(
                    Color.argb((int) alphaValue, 255, 255, 255)
            );
        } else {
            if (activity.isLightTheme) {
                activity.isLightTheme = false;
                activity.titleBar.setBackgroundResource(2131100848);
                activity.setupTitleBar(false);
            }
        }
        activity.trackBookVisit();
    }
}
