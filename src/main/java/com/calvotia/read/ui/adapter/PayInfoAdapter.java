/*
 * Shows each purchasable coin product as a fixed-size card, sized so two fit across the screen,
 * and passes taps to a listener the caller supplies. The constructor registers one item style, and
 * it matches every position. Its convert sizes the card, fills the rate, coin, price and bonus
 * text, then colours the card from the page-background index held by ReadConfigManager. The card
 * size is worked out once per adapter, and each row's click handler reads the listener field only
 * when tapped.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.util.DensityUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.utils.NumberUtils;

import java.util.List;

public class PayInfoAdapter extends RViewAdapter<ProductInfoBean> {

    /**
     * Half of the screen width left after subtracting 75 dp, using integer division. On a 1080 px
     * screen where dip2px(75) gives 225, width is (1080 - 225) / 2 = 427. It is read once when the
     * adapter is built, so a later change of screen width does not resize the cards.
     */
    private int width = (int) ((App.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(75)) / 2);

    /**
     * Keeps the card's height at about 0.813 of its width: for width 427 the product is 347.29,
     * truncated to 347.
     */
    private int height = (int) (width * 0.81333333f);

    /**
     * Set through setOnItemClickListener. While it is null, taps on a card do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public PayInfoAdapter(List<ProductInfoBean> data) {
        super(data);
        addItemStyles(new ContentViewHolder());
    }


    class ContentViewHolder implements RViewItem<ProductInfoBean> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_pay_info;
        }

        @Override
        public boolean isItemView(ProductInfoBean item, int position) {
            return true;
        }

        @Override
        public boolean openClick() {
            // Returns false because convert attaches its own click listener to each row.
            return false;
        }

        @Override
        public void convert(RViewHolder holder, ProductInfoBean item, int position) {
            ConstraintLayout clContent = (ConstraintLayout) holder.getView(R.id.clContent);
            // Writes the computed size into the card's existing layout params on every bind, so
            // recycled rows keep the same size.
            clContent.getLayoutParams().width = width;
            clContent.getLayoutParams().height = height;

            TextView tvRate = (TextView) holder.getView(R.id.tvRate);
            TextView tvCoins = (TextView) holder.getView(R.id.tvCoins);
            TextView tvCoinsDes = (TextView) holder.getView(R.id.tvCoinsDes);

            TextView tvPayMoney = (TextView) holder.getView(R.id.tvPayMoney);
            ImageView ivHot = (ImageView) holder.getView(R.id.ivHot);

            TextView tvCoinsUnit = (TextView) holder.getView(R.id.tvCoinsUnit);

            // A zero percent hides the rate tag. The text is still set, so percent 20 gives a
            // visible "+20%".
            tvRate.setVisibility(item.getPercent() == 0 ? View.GONE : View.VISIBLE);
            tvRate.setText("+" + item.getPercent() + "%");
            tvCoins.setText("" + item.getCoin());
            // An empty local price falls back to "$ " plus the formatted price field. Any other
            // local price string is shown as given.
            tvPayMoney.setText("".equals(item.getLocal_price()) ? "$ " + NumberUtils.toPrice(item.getPrice()) : item.getLocal_price());

            ivHot.setVisibility(item.isIs_hot() ? View.VISIBLE : View.GONE);
            // The bonus line is blank when the present amount is 0. For present 50 it reads "+50 "
            // followed by the localized Bonus string.
            tvCoinsDes.setText(item.getPresent() == 0 ? "" : "+" + item.getPresent() + " " + tvCoinsDes.getContext().getString(R.string.Bonus));
            // Indexes 0 to 2 share dark coin text on the same price pill and differ only in card
            // background, while index 3 switches to light text on darker drawables. Any other
            // value changes nothing here, leaving the styling the view already had.
            int bgPosition = ReadConfigManager.getInstance().getPageBg();
            if (bgPosition == 0) {//白色主题
                clContent.setBackground(ContextCompat.getDrawable(clContent.getContext(), R.drawable.r8_white_bg));
                tvCoins.setTextColor(ContextCompat.getColor(tvCoins.getContext(), R.color.color_333333));
                tvCoinsUnit.setTextColor(ContextCompat.getColor(tvCoins.getContext(), R.color.color_333333));
                tvPayMoney.setBackground(ContextCompat.getDrawable(tvPayMoney.getContext(), R.drawable.r45_f2f2f2_bg));
                tvPayMoney.setTextColor(ContextCompat.getColor(tvPayMoney.getContext(), R.color.color_666666));
            } else if (bgPosition == 1) {//米黄主题
                clContent.setBackground(ContextCompat.getDrawable(clContent.getContext(), R.drawable.r8_f2e9d6_bg));
                tvCoins.setTextColor(ContextCompat.getColor(tvCoins.getContext(), R.color.color_333333));
                tvCoinsUnit.setTextColor(ContextCompat.getColor(tvCoins.getContext(), R.color.color_333333));
                tvPayMoney.setBackground(ContextCompat.getDrawable(tvPayMoney.getContext(), R.drawable.r45_f2f2f2_bg));
                tvPayMoney.setTextColor(ContextCompat.getColor(tvPayMoney.getContext(), R.color.color_666666));
            } else if (bgPosition == 2) {//绿色主题
                clContent.setBackground(ContextCompat.getDrawable(clContent.getContext(), R.drawable.r8_cae4c7_bg));
                tvCoins.setTextColor(ContextCompat.getColor(tvCoins.getContext(), R.color.color_333333));
                tvCoinsUnit.setTextColor(ContextCompat.getColor(tvCoins.getContext(), R.color.color_333333));
                tvPayMoney.setBackground(ContextCompat.getDrawable(tvPayMoney.getContext(), R.drawable.r45_f2f2f2_bg));
                tvPayMoney.setTextColor(ContextCompat.getColor(tvPayMoney.getContext(), R.color.color_666666));
            } else if (bgPosition == 3) {//黑色主题
                clContent.setBackground(ContextCompat.getDrawable(clContent.getContext(), R.drawable.r8_333333_bg));
                tvCoins.setTextColor(ContextCompat.getColor(tvCoins.getContext(), R.color.color_999999));
                tvCoinsUnit.setTextColor(ContextCompat.getColor(tvCoins.getContext(), R.color.color_999999));
                tvPayMoney.setBackground(ContextCompat.getDrawable(tvPayMoney.getContext(), R.drawable.r45_666666_bg));
                tvPayMoney.setTextColor(ContextCompat.getColor(tvPayMoney.getContext(), R.color.color_f2f2f2));
            }

            // The listener is looked up at tap time, so setting or replacing it after binding
            // still takes effect. The captured item is the product from this bind.
            holder.getConvertView().setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(ProductInfoBean item);
    }
}
