/*
 * Adapter for a three-column cover grid. Cell sizes derive from the screen width when the adapter
 * is created, and a cross-fade factory is built for cover loads. Its one CoverTitleBinder reads
 * all three values.
 */
package app.bookstore;

import java.util.List;

import ui.click.BaseAdapter;
import com.calvotia.common.BaseApp;
import app.dispatch.CallbackDispatcher;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;

public final class GridCoverAdapter extends BaseAdapter {


    public CallbackDispatcher loadingState;
    // Three columns across the screen width
    public final int itemWidth = ((BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(60.0f)) / 3);
    /**
     * itemHeight needs itemWidth declared above it, because field initializers run in order. At 3x
     * density, a 1080 px screen gives (1080 - 180) / 3 = 300 px wide and 300 * 1.33 = 399 px tall.
     */
    public final int itemHeight = ((int) (itemWidth * 1.33f));
    public final DrawableCrossFadeFactory options;
    
    public GridCoverAdapter(List list) {
        super(list);
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        this.options = builder.build();
        addDelegate(new CoverTitleBinder(this));
    }




}
