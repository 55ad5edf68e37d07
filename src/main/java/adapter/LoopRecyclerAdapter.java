/*
 * Base adapter that keeps a real item list and can present it as a virtual range of 10000
 * positions. Every position the view asks about is mapped back to a real index before view types
 * are chosen or items are bound. Subclasses supply the layout and the binding.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pager.PagerUtils;
import app.core.ObjectBoundCallback;
import ui.click.ClickDispatcher;

public abstract class LoopRecyclerAdapter<T> extends RecyclerView.Adapter {
    public final ArrayList<T> items = new ArrayList<>();
    public ObjectBoundCallback indicator;
    /**
     * Looping applies only when this is true and there is more than one item.
     */
    public boolean loop;

    /**
     * Receives the real index, not the virtual adapter position.
     */
    public abstract void bindItem(LoopViewHolder holder, T item, int position);

    public abstract int getLayoutRes(int viewType);

    /**
     * Defaults to a single view type. Override to vary layouts by real position.
     */
    public int getViewType(int position) {
        return 0;
    }

    /**
     * Hook for subclasses that need a custom holder. The default wraps the inflated view.
     */
    public LoopViewHolder createViewHolder(int viewType, View itemView, ViewGroup parent) {
        return new LoopViewHolder(itemView);
    }

    /**
     * Clears before adding, so the list is replaced rather than appended; the whole data set is
     * then reported as changed, since the count may change with it (the looping range included).
     */
    public final void setItems(ArrayList<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // A looping adapter exposes a large virtual range
        if (loop && items.size() > 1) {
            // This must equal the end position checked by BannerPageChangeListener (10000 - 1), or
            // the loop jump-back never fires. Zero or one item never loops.
            return 10000;
        }
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        int realPosition = PagerUtils.getRealPosition(position, items.size());
        return getViewType(realPosition);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoopViewHolder vh = (LoopViewHolder) holder;
        int realPosition = PagerUtils.getRealPosition(position, items.size());
        T item = items.get(realPosition);
        bindItem(vh, item, realPosition);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        LoopViewHolder holder = createViewHolder(viewType, itemView, parent);
        // One click listener is attached per created holder, not per bind, and carries this
        // adapter and the holder.
        itemView.setOnClickListener(new ClickDispatcher(29, this, holder));
        return holder;
    }

}
