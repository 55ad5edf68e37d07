/*
 * Adapter for a ranking list. It builds a crossfade factory and the pixel sizes that
 * RankingBookBinder passes to Glide, then registers that binder for every item.
 */
package app.bookstore;

import app.util.DensityUtils;
import ui.click.BaseAdapter;

import java.util.List;

public final class RankingBookSection extends BaseAdapter {
    public final com.bumptech.glide.request.transition.DrawableCrossFadeFactory imageOptions;
    public final int columnCount;

    /**
     * The target width for Glide; 90 dp is 270 px at density 3.
     */
    public final int badgeSize = DensityUtils.dpToPx(90.0F);

    /**
     * The target height for Glide; 120 dp, a 3:4 ratio with badgeSize.
     */
    public final int coverSize = DensityUtils.dpToPx(120.0F);


    public RankingBookSection(List items, int columnCount) {
        super(items);
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(0);
        builder.setCrossFadeEnabled(true);
        imageOptions = builder.build();
        this.columnCount = columnCount;

        addDelegate(new RankingBookBinder(RankingBookSection.this));
    }


}
