/*
 * Adapter for a list of book items, each bound by a BookListBinder that reads this adapter's
 * public fields. The constructor stores the caller's item size, selected index and width ratio,
 * reads the screen width in pixels, and builds a cross-fade factory for cover loads.
 */
package app.bookstore;

import java.util.List;

import ui.click.BaseAdapter;
import com.calvotia.common.BaseApp;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class BookListAdapter extends BaseAdapter {

    public CarouselClickParams carouselClickParams;
    public final DrawableCrossFadeFactory options;
    public final int itemWidth;
    public final int itemHeight;
    public final float widthRatio;
    public final int screenWidth;
    public final int selectedIndex;

    public BookListAdapter(List list, int itemWidth, int itemHeight, int selectedIndex, float widthRatio) {
        super(list);
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        this.options = builder.build();
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.widthRatio = widthRatio;
        // Screen width is read once here, so a later change in display width is not picked up
        // until a new adapter is made.
        this.screenWidth = BaseApp.getContext().getResources().getDisplayMetrics().widthPixels;
        this.selectedIndex = selectedIndex;
        addDelegate(new BookListBinder(this));

    }

}
