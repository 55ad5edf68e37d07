/*
 * Shows sign-in data as rows, one per SignModelBean, and each row holds a seven-column grid of
 * that entry's date infos. inflater must be set before the first onCreateViewHolder. signs may be
 * null, which gives an empty list.
 */
package app.bookstore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.BaseAdapter;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.SignModelBean;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;

import java.util.ArrayList;

public final class SignAdapter extends RecyclerView.Adapter {
    public ArrayList<SignModelBean> signs;
    public LayoutInflater inflater;

    @Override
    public int getItemCount() {
        ArrayList<SignModelBean> arrayList = this.signs;
        // A null list counts as zero rows instead of throwing.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerView recyclerView = ((DayRowViewHolder) viewHolder).recyclerView;
        // The seven-column grid layout is created once per inner list, so a recycled row reuses
        // it.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 7));
        }

        // A new inner adapter is built on each bind, registering RecordsItemDelegate with 9 and
        // with 10 for the date cells.
        BaseAdapter monthlyAdapter = new SimpleListAdapter(((SignModelBean) this.signs.get(i)).getDateInfos());
        monthlyAdapter.addDelegate(new RecordsItemDelegate(9));
        monthlyAdapter.addDelegate(new RecordsItemDelegate(10));
        recyclerView.setAdapter(monthlyAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.layout_sign_day, viewGroup, false);
        DayRowViewHolder holder = new DayRowViewHolder(inflate);
        // The inner list is looked up once here, so binds need no findViewById.
        holder.recyclerView = (RecyclerView) inflate.findViewById(R.id.inner_rv);
        return holder;
    }

}
