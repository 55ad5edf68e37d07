/*
 * RecyclerView item holder: getView fills a per-holder SparseArray on the first request for each
 * id, and later requests for that id skip the tree search.
 */
package com.calvotia.common.view.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder whose child views are looked up once by id and kept. */
public class RViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public RViewHolder(View itemView) {
        super(itemView);
        convertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found stores null, so it is searched again on every later call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong V fails at the caller's assignment, not here.
        return (V) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
