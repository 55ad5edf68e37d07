/*
 * Builds a list adapter for book entries shown as three-column cards, and holds the ad view state
 * that AdCardDelegate creates and reuses across binds. The constructor computes the card size and
 * cross-fade options once. It then registers the ad delegate next to two other item delegates.
 */
package app.bookstore;

import android.widget.FrameLayout;

import ui.click.BaseAdapter;
import com.calvotia.common.BaseApp;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;

import com.google.android.gms.ads.AdView;
import com.calvotia.read.model.entity.BookInfoBean;
import com.calvotia.read.ui.me.bonus.records.MultiTypeItemDelegate;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;

import java.util.ArrayList;

public final class AdCardAdapter extends BaseAdapter {

    public final DrawableCrossFadeFactory imageOptions;

    
    /**
     * Container and ad view of the most recently bound ad row; AdCardDelegate overwrites both on
     * each bind.
     */
    public FrameLayout adContainer;
    public AdView adView;
    /** Ad views of earlier containers, which may still be shown; destroyed with the list's view. */
    public final ArrayList<AdView> earlierAdViews = new ArrayList<>();
    public final int cardWidth;
    public final int cardHeight;

    public AdCardAdapter(ArrayList<BookInfoBean> arrayList) {
        super(arrayList);
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        this.imageOptions = builder.build();
        // The screen width minus 60dp is split into three columns, and height is 1.33 times width,
        // truncated. For example, a 1080px screen where 60dp is 180px gives (1080 - 180) / 3 =
        // 300px wide and 399px high.
        int i2 = (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(60.0f)) / 3;
        this.cardWidth = i2;
        this.cardHeight = (int) (((float) i2) * 1.33f);

        addDelegate(new AdCardDelegate(this));
        addDelegate(new MultiTypeItemDelegate(this, 10));
        addDelegate(new RecordsItemDelegate(7));
    }

}
