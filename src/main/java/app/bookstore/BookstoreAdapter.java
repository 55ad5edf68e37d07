/*
 * BaseAdapter subclass that hands its list straight to the base class and adds a public
 * AvatarPickCallback field.
 */
package app.bookstore;

import com.calvotia.read.ui.activity.AvatarPickCallback;

import java.util.List;

import ui.click.BaseAdapter;

public final class BookstoreAdapter extends BaseAdapter {

    public AvatarPickCallback host;

    public BookstoreAdapter(List dataSchema) {
        super(dataSchema);
    }
}
