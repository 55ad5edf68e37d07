package app.bookstore;

import java.util.ArrayList;

import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;
import app.image.options.ImageOptions;
import app.image.options.ImageOptionsBuilder;
import ui.click.BaseAdapter;

/**
 * Registers a type-6 record delegate and a type-4 records item delegate. One set of image options
 * is built per adapter.
 */
public final class BookstoreListAdapter extends BaseAdapter {

    public final ImageOptions options;
    public final boolean showAll;

    public BookstoreListAdapter(ArrayList dataList, boolean showAll) {
        super(dataList);
        this.showAll = showAll;

        ImageOptionsBuilder builder = new ImageOptionsBuilder(0);
        builder.enabled = true;
        this.options = builder.build();

        this.addDelegate(new RecordAdapterDelegate(this, 6));
        this.addDelegate(new RecordsItemDelegate(4));
    }
}
