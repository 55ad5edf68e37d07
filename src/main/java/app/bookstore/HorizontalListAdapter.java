/*
 * Adapter that gives items the same three-column card size as AdCardAdapter, but binds every item
 * through a single MultiTypeItemDelegate built with 11.
 */
package app.bookstore;

import ui.click.BaseAdapter;
import com.calvotia.common.BaseApp;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;

import com.calvotia.read.ui.me.bonus.records.MultiTypeItemDelegate;

import java.util.ArrayList;

public final class HorizontalListAdapter extends BaseAdapter {

    public final DrawableCrossFadeFactory imageOptions;
    public final int cardWidth;
    public final int cardHeight;

    public HorizontalListAdapter(ArrayList arrayList) {
        super(arrayList);
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        this.imageOptions = builder.build();
        // Width is a third of the screen minus 60dp, and height is 1.33 times that, truncated to
        // int.
        int i2 = (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(60.0f)) / 3;
        this.cardWidth = i2;
        this.cardHeight = (int) (((float) i2) * 1.33f);
        addDelegate(new MultiTypeItemDelegate(this, 11));
    }

}
