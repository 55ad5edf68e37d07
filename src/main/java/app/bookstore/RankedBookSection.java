/*
 * Adapter that derives cover sizes from a fixed height of 100 dp and registers one
 * RecordAdapterDelegate, built with this section and the value 9, for its rows.
 */
package app.bookstore;

import com.calvotia.common.BaseApp;
import app.dispatch.CallbackDispatcher;
import app.util.DensityUtils;
import ui.click.BaseAdapter;

import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate;

import java.util.List;

public final class RankedBookSection extends BaseAdapter {

    public final com.bumptech.glide.request.transition.DrawableCrossFadeFactory imageOptions;
    public final int coverHeight = DensityUtils.dpToPx(100.0F);
    /**
     * The width is three quarters of the height, so at density 3 a cover 300 px tall is 225 px
     * wide; coverHeight is declared first, so it is already set here.
     */
    public final int coverWidth = coverHeight * 3 / 4;
    /**
     * 80 percent of the screen width in pixels; for example, 1080 px gives 864.
     */
    public final int screenWidthRatio = (int) (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
    public final int columnCount;
    public CallbackDispatcher delegate;


    public RankedBookSection(List list, int columnCount) {
        super(list);
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(0);
        builder.setCrossFadeEnabled(true);
        imageOptions = builder.build();

        this.columnCount = columnCount;

        RecordAdapterDelegate dsl = new RecordAdapterDelegate(this, 9);
        addDelegate(dsl);

    }

}
