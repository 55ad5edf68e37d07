/*
 * Adapter for a grid of book cells. It computes one cover size from the screen width and draws
 * every item through a single GridBookBinder, which reads that size on each bind.
 */
package app.bookstore;

import com.calvotia.common.BaseApp;
import app.dispatch.CallbackDispatcher;
import app.util.DensityUtils;
import ui.click.BaseAdapter;

import java.util.List;

public final class GridBookSection extends BaseAdapter {

    public final com.bumptech.glide.request.transition.DrawableCrossFadeFactory imageOptions;
    public CallbackDispatcher delegate;


    public final int columnCount;
    public final int coverWidth;
    public final int coverHeight;



    public GridBookSection(List items, int columnCount) {
        super(items);
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(0);
        builder.setCrossFadeEnabled(true);
        imageOptions = builder.build();
        // The screen width minus 45 dp, divided by 2.3, so that about 2.3 covers span the row; for
        // example, 1080 px at density 3 gives (1080 - 135) / 2.3 = 410 px.
        coverWidth = (int) ((BaseApp.getContext().getResources().getDisplayMetrics().widthPixels
                - DensityUtils.dpToPx(45.0F)) / 2.3f);
        // Integer math gives a 3:4 cover, so 410 px wide becomes 546 px tall.
        coverHeight = coverWidth * 4 / 3;

        this.columnCount = columnCount;

        GridBookBinder dsl = new GridBookBinder(GridBookSection.this);
        addDelegate(dsl);
    }

}
