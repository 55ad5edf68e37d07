/*
 * Plain list adapter for one sign-in row's date entries. SignDaysAdapter adds its delegates.
 */
package app.bookstore;

import java.util.List;

import ui.click.BaseAdapter;

public final class DateInfoAdapter extends BaseAdapter {
    public DateInfoAdapter(List list) {
        super(list);
    }
}
