/*
 * Binds coin products into the limited-offer layout. It fills the same four views with the same
 * rules as the regular product row: the percent tag is hidden at 0, the price falls back from
 * local price to a dollar-formatted price, and the bonus line is blank at 0. One style matches
 * every item, and openClick returns true with no listener set here.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.utils.NumberUtils;

import java.util.List;

public class RechargeProductLimitedAdapter extends RViewAdapter<ProductInfoBean> {

    public RechargeProductLimitedAdapter(List<ProductInfoBean> data) {
        super(data);
        addItemStyles(new ContentViewHolder());
    }

    class ContentViewHolder implements RViewItem<ProductInfoBean> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_recharge_product_limited;
        }

        @Override
        public boolean isItemView(ProductInfoBean item, int position) {
            return true;
        }

        @Override
        public boolean openClick() {
            return true;
        }

        @Override
        public void convert(RViewHolder holder, ProductInfoBean item, int position) {
            TextView tvRate = (TextView) holder.getView(R.id.tvRate);
            TextView tvCoins = (TextView) holder.getView(R.id.tvCoins);
            TextView tvCoinsDes = (TextView) holder.getView(R.id.tvCoinsDes);
            TextView tvPayMoney = (TextView) holder.getView(R.id.tvPayMoney);

            // A null item skips all binding, so a recycled row keeps its previous text.
            if (item != null) {
                tvRate.setVisibility(item.getPercent() == 0 ? View.GONE : View.VISIBLE);
                tvRate.setText("+" + item.getPercent() + "%");
                tvCoins.setText("" + item.getCoin());
                tvPayMoney.setText("".equals(item.getLocal_price()) ? "$ " + NumberUtils.toPrice(item.getPrice()) : item.getLocal_price());
                // For bonus 30 the line reads "+30" followed directly by the Bonus string, with no
                // space between them.
                tvCoinsDes.setText(item.getBonus() == 0 ? "" : "+" + item.getBonus() + tvCoinsDes.getContext().getString(R.string.Bonus));
            }
        }
    }
}
