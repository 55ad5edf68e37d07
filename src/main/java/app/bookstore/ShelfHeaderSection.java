/*
 * Adapter that stores a column count and a fixed array of ten resource ids, then draws every item
 * through a CategoryDelegate built with this section.
 */
package app.bookstore;

import app.dispatch.CallbackDispatcher;
import ui.click.BaseAdapter;

import java.util.List;

public final class ShelfHeaderSection extends BaseAdapter {

    public final int columns;
    public CallbackDispatcher delegate;
    /**
     * Filled by the instance initializer, which runs before the constructor body, so the array is
     * set before the delegate is created.
     */
    public final int[] itemLayouts;
    {
        itemLayouts = new int[]{2131755279,
                2131755280,
                2131755281,
                2131755282,
                2131755283,
                2131755284,
                2131755285,
                2131755286,
                2131755287,
                2131755288};
    }

    public ShelfHeaderSection(List list, int colCount) {
        super(list);
        columns = colCount;

        CategoryDelegate dsl = new CategoryDelegate(this);
        addDelegate(dsl);

    }

}
