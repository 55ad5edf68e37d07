/*
 * Binds bookstore sections whose style is 5 as a title, a cover image loaded through Glide and a
 * horizontal RecyclerView of the section's items. The item adapters are cached in the owning
 * BookstoreBannerAdapter's bannerAdapters map, keyed by adapter position, so a recycled row view
 * gets back the adapter first built for that position instead of a new one. Cover clicks go to an
 * ActionClickListener and item callbacks go to a CallbackDispatcher; each of them is built with
 * this delegate and the section bean.
 */
package app.bookstore;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.HashMap;

import app.clicks.ActionClickListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import app.dispatch.CallbackDispatcher;

public final class BookstoreBannerDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter owner;

    public BookstoreBannerDelegate(BookstoreBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(Object obj) {
        Object data = obj;
        return ((BookstoreV2Bean) data).getStyle() == 5;
    }

    @Override
    public int getLayoutRes() {
        return 2131558700;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder ctx, Object data, int position) {
        BookstoreV2Bean bean = (BookstoreV2Bean) data;
        // The section's trace value is stored as the row view's tag, so code that holds only the
        // view can still read it.
        ctx.itemView.setTag(bean.getTrace());
        TextView titleTv = ctx.findViewById(2131363329);
        ImageView coverImg = ctx.findViewById(2131362405);
        RecyclerView rv = ctx.findViewById(2131362987);
        titleTv.setText(bean.getTitle());
        rv.setNestedScrollingEnabled(false);
        // A layout manager is created only on the first bind of a view. The newest one is also
        // kept in owner.tagLayoutManager, and every later banner bind that creates a manager
        // overwrites it.
        if (rv.getLayoutManager() == null) {
            LinearLayoutManager lm = new LinearLayoutManager(ctx.itemView.getContext());
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.owner.tagLayoutManager = lm;
            rv.setLayoutManager(lm);
        }
        // The error drawable is shown when the cover fails to load, and DiskCacheStrategy.ALL lets
        // Glide keep both the source data and the decoded result on disk.
        Glide.with(coverImg)
                .load(bean.getCover())
                .error(2131755027)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(coverImg);
        HashMap hashMap = this.owner.bannerAdapters;
        // The first bind of a position builds and caches the adapter. Later binds reuse the cached
        // one and swap it in only when the view's current BannerItemAdapter has a different
        // layoutState; a view with no adapter or another adapter type is left as it is.
        if (hashMap.get(position) == null) {
            BannerItemAdapter bannerAdapter = new BannerItemAdapter(bean.getItems(), position);
            bannerAdapter.callback = new CallbackDispatcher(20, this, bean);
            rv.setAdapter(bannerAdapter);
            hashMap.put(position, bannerAdapter);
        } else if (rv.getAdapter() != null && rv.getAdapter() instanceof BannerItemAdapter) {
            if (((BannerItemAdapter) rv.getAdapter()).layoutState !=
                    ((BannerItemAdapter) hashMap.get(position)).layoutState) {
                rv.setAdapter((RecyclerView.Adapter) hashMap.get(position));
            }
        }
        coverImg.setOnClickListener(new ActionClickListener(27, this, bean));
    }
}
