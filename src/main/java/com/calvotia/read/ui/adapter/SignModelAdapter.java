/*
 * Lists sign-in periods. Each row holds a nested RecyclerView laid out as a seven-column grid,
 * whose cells are bound by a SignAdapter built from that row's getDateInfos(). A holder's grid
 * layout manager is created once and kept across binds, while a fresh SignAdapter is attached on
 * every bind.
 */
package com.calvotia.read.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.SignModelBean;

import java.util.List;

public class SignModelAdapter extends RecyclerView.Adapter<SignModelAdapter.ContentViewHolder> {

    private List<SignModelBean> data;

    private Context context;

    private LayoutInflater inflater;

    public SignModelAdapter(Context context, List<SignModelBean> data) {
        this.data = data;
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed so the row's layout params are resolved against it.
        View v = inflater.inflate(R.layout.adapter_sign_model, parent, false);
        return new ContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        // Only a holder without a layout manager gets one, so a rebound holder keeps its existing
        // grid rather than getting a new manager on each bind.
        if (holder.rvSignRecord.getLayoutManager() == null) {
            GridLayoutManager grid = new GridLayoutManager(context, 7);
            holder.rvSignRecord.setLayoutManager(grid);
        }
        SignAdapter signAdapter = new SignAdapter(data.get(position).getDateInfos());
        holder.rvSignRecord.setAdapter(signAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return data == null ? 0 : data.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView rvSignRecord;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            rvSignRecord = itemView.findViewById(R.id.rvSignRecord);
        }
    }
}
