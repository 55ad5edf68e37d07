package app.bookstore;

import com.calvotia.common.BaseApp;
import ui.click.BaseAdapter;

import java.util.List;

public final class ScrollableBookSection extends BaseAdapter {

    public final int coverWidth;
    public final int coverHeight;
    public final float widthRatio;
    public final int screenWidth;
    public final int columnCount;

    public CardClickData component;

    public final x3.b_2 imageOptions;


    /**
     * Sizes are in pixels as given. Screen width is read once here, so later size changes are not
     * reflected.
     */
    public ScrollableBookSection(List items, int coverWidth, int coverHeight, int columnCount, float widthRatio) {
        super(items);
        x3.a_2 builder = new x3.a_2(0);
        builder.b = true;
        imageOptions = builder.a();
        this.coverWidth = coverWidth;
        this.coverHeight = coverHeight;
        this.widthRatio = widthRatio;
        this.screenWidth = BaseApp.getContext().getResources().getDisplayMetrics().widthPixels;

        this.columnCount = columnCount;

        addDelegate(new BookstoreCardBinder(this));

    }


}
