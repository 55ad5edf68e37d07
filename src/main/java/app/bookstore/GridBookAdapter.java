package app.bookstore;

import java.util.List;

import app.image.options.ImageOptions;
import app.image.options.ImageOptionsBuilder;
import app.util.DensityUtils;
import ui.click.BaseAdapter;

/**
 * Adapter for grid book cells. Covers are requested at 90x120dp and center-cropped.
 */
public final class GridBookAdapter extends BaseAdapter {
    public final int coverWidth = DensityUtils.dp(90.0F);
    public final int coverHeight = DensityUtils.dp(120.0F);
    public final ImageOptions imageOptions;
    public final int displayMode;

    public GridBookAdapter(List items, int displayMode) {
        super(items);
        ImageOptionsBuilder builder = new ImageOptionsBuilder(0);
        builder.centerCrop = true;
        this.imageOptions = builder.build();
        this.displayMode = displayMode;
        addDelegate(new GridBookDelegate(this));
    }
}
