/*
 * Adapter for category tiles, holding the icon resources and the column count; it registers one
 * CategoryBinder, which reads the icons.
 */
package app.bookstore;

import java.util.List;

import com.calvotia.read.R;

import ui.click.BaseAdapter;
import app.dispatch.CallbackDispatcher;

public final class CategoryIconAdapter extends BaseAdapter {


    public final int[] iconResIds;
    public final int columnCount;
    public CallbackDispatcher loadingState;

    public CategoryIconAdapter(List list, int columnCount) {
        super(list);

        this.columnCount = columnCount;

        // Order matters: CategoryBinder uses position % 10, so the tile at position 10 reuses the
        // first icon.
        this.iconResIds = new int[]{R.mipmap.book_category_icon_1, R.mipmap.book_category_icon_2, R.mipmap.book_category_icon_3, R.mipmap.book_category_icon_4, R.mipmap.book_category_icon_5, R.mipmap.book_category_icon_6, R.mipmap.book_category_icon_7, R.mipmap.book_category_icon_8, R.mipmap.book_category_icon_9, R.mipmap.book_category_icon_10};

        addDelegate(new CategoryBinder(this));

    }
}
