/*
 * Binds each coin product into a recharge product row: percent tag, coin count, price and bonus
 * line. One item style matches every product. openClick returns true and no listener is set here,
 * so any click handling comes through the RViewAdapter base.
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

public class RechargeProductAdapter extends RViewAdapter<ProductInfoBean> {

    public RechargeProductAdapter(List<ProductInfoBean> data) {
        super(data);
        addItemStyles(new ContentViewHolder());
    }

    class ContentViewHolder implements RViewItem<ProductInfoBean> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_recharge_product;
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

            // A null item skips all binding, so a recycled row keeps the previous product's text.
            if (item != null) {
                tvRate.setVisibility(item.getPercent() == 0 ? View.GONE : View.VISIBLE);
                tvRate.setText("+" + item.getPercent() + "%");
                tvCoins.setText("" + item.getCoin());
                // An empty local price falls back to "$ " plus the formatted price. Otherwise the
                // local price string is shown as given.
                tvPayMoney.setText("".equals(item.getLocal_price()) ? "$ " + NumberUtils.toPrice(item.getPrice()) : item.getLocal_price());
                // Uses the bonus field: bonus 50 gives "+50" immediately followed by the Bonus
                // string, and bonus 0 blanks the line.
                tvCoinsDes.setText(item.getBonus() == 0 ? "" : "+" + item.getBonus() + tvCoinsDes.getContext().getString(R.string.Bonus));
            }
        }

    }


}
