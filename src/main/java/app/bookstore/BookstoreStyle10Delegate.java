/*
 * Binds style-10 bookstore sections as a titled horizontal list backed by Style10ItemAdapter,
 * whose item clicks go to a NovelClickListener for the section. Adapters are cached per position
 * in owner.style10Adapters. The layout manager created most recently is stored in
 * owner.shelfLayoutManager, which later binds overwrite.
 */
package app.bookstore;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;

public final class BookstoreStyle10Delegate implements ItemDelegate {

    public final BookstoreBannerAdapter owner;

    public BookstoreStyle10Delegate(BookstoreBannerAdapter fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean matches(Object data) {
        return ((BookstoreV2Bean) data).getStyle() == 10;
    }

    @Override
    public int getLayoutRes() {
        return 2131558525;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder ctx, Object data, int position) {
        BookstoreV2Bean bean = (BookstoreV2Bean) data;
        ctx.itemView.setTag(bean.getTrace());
        TextView title = ctx.findViewById(2131363361);
        RecyclerView rv = ctx.findViewById(2131362993);
        title.setText(bean.getTitle());
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        // Only a view that has never had a layout manager gets one, so a recycled view keeps the
        // orientation it was given before.
        if (manager == null) {
            owner.shelfLayoutManager = new LinearLayoutManager(ctx.itemView.getContext());
            owner.shelfLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(owner.shelfLayoutManager);
        }
        // The first bind of a position builds and caches the adapter. Later binds swap in the
        // cached one only when the view currently holds a Style10ItemAdapter whose layoutState
        // differs. A view with no adapter, or with another adapter type, is left unchanged.
        if (owner.style10Adapters.get(position) == null) {
            Style10ItemAdapter style10ItemAdapter = new Style10ItemAdapter(bean.getItems(), position);
            style10ItemAdapter.listener = new NovelClickListener(this, bean);
            rv.setAdapter(style10ItemAdapter);
            owner.style10Adapters.put(position, style10ItemAdapter);
        } else if (rv.getAdapter() != null && rv.getAdapter() instanceof Style10ItemAdapter) {
            if (((Style10ItemAdapter) rv.getAdapter()).layoutState !=
                    ((Style10ItemAdapter) owner.style10Adapters.get(position)).layoutState) {
                rv.setAdapter((RecyclerView.Adapter) owner.style10Adapters.get(position));
            }
        }
    }
}
