/*
 * Adapter of a three-column recommend grid. The constructor computes one cell size from the screen
 * width a single time and registers one RecordAdapterDelegate, created with this adapter and 11.
 */
package app.bookstore;

import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate;

import java.util.ArrayList;

import com.calvotia.common.BaseApp;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import ui.click.BaseAdapter;
import app.util.DensityUtils;

public final class RecommendGridAdapter extends BaseAdapter {

    public final int itemWidth;
    public final int itemHeight;
    public final DrawableCrossFadeFactory options;

    public RecommendGridAdapter(ArrayList arraydata) {
        super(arraydata);
        // Cross-fade options are built once here and kept in options for the image loads.
        DrawableCrossFadeFactory.Builder imageoptionsbuilder = new DrawableCrossFadeFactory.Builder(0);
        imageoptionsbuilder.setCrossFadeEnabled(true);
        options = imageoptionsbuilder.build();
        // Three columns after 60dp of spacing: at 1080 px wide and 3x density, (1080 - 180) / 3 =
        // 300 px.
        itemWidth = (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(60F)) / 3;
        // Height is 1.33 times the width, truncated: 300 gives 399.
        itemHeight = (int)((float) itemWidth * 1.33F);
        // The delegate gets this adapter, so it can reach the sizes and options set above.
        addDelegate(new RecordAdapterDelegate(this, 11));
    }
}
