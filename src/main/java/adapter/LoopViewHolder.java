package adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches child views by id so repeated binds skip findViewById.
 */
public class LoopViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public LoopViewHolder(View itemView) {
        super(itemView);
    }

    // Looks up a child view once and caches it by id
    public final View findView(int id) {
        View view = views.get(id);
        // A missing id stores null, so it is searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

}
