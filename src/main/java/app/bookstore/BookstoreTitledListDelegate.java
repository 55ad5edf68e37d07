/*
 * Binds style-4 bookstore sections as a titled horizontal list of BookCardAdapter cards. Adapters
 * are cached per position in owner.titledAdapters, and each one gets a CallbackDispatcher with
 * this delegate and the bean in its adView field. The newest layout manager is stored in
 * owner.rankLayoutManager.
 */
package app.bookstore;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import app.dispatch.CallbackDispatcher;

public final class BookstoreTitledListDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter owner;

    public BookstoreTitledListDelegate(BookstoreBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(Object data) {
        return ((BookstoreV2Bean) data).getStyle() == 4;
    }

    @Override
    public int getLayoutRes() {
        return 2131558681;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder ctx, Object data, int position) {
        BookstoreV2Bean bean = (BookstoreV2Bean) data;
        ctx.itemView.setTag(bean.getTrace());
        TextView titleTv = ctx.findViewById(2131363255);
        RecyclerView rv = ctx.findViewById(2131362991);
        rv.setNestedScrollingEnabled(false);
        // The manager is created and recorded on the owner only when the view has none, so
        // rankLayoutManager always refers to the manager of the last view that needed one.
        if (rv.getLayoutManager() == null) {
            LinearLayoutManager lm = new LinearLayoutManager(ctx.itemView.getContext());
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(lm);
            this.owner.rankLayoutManager = lm;
        }
        titleTv.setText(bean.getTitle());
        // Later binds compare the position field of the cached adapter with that of the view's
        // current BookCardAdapter. When they differ, the cached adapter for this position replaces
        // the current one; a view with no adapter is not given one here.
        if (this.owner.titledAdapters.get(position) == null) {
            BookCardAdapter adapter = new BookCardAdapter(bean.getItems(), position);
            adapter.adView = new CallbackDispatcher(18, this, bean);

            rv.setAdapter(adapter);
            this.owner.titledAdapters.put(position, adapter);
        } else if (rv.getAdapter() != null && rv.getAdapter() instanceof BookCardAdapter) {
            if (((BookCardAdapter) this.owner.titledAdapters.get(position)).position
                    != ((BookCardAdapter) rv.getAdapter()).position) {
                rv.setAdapter((RecyclerView.Adapter) this.owner.titledAdapters.get(position));
            }
        }
    }
}
