/*
 * Lists bonus records, each with an activation button, and an empty-state row. The constructor
 * loads two backgrounds and two text colours once from the application context, then registers a
 * content style for view type 2 and an empty style for view type 4. A content row formats the
 * bonus amount, description, validity range and renewal cost, then styles the status button from
 * the bean's status code. Pressing the button reports a bonus to the OnBonusActivatedListener,
 * together with its row position, only when that bonus can be activated.
 */
package com.calvotia.read.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BonusTransactionBean;

import java.util.List;

public class BonusTransactionAdapter extends RViewAdapter<BonusTransactionBean> {

    /**
     * Highlighted and neutral backgrounds and text colours, shared by every row instead of being
     * loaded on each bind.
     */
    private   Drawable selectBg ;
    private   Drawable unSelectBg ;
    private int selectColor ;

    public void setOnBonusActivatedListener(OnBonusActivatedListener onBonusActivatedListener) {
        this.onBonusActivatedListener = onBonusActivatedListener;
    }

    private int unSelectColor ;
    /**
     * May stay null, because the click handler checks it before calling.
     */
    private OnBonusActivatedListener onBonusActivatedListener;

    public BonusTransactionAdapter(List<BonusTransactionBean> list) {
        super(list);
        selectBg = ContextCompat.getDrawable(App.getContext(),R.drawable.r45_fe12a4_bg);
        unSelectBg = ContextCompat.getDrawable(App.getContext(),R.drawable.r45_gray_bg);
        selectColor = ContextCompat.getColor(App.getContext(),R.color.white);
        unSelectColor = ContextCompat.getColor(App.getContext(),R.color.color_999999);
        addItemStyles(new ContentViewHolder());
        addItemStyles(new EmptyViewHolder());
    }

    class ContentViewHolder implements RViewItem<BonusTransactionBean> {
        @Override
        public boolean isItemView(BonusTransactionBean transactionBean, int position) {
            return transactionBean.getViewType() == 2;
        }

        @Override
        public void convert(RViewHolder holder, BonusTransactionBean bean, int position) {
            TextView tvBonusNum = holder.getView(R.id.tvBonusNum);
            TextView tvDes = holder.getView(R.id.tvDes);
            TextView tvExpirationTime = holder.getView(R.id.tvExpirationTime);
            TextView tvStatus = holder.getView(R.id.tvStatus);
            TextView tvActivateCoins = holder.getView(R.id.tvActivateCoins);
            // The bonus value is joined with an empty string to turn it into a String for the
            // format placeholder.
            tvBonusNum.setText(String.format(tvBonusNum.getContext().getString(R.string.bonus_des),bean.getBonus()+""));
            tvDes.setText(bean.getDescription());
            // Keeps the first ten characters of both the creation and expiry timestamps; a value
            // shorter than ten characters throws StringIndexOutOfBoundsException.
            tvExpirationTime.setText(String.format(tvExpirationTime.getContext().getString(R.string.page_transaction_records_bonus_expired_on),bean.getCreated_at().substring(0,10),bean.getExpired_at().substring(0,10)));
            tvActivateCoins.setText(String.format(tvActivateCoins.getContext().getString(R.string.page_transaction_records_bonus_cost_coins),bean.getRenew_coin()+""));
            // Statuses 1, 2 and 4 use the neutral look and hide the coin cost, while status 3 gets
            // the highlighted button and shows the cost. Any other status value changes none of
            // these views.
            if (bean.getStatus() == 1) { //已过期
                tvStatus.setBackground(unSelectBg);
                tvStatus.setTextColor(unSelectColor);
                tvStatus.setText(tvStatus.getContext().getString(R.string.activate));
                tvActivateCoins.setVisibility(View.GONE);
            } else if (bean.getStatus() == 2) {//已激活
                tvStatus.setBackground(unSelectBg);
                tvStatus.setTextColor(unSelectColor);
                tvStatus.setText(R.string.activated);
                tvActivateCoins.setVisibility(View.GONE);
            } else if (bean.getStatus() == 3) {//可激活
                tvStatus.setBackground(selectBg);
                tvStatus.setTextColor(selectColor);
                tvStatus.setText(tvStatus.getContext().getString(R.string.activate));
                tvActivateCoins.setVisibility(View.VISIBLE);
            } else if (bean.getStatus() == 4) {//已使用
                tvStatus.setBackground(unSelectBg);
                tvStatus.setTextColor(unSelectColor);
                tvStatus.setText(R.string.page_transaction_records_bonus_received_used);
                tvActivateCoins.setVisibility(View.GONE);
            }

            // The status is read again at tap time, so a bean set to 3 after binding still
            // triggers activation and a bean no longer at 3 does not.
            tvStatus.setOnClickListener(v -> {
                if (bean.getStatus()==3&&onBonusActivatedListener!=null){
                    onBonusActivatedListener.onBonusActivatedClick(bean,position);
                }
            });
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_bonus_transation;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    class EmptyViewHolder implements RViewItem<BonusTransactionBean> {

        @Override
        public boolean isItemView(BonusTransactionBean bonusTransactionBean, int position) {
            return bonusTransactionBean.getViewType() == 4;
        }

        @Override
        public void convert(RViewHolder holder, BonusTransactionBean bonusTransactionBean, int position) {
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            // Loads the bundled empty-record picture into the empty-state image through Glide.
            Glide.with(ivEmpty).load(R.mipmap.icon_record_empty).into(ivEmpty);
        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_empty_view;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }


    /**
     * The position passed is the adapter position from the bind that attached the click handler.
     */
    public interface OnBonusActivatedListener {
        void onBonusActivatedClick(BonusTransactionBean bean, int position);
    }

}
