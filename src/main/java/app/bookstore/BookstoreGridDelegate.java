/*
 * Binds style-6 bookstore sections as a three-column grid of covers under a title and a "more"
 * link. Unlike the other section delegates, it decides by whether the view already has an adapter
 * rather than by a position cache. A fresh view gets a new GridCoverAdapter, which is also
 * recorded in owner.gridAdapters. A recycled view's GridCoverAdapter is refilled with this
 * section's items and gets a callback for this bean.
 */
package app.bookstore;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import app.clicks.ActionClickListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import app.dispatch.CallbackDispatcher;

public final class BookstoreGridDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter owner;

    public BookstoreGridDelegate(BookstoreBannerAdapter fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean matches(Object data) {
        return ((BookstoreV2Bean) data).getStyle() == 6;
    }

    @Override
    public int getLayoutRes() {
        return 2131558679;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder ctx, Object data, int position) {
        BookstoreV2Bean bean = (BookstoreV2Bean) data;
        ctx.itemView.setTag(bean.getTrace());
        TextView headerTitle = ctx.findViewById(2131363251);
        TextView moreText = ctx.findViewById(2131363165);
        RecyclerView rv = ctx.findViewById(2131362972);
        rv.setNestedScrollingEnabled(false);
        headerTitle.setText(bean.getTitle());
        if (rv.getLayoutManager() == null) {
            // Only a view with no layout manager gets one, and this manager is not stored on the
            // owner.
            rv.setLayoutManager(new GridLayoutManager(ctx.itemView.getContext(), 3));
        }
        if (rv.getAdapter() == null) {
            GridCoverAdapter adapter = new GridCoverAdapter(bean.getItems());
            adapter.loadingState = new CallbackDispatcher(16, this, bean);
            rv.setAdapter(adapter);
            // Only newly created adapters are written to gridAdapters; refilling a recycled
            // adapter leaves the map entry for this position as it was.
            owner.gridAdapters.put(position, adapter);
        } else if (rv.getAdapter() instanceof GridCoverAdapter) {
            GridCoverAdapter reused = (GridCoverAdapter) rv.getAdapter();
            // The callback is rebuilt so that clicks on a recycled grid report the section now
            // bound, not the one the view showed before.
            reused.loadingState = new CallbackDispatcher(16, this, bean);
            reused.updateItems(bean.getItems());
        }
        moreText.setOnClickListener(new ActionClickListener(25, this, bean));
    }
}
