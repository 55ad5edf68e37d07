/*
 * List adapter that sizes its cover items to a third of the screen width after 60 dp are taken
 * off, with a height ratio of 1.33. It renders through one record delegate built with this adapter
 * and 4.
 */
package app.bookstore;

import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate;

import java.util.List;

import com.calvotia.common.BaseApp;
import app.util.DensityUtils;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import ui.click.BaseAdapter;

public final class CoverStripAdapter extends BaseAdapter {

    public final int itemWidth;
    public final int itemHeight;
    public final DrawableCrossFadeFactory options;

    public CoverStripAdapter(List list) {
        super(list);
        DrawableCrossFadeFactory.Builder imageoptionsbuilder = new DrawableCrossFadeFactory.Builder(0);
        imageoptionsbuilder.setCrossFadeEnabled(true);
        options = imageoptionsbuilder.build();
        // Example: a screen 1080 px wide at 3x density loses 180 px, leaving 900 / 3 = 300 px wide
        // and (int)(300 * 1.33) = 399 px tall.
        itemWidth = (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(60.0f)) / 3;
        itemHeight = (int)((float)itemWidth * 1.33F);
        addDelegate(new RecordAdapterDelegate(this, 4));
    }
}
