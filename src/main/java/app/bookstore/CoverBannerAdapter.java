/*
 * Adapter holding a fixed cover size of 90 by 120 dp converted to pixels, the caller's spacing,
 * and a Spacing built with enabled set to true. It registers a TitleCoverBinder, which reads the
 * cover size and the Spacing to load each cover.
 */
package app.bookstore;

import java.util.List;

import ui.click.BaseAdapter;
import spacing.Spacing;
import spacing.SpacingBuilder;
import app.util.DensityUtils;

public final class CoverBannerAdapter extends BaseAdapter {
    public final int coverWidth = DensityUtils.dpToPx(90.0f);
    public final int coverHeight = DensityUtils.dpToPx(120.0f);
    public final Spacing options;
    public final int spacing;

    public CoverBannerAdapter(List list, int spacing) {
        super(list);
        SpacingBuilder builder = new SpacingBuilder(0);
        builder.enabled = true;
        this.options = builder.build();
        this.spacing = spacing;
        addDelegate(new TitleCoverBinder(this));
    }

}
