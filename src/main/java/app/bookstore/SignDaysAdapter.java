/*
 * Outer RecyclerView adapter with one row per SignModelBean, where each row holds a nested
 * seven-column grid of that bean's date entries. Rows are inflated from item_sign_days. On every
 * bind, a new DateInfoAdapter with two record delegates replaces the nested list's adapter.
 */
package app.bookstore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.SignModelBean;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;

import java.util.ArrayList;

import ui.click.BaseAdapter;
import com.calvotia.read.R;

public final class SignDaysAdapter extends RecyclerView.Adapter {

    /**
     * Must be set before the first row is created, because onCreateViewHolder uses it directly.
     */
    public LayoutInflater inflater;
    public ArrayList<SignModelBean> items;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the outer list shows nothing until items are assigned.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerView innerList = ((GridViewHolder)viewHolder).innerList;
        boolean flag =
                innerList.getLayoutManager() == null;
        // The layout manager is created once per holder, and a rebound holder keeps its existing
        // grid.
        if (flag) {
            GridLayoutManager gridlayoutmanager = new GridLayoutManager(innerList.getContext(), 7);
            innerList.setLayoutManager(gridlayoutmanager);
        }
        // A fresh adapter on each bind discards the nested state left from the row this holder
        // showed before.
        BaseAdapter adapter =
                new DateInfoAdapter(((SignModelBean)items.get(i)).getDateInfos());
        RecordsItemDelegate delegate = new RecordsItemDelegate(8);
        adapter.addDelegate(delegate);
        RecordsItemDelegate recordsitemdelegate1 = new RecordsItemDelegate(9);
        adapter.addDelegate(recordsitemdelegate1);
        innerList.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = inflater.inflate(R.layout.item_sign_days, viewgroup, false);
        GridViewHolder holder = new GridViewHolder(view);
        holder.innerList = view.findViewById(R.id.sign_day_view);
        return holder;
    }
}
