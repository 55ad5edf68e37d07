/*
 * Each item's view type is the index of the first registered style that accepts it.
 * onCreateViewHolder inflates that style's layout, and onBindViewHolder binds through the same
 * style's convert. Styles must be added before items are laid out, and their order fixes the type
 * numbers. For example, with styles [header, row] where header accepts only headers, a header gets
 * type 0 and any other item type 1.
 */
package com.calvotia.common.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with one or more item styles: an item's view type is the first style
 * whose isItemView accepts it. Styles that open clicks report taps to the item listener.
 */
public class RViewAdapter<T> extends RecyclerView.Adapter<RViewHolder> {

    protected List<T> mDatas;
    private final List<RViewItem<T>> itemStyles = new ArrayList<>();
    private ItemListener<T> itemListener;

    public RViewAdapter(List<T> datas) {
        // A null list becomes an empty ArrayList. A non-null list is kept as the same object, not
        // copied, so outside changes show once the adapter is notified.
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public void addItemStyles(RViewItem<T> item) {
        itemStyles.add(item);
    }

    public void setItemListener(ItemListener<T> itemListener) {
        this.itemListener = itemListener;
    }

    public void updateDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < itemStyles.size(); i++) {
            if (itemStyles.get(i).isItemView(item, position)) {
                return i;
            }
        }
        // An item that no style accepts throws during layout, not when it is added.
        throw new IllegalStateException("No item style for position " + position);
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RViewItem<T> style = itemStyles.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(style.getItemLayout(), parent, false);
        RViewHolder holder = new RViewHolder(view);
        if (style.openClick()) {
            view.setOnClickListener(v -> {
                // The position is read at tap time because holders are reused for other items.
                // NO_POSITION, during pending updates, is ignored.
                int position = holder.getBindingAdapterPosition();
                if (itemListener != null && position != RecyclerView.NO_POSITION) {
                    itemListener.onItemClick(v, mDatas.get(position), position);
                }
            });
            view.setOnLongClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                // Without a listener or a position this returns false, so the long press is not
                // consumed.
                return itemListener != null && position != RecyclerView.NO_POSITION
                        && itemListener.onItemLongClick(v, mDatas.get(position), position);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        // The holder's own view type is used, so binding uses the same style that inflated the
        // view.
        itemStyles.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
