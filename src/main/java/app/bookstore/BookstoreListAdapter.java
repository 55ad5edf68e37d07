/*
 * Builds a list adapter for records with two row delegates: a RecordAdapterDelegate of type 6
 * bound to this adapter and a RecordsItemDelegate of type 4. It also keeps a cross-fade setting
 * for images and a showAll flag set at construction.
 */
package app.bookstore;

import java.util.ArrayList;

import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import ui.click.BaseAdapter;

public final class BookstoreListAdapter extends BaseAdapter {

    public final DrawableCrossFadeFactory options;
    /**
     * Fixed for the adapter's lifetime; the delegates can read it through their reference to this
     * adapter.
     */
    public final boolean showAll;

    public BookstoreListAdapter(ArrayList dataList, boolean showAll) {
        super(dataList);
        this.showAll = showAll;

        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(0);
        builder.setCrossFadeEnabled(true);
        this.options = builder.build();

        this.addDelegate(new RecordAdapterDelegate(this, 6));
        this.addDelegate(new RecordsItemDelegate(4));
    }
}
