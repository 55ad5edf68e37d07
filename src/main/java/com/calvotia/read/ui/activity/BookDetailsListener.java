/*
 * Serves three callbacks of the book details screen from one object, and each callback writes into
 * fields of the shared activity. Selecting a gallery item blurs that item's cover into the
 * background and, unless coverFlag is set, reloads the recommendations for it. Scrolling fades the
 * title bar from transparent to white over the first 200 pixels and switches the bar's theme past
 * that point. A database lookup that finds stored details changes the start button to continue
 * reading. The gallery and database paths first check that the activity is not destroyed, but the
 * scroll path does not.
 */
package com.calvotia.read.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.calvotia.read.model.db.dao.DBHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.read.R;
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
        // Glide refuses to start a load for a destroyed activity, so the callback stops here once
        // the screen is gone.
        if (activity.isDestroyed()) {
            return;
        }
        activity.flAdView.setVisibility(View.GONE);
        activity.galleryIndex = index;
        Glide.with(activity.ivGalleryBg)
                .load(((BookGalleryBean) activity.galleryList.get(index)).getCover())
                .placeholder(activity.ivGalleryBg.getDrawable())
                .transform(new BlurTransformation(50, 4))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(activity.ivGalleryBg);
        // coverFlag suppresses one reload: when it is set, this selection skips the recommendation
        // refresh, and the flag is then cleared so the next selection reloads again.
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
            // isLightTheme makes setupTitleBar run only when the scroll crosses the 200-pixel
            // boundary, not on every scroll event.
            if (!activity.isLightTheme) {
                activity.isLightTheme = true;
                activity.setupTitleBar(true);
            }
            // Alpha grows linearly with scroll: at scrollY 100 it is 100 / 200 * 255 = 127.5, cast
            // to 127. At 0 the bar is fully transparent, and at 200 it is opaque white.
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
        // Visit tracking runs on every scroll change, in both ranges.
        activity.trackBookVisit();
    }

    /**
     * A stored row means the user has opened this book before, so the button offers to continue.
     */
    @Override
    public void onSelectBookDetailsInfo(ArrayList list) {
        // A null or empty result keeps the default button text.
        if (list != null && !list.isEmpty() && !activity.isDestroyed()) {
            activity.rvStartRead.setText(R.string.continue_reading);
        }
    }
}
