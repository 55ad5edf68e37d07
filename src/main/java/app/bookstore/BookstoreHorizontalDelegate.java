/*
 * Binds style-11 bookstore sections as a titled horizontal list backed by HorizontalItemAdapter,
 * whose item clicks go to a DiscoverItemClickListener for the section. Adapters are cached per
 * position in owner.horizontalAdapters. The layout manager created most recently is kept in
 * owner.sideLayoutManager, which later binds overwrite.
 */
package app.bookstore;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;

public final class BookstoreHorizontalDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter owner;

    public BookstoreHorizontalDelegate(BookstoreBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(Object obj) {
        Object data = obj;
        return ((BookstoreV2Bean) data).getStyle() == 11;
    }

    @Override
    public int getLayoutRes() {
        return 2131558485;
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
        RecyclerView rv = ctx.findViewById(2131362975);
        title.setText(bean.getTitle());
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (manager == null) {
            this.owner.sideLayoutManager = new LinearLayoutManager(ctx.itemView.getContext());
            // 0 is the value of LinearLayoutManager.HORIZONTAL.
            this.owner.sideLayoutManager.setOrientation(0);
            rv.setLayoutManager(this.owner.sideLayoutManager);
        }
        // There are three cases. With no cached adapter, one is built and cached. A view with no
        // adapter gets the cached one. A view holding a HorizontalItemAdapter whose layoutState
        // differs from the cached one's is switched to the cached one. In every other case the
        // view keeps its current adapter.
        if (this.owner.horizontalAdapters.get(position) == null) {
            HorizontalItemAdapter adapter = new HorizontalItemAdapter(bean.getItems(), position);
            adapter.listener = new DiscoverItemClickListener(this, bean);
            rv.setAdapter(adapter);
            this.owner.horizontalAdapters.put(position, adapter);
        } else if (rv.getAdapter() == null) {
            rv.setAdapter((RecyclerView.Adapter) this.owner.horizontalAdapters.get(position));
        } else if (rv.getAdapter() != null && rv.getAdapter() instanceof HorizontalItemAdapter) {
            if (((HorizontalItemAdapter) rv.getAdapter()).layoutState !=
                    ((HorizontalItemAdapter) this.owner.horizontalAdapters.get(position)).layoutState) {
                rv.setAdapter((RecyclerView.Adapter) this.owner.horizontalAdapters.get(position));
            }
        }
    }
}
