/*
 * Binds style-8 bookstore sections as a horizontal strip of CategoryIconAdapter items with no
 * title text. Adapters are cached per position in owner.linearAdapters, and their clicks go
 * through a CallbackDispatcher that holds this delegate and the section bean. The newest layout
 * manager is kept in owner.listLayoutManager.
 */
package app.bookstore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import app.dispatch.CallbackDispatcher;

public final class BookstoreLinearDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter owner;

    public BookstoreLinearDelegate(BookstoreBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(Object obj) {
        Object data = obj;
        return ((BookstoreV2Bean) data).getStyle() == 8;
    }

    @Override
    public int getLayoutRes() {
        return 2131558680;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder ctx, Object data, int position) {
        BookstoreV2Bean bean = (BookstoreV2Bean) data;
        ctx.itemView.setTag(bean.getTrace());
        RecyclerView rv2 = ctx.findViewById(2131362974);
        RecyclerView.LayoutManager manager = rv2.getLayoutManager();
        if (manager == null) {
            this.owner.listLayoutManager = new LinearLayoutManager(ctx.itemView.getContext());
            // 0 is LinearLayoutManager.HORIZONTAL, so the strip scrolls sideways.
            this.owner.listLayoutManager.setOrientation(0);
            rv2.setLayoutManager(this.owner.listLayoutManager);
        }
        // A null adapter fails the instanceof test, so a view with no adapter reaches the last
        // branch and gets the cached adapter. A view holding a CategoryIconAdapter is switched
        // only when its columnCount differs from that of the cached adapter for this position.
        if (this.owner.linearAdapters.get(position) == null) {
            CategoryIconAdapter adapter2 = new CategoryIconAdapter(bean.getItems(), position);
            adapter2.loadingState = new CallbackDispatcher(17, this, bean);
            rv2.setAdapter(adapter2);
            this.owner.linearAdapters.put(position, adapter2);
        } else if (rv2.getAdapter() != null && rv2.getAdapter() instanceof CategoryIconAdapter) {
            // 有变化检查
            if (((CategoryIconAdapter) this.owner.linearAdapters.get(position)).columnCount !=
                    ((CategoryIconAdapter) rv2.getAdapter()).columnCount) {
                rv2.setAdapter((RecyclerView.Adapter) this.owner.linearAdapters.get(position));
            }
        } else if (rv2.getAdapter() == null) {
            rv2.setAdapter((RecyclerView.Adapter) this.owner.linearAdapters.get(position));
        }
    }
}
