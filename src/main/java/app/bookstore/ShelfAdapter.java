/*
 * Adapter for a shelf section that registers one MultiTypeItemDelegate with code 9. It holds
 * sizing values: a fixed 96 dp item width, a height derived from it, a peek width from the screen
 * and the caller's span count. It also holds a cross-fade factory.
 */
package app.bookstore;

import java.util.List;

import ui.click.BaseAdapter;
import com.calvotia.common.BaseApp;
import com.calvotia.read.ui.me.bonus.records.MultiTypeItemDelegate;
import app.dispatch.CallbackDispatcher;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;

public final class ShelfAdapter extends BaseAdapter {


    public final int spanCount,itemWidth, itemHeight, peekWidth;
    public final DrawableCrossFadeFactory options;
    public CallbackDispatcher loadingState;



    public ShelfAdapter(List list, int spanCount) {
        super(list);

        this.itemWidth = DensityUtils.dpToPx(96.0f);
        // Height is width divided by 1.33, so items are wider than tall; at 3x density, 288 px
        // gives 216 px.
        this.itemHeight = ((int) (itemWidth / 1.33f));
        // Peek width is three quarters of the screen width, truncated: 810 px on a 1080 px screen.
        this.peekWidth = ((int) (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels * 0.75f));
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        this.options = builder.build();
        this.spanCount = spanCount;
        addDelegate(new MultiTypeItemDelegate(this, 9));

    }
}
