/*
 * Adapter that hands its list to BaseAdapter and registers no item delegates of its own.
 */
package app.bookstore;

import java.util.List;

import ui.click.BaseAdapter;

public final class SimpleListAdapter extends BaseAdapter {
    public SimpleListAdapter(List list) {
        super(list);
    }
}
