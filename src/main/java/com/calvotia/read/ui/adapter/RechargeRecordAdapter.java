/*
 * Lists purchase records, choosing between two registered styles by each record's view type. Type
 * 2 draws a record row with title, optional subtitle, time and amount, and type 4 draws an
 * empty-state picture. Neither style turns on the base adapter's click handling.
 */
package com.calvotia.read.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.RechargeRecordBean;

import java.util.List;

public class RechargeRecordAdapter extends RViewAdapter<RechargeRecordBean> {

    public RechargeRecordAdapter(List<RechargeRecordBean> data) {
        super(data);
        addItemStyles(new ContentViewHolder());
        addItemStyles(new EmptyViewHolder());
    }

    class ContentViewHolder implements RViewItem<RechargeRecordBean> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_recharge_record;
        }

        @Override
        public boolean isItemView(RechargeRecordBean item, int position) {
            // Only view type 2 uses this row. The empty style claims type 4.
            return item.getViewType() == 2;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, RechargeRecordBean item, int position) {
            TextView tvDes = (TextView) holder.getView(R.id.tvDes);
            TextView tvTime = (TextView) holder.getView(R.id.tvTime);
            TextView tvAmount = (TextView) holder.getView(R.id.tvAmount);
            TextView tvSubTitle = (TextView) holder.getView(R.id.tvSubTitle);

            // Hides the subtitle when it is null or empty, so records without one take no extra
            // space.
            tvSubTitle.setVisibility(TextUtils.isEmpty(item.getSub_title()) ? View.GONE : View.VISIBLE);
            tvSubTitle.setText(item.getSub_title());
            // The amount is divided by 100 as a float: 1999 shows as "$19.99", and 500 as "$5.0"
            // because of Java's default float printing.
            tvAmount.setText("$" + (item.getAmount() / 100f));
            tvTime.setText(item.getCreated_at());
            tvDes.setText(item.getTitle());
        }
    }

    class EmptyViewHolder implements RViewItem<RechargeRecordBean> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_empty_purchase_record;
        }

        @Override
        public boolean isItemView(RechargeRecordBean item, int position) {
            // Claims view type 4, and convert reads no fields from the item.
            return item.getViewType() == 4;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, RechargeRecordBean item, int position) {
            ImageView ivEmpty = (ImageView) holder.getView(R.id.ivEmpty);
            // Loads the bundled empty-state image through Glide on each bind.
            Glide.with(ivEmpty).load(R.mipmap.icon_record_empty).into(ivEmpty);
        }
    }

}
