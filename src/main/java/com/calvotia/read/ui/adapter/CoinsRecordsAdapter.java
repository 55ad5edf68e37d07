/*
 * Lists coin records with a title, time and amount. View type 2 selects a record row, and type 4
 * selects the shared empty layout, which is left as inflated.
 */
package com.calvotia.read.ui.adapter;

import android.widget.TextView;

import app.util.DateUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.CoinsRecordsBean;

import java.util.List;

public class CoinsRecordsAdapter extends RViewAdapter<CoinsRecordsBean> {
    public CoinsRecordsAdapter(List<CoinsRecordsBean> list) {
        super(list);
        addItemStyles(new ContentViewHolder());
        addItemStyles(new EmptyViewHolder());
    }


    class ContentViewHolder implements RViewItem<CoinsRecordsBean>{
        @Override
        public boolean openClick() {
            return true;
        }

        @Override
        public boolean isItemView(CoinsRecordsBean item, int position) {
            return item.getViewType() == 2;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_coins_records;
        }

        @Override
        public void convert(RViewHolder holder, CoinsRecordsBean item, int position) {
            TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
            TextView tvAmount = (TextView) holder.getView(R.id.tvAmount);
            TextView tvTime = (TextView) holder.getView(R.id.tvTime);
            tvTitle.setText(item.getFlow_source_text());
            // The time shown is the created_at_iso value passed through DateUtils.formatISODate.
            tvTime.setText(DateUtils.formatISODate(item.getCreated_at_iso()));
            // The amount always gets a plus sign in front and the Bonus string after it, so an
            // action amount of 50 reads "+50 " followed by that string.
            tvAmount.setText("+"+ item.getAction_amount()+" "+tvAmount.getResources().getString(R.string.Bonus));
        }
    }

    class EmptyViewHolder implements RViewItem<CoinsRecordsBean>{

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(CoinsRecordsBean item, int position) {
            return item.getViewType() == 4;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_book_read_empty;
        }

        /**
         * No binding is done; the empty row relies entirely on its layout.
         */
        @Override
        public void convert(RViewHolder holder, CoinsRecordsBean item, int position) {
        }
    }
}
