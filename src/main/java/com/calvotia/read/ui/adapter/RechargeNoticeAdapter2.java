/*
 * Feeds an adapter view a repeating, apparently endless list of recharge notice records. A
 * non-empty list reports Integer.MAX_VALUE rows, and every position is reduced modulo the list
 * size. Each row shows a record's nickname, a formatted read-time description and a circle-cropped
 * avatar loaded with Glide. Row views are reused through a ViewHolder kept in the row's tag.
 */
package com.calvotia.read.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.RechargeNoticeBean;

import java.util.List;

public class RechargeNoticeAdapter2 extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The caller's list is held by reference. getItem, getItemId and getView divide by its size,
     * so they must only be reached while getCount is non-zero.
     */
    private final List<RechargeNoticeBean.RecordDTO> mDatas;

    public RechargeNoticeAdapter2(Context context, List<RechargeNoticeBean.RecordDTO> mDatas) {
        this.mDatas = mDatas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (mDatas == null || mDatas.isEmpty()) {
            return 0;
        }
        // Endless scrolling: positions wrap around the data list
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Example: with 5 records, position 12 maps to index 12 % 5 = 2, so the list repeats as
        // the user scrolls.
        return mDatas.get(position % mDatas.size());
    }

    @Override
    public long getItemId(int position) {
        return position % mDatas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // On a row's first use, the layout is inflated and its child views are cached in the tag.
        // Later calls reuse the cached views instead of calling findViewById again.
        if (null == convertView) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.adapter_recharge_notice2, null);
            holder.ivHead = (ImageView) convertView.findViewById(R.id.ivHead);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            holder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This wraps the huge adapter position back into the list's range before indexing,
        // matching getItem.
        position = position % mDatas.size();

        RechargeNoticeBean.RecordDTO itemBean = mDatas.get(position);
        holder.tvUserName.setText(itemBean.getNickname());
        holder.tvDes.setText(String.format(holder.tvDes.getContext().getString(R.string.read_this_chapter_des),
                itemBean.getRead_at()));
        // The placeholder covers the avatar while it loads. DiskCacheStrategy.ALL keeps both the
        // source and the transformed image on disk.
        Glide.with(holder.ivHead).load(itemBean.getAvatar())
                .placeholder(R.mipmap.icon_default_head)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivHead);
        return convertView;
    }


    class ViewHolder {
        ImageView ivHead;
        TextView tvUserName, tvDes;
    }
}
