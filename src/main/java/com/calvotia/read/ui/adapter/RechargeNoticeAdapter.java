/*
 * Binds recharge notice records into rows that repeat without end. Each row shows a nickname, a
 * localized line built from the read_at field, and a round avatar. The item count is
 * Integer.MAX_VALUE whenever the list has entries, and each bound position is folded back onto the
 * list with a modulo.
 */
package com.calvotia.read.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.RechargeNoticeBean;

import java.util.List;

public class RechargeNoticeAdapter extends RecyclerView.Adapter<RechargeNoticeAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference, not a copy.
     */
    public List<RechargeNoticeBean.RecordDTO> mDatas;

    public RechargeNoticeAdapter(List<RechargeNoticeBean.RecordDTO> datas) {
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recharge_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With three notices, position 7 binds 7 % 3 = 1. The list is never empty when this runs,
        // because getItemCount returns 0 for an empty list.
        holder.bindData(mDatas.get(position % mDatas.size()));
    }

    // Endless list: positions wrap around the notices
    @Override
    public int getItemCount() {
        return mDatas.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivHead;
        TextView tvUserName, tvDes;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvDes = itemView.findViewById(R.id.tvDes);
        }

        public void bindData(RechargeNoticeBean.RecordDTO dto) {
            tvUserName.setText(dto.getNickname());
            // Inserts the read_at value into the localized template with String.format.
            tvDes.setText(String.format(tvDes.getContext().getString(R.string.read_barrage_read_this_chapter), dto.getRead_at()));
            // Crops the avatar to a circle and skips Glide's disk cache for it. The default head
            // shows while loading.
            Glide.with(ivHead).load(dto.getAvatar()).placeholder(R.mipmap.icon_default_head).circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(ivHead);
        }

    }

}
