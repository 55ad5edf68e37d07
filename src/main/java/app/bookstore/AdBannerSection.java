/*
 * Adapter for a list that mixes a banner ad row with record rows. It builds a crossfade factory,
 * computes the banner's pixel size once and registers three item delegates. It also exposes the
 * mutable ad fields that AdBannerBinder writes whenever it binds the ad row.
 */
package app.bookstore;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.calvotia.read.track.exposure.BookExposureListContext;
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;
import com.calvotia.common.BaseApp;
import app.util.DensityUtils;
import ui.click.BaseAdapter;

import java.util.ArrayList;

public final class AdBannerSection extends BaseAdapter {

    public final com.bumptech.glide.request.transition.DrawableCrossFadeFactory imageOptions;


    public final int adWidth;

    public final int adHeight;

    /**
     * Current banner; AdBannerBinder replaces it each time it binds an empty container.
     */
    public AdView adView;
    /** Ad views of earlier containers, which may still be shown; destroyed with the list's view. */
    public final ArrayList<AdView> earlierAdViews = new ArrayList<>();
    /**
     * Frame of the most recently bound ad row, set on every bind.
     */
    public FrameLayout adContainer;

    public BookExposureListContext exposureTracker;

    public AdBannerSection(ArrayList items) {
        super(items);
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(0);
        builder.setCrossFadeEnabled(true);
        imageOptions = builder.build();

        // The screen width minus 60 dp, split three ways; for example, 1080 px at density 3 gives
        // (1080 - 180) / 3 = 300 px.
        adWidth = (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(60.0F)) / 3;
        // The height is 1.33 times the width, so 300 px wide gives 399 px tall after truncation.
        adHeight = (int) (adWidth * 1.33f);

        // 广告
        addDelegate(new AdBannerBinder(this));
        addDelegate(new RecordAdapterDelegate(AdBannerSection.this, 10));
        addDelegate(new RecordsItemDelegate(6));

    }


}
