/*
 * Lists welfare methods, each row showing an icon, an optional bonus badge, and a selected or
 * unselected look. The row whose is_default is 1 gets the selected look. A tap on a row is passed
 * to an optional OnSelectListener with the row position. The adapter never changes is_default
 * itself, so the listener's owner must update the data and rebind for the selection to change on
 * screen.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.WelfareBean;

import java.util.List;

public class WelfareAdapter extends RViewAdapter<WelfareBean.MethodsBean> {

    /**
     * Callback for a tapped row; receives the position captured when that row was bound.
     */
    public interface OnSelectListener {
        void onSelectClick(int position);
    }

    /**
     * Optional, and read at click time, so it can be set before or after rows are bound.
     */
    private OnSelectListener onSelectListener;

    public WelfareAdapter(List<WelfareBean.MethodsBean> data) {
        super(data);
        addItemStyles(new ContentViewHolder());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    class ContentViewHolder implements RViewItem<WelfareBean.MethodsBean> {

        @Override
        public boolean isItemView(WelfareBean.MethodsBean item, int position) {
            return true;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_welfare;
        }

        @Override
        public void convert(RViewHolder holder, WelfareBean.MethodsBean data, int position) {

            ImageView ivIcon = holder.getView(R.id.ivIcon);
            ImageView ivStatus = holder.getView(R.id.ivStatus);
            ConstraintLayout clContent = holder.getView(R.id.clContent);
            TextView tvBonus=holder.getView(R.id.tvBonus);
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the same
            // whether or not there is a bonus.
            tvBonus.setVisibility(data.getReward_bonus_percent() > 0 ? View.VISIBLE : View.INVISIBLE);
            Glide.with(ivIcon).load(data.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
            if(data.getReward_bonus_percent()>0) {
                // The percent is turned into text with a percent sign and passed to the format
                // string; for example, 20 becomes "20%".
                tvBonus.setText(String.format(tvBonus.getContext().getString(R.string.pay_alert_welfare_channels_badge), data.getReward_bonus_percent() + "%"));
            }
            // Any is_default value other than 1 gets the unselected icon and background.
            if (data.getIs_default() == 1) {
                ivStatus.setImageResource(R.mipmap.icon_item_select);
                clContent.setBackground(ContextCompat.getDrawable(clContent.getContext(),R.drawable.welfare_item_select_bg));
            } else {
                ivStatus.setImageResource(R.mipmap.icon_item_unselect);
                clContent.setBackground(ContextCompat.getDrawable(clContent.getContext(),R.drawable.welfare_item_unselect_bg));
            }
            // The listener is looked up at click time, and a null listener makes the tap do
            // nothing.
            clContent.setOnClickListener(v -> {
                if (onSelectListener != null) {
                    onSelectListener.onSelectClick(position);
                }
            });
        }
    }
}
