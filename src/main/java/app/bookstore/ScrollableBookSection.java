/*
 * Adapter for a card list. It stores the cover size, column count and width ratio given by its
 * caller and reads the screen width once. It renders every item through BookstoreCardBinder, which
 * reads these fields on each bind.
 */
package app.bookstore;

import com.calvotia.common.BaseApp;
import ui.click.BaseAdapter;

import java.util.List;

public final class ScrollableBookSection extends BaseAdapter {

    public final int coverWidth;
    public final int coverHeight;
    /**
     * The fraction of screenWidth given to each card row; the binder multiplies the two.
     */
    public final float widthRatio;
    public final int screenWidth;
    public final int columnCount;

    public CardClickData component;

    public final com.bumptech.glide.request.transition.DrawableCrossFadeFactory imageOptions;


    public ScrollableBookSection(List items, int coverWidth, int coverHeight, int columnCount, float widthRatio) {
        super(items);
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder builder = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(0);
        builder.setCrossFadeEnabled(true);
        imageOptions = builder.build();
        this.coverWidth = coverWidth;
        this.coverHeight = coverHeight;
        this.widthRatio = widthRatio;
        // Read once at construction, so a later change of screen width is not reflected in this
        // final field.
        this.screenWidth = BaseApp.getContext().getResources().getDisplayMetrics().widthPixels;

        this.columnCount = columnCount;

        addDelegate(new BookstoreCardBinder(this));

    }


}
