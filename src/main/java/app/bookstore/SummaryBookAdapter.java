/*
 * Adapter for summary book rows with one delegate. It holds the caller's card size, the fraction
 * of screen width each row takes, and a cross-fade factory, all read by SummaryBookDelegate when
 * binding.
 */
package app.bookstore;

import java.util.List;

import app.dispatch.CallbackDispatcher;
import com.calvotia.common.BaseApp;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;
import ui.click.BaseAdapter;

public final class SummaryBookAdapter extends BaseAdapter {
    public CallbackDispatcher callback;
    public int selectedPosition;
    public final DrawableCrossFadeFactory imageOptions;
    public final int itemWidth;
    public final int itemHeight;
    public final float screenWidthRatio;
    public final int screenWidth;

    public SummaryBookAdapter(List items, int itemWidth, int itemHeight, int selectedPosition, float screenWidthRatio) {
        super(items);
        this.selectedPosition = -1;
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(0);
        builder.setCrossFadeEnabled(true);
        this.imageOptions = builder.build();
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        DensityUtils.dp(4.0F);
        this.screenWidthRatio = screenWidthRatio;
        android.util.DisplayMetrics metrics = BaseApp.getContext().getResources().getDisplayMetrics();
        // Screen width is read once from the application context; the delegate multiplies it by
        // screenWidthRatio to size each row.
        this.screenWidth = metrics.widthPixels;
        this.selectedPosition = selectedPosition;
        addDelegate(new SummaryBookDelegate(this));
    }
}
