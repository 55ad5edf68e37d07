/*
 * Grid adapter for books with one delegate that matches every item; it fixes the cover load size
 * at 90×120 dp and builds the cross-fade factory those loads use.
 */
package app.bookstore;

import java.util.List;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;
import ui.click.BaseAdapter;

public final class GridBookAdapter extends BaseAdapter {
    public final int coverWidth = DensityUtils.dp(90.0F);
    public final int coverHeight = DensityUtils.dp(120.0F);
    public final DrawableCrossFadeFactory imageOptions;
    public final int displayMode;

    public GridBookAdapter(List items, int displayMode) {
        super(items);
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(0);
        builder.setCrossFadeEnabled(true);
        this.imageOptions = builder.build();
        this.displayMode = displayMode;
        addDelegate(new GridBookDelegate(this));
    }
}
