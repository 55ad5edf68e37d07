/*
 * Lists report reasons through one content style, each row showing a selection icon and the reason
 * text.
 */
package com.calvotia.read.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.ReportReasonsBean;

import java.util.List;

public class BookReasonsAdapter extends RViewAdapter<ReportReasonsBean> {
    public BookReasonsAdapter(List<ReportReasonsBean> reportReasonsBeansList) {
        super(reportReasonsBeansList);
        addItemStyles(new ContentViewHolder());
    }

    class ContentViewHolder implements RViewItem<ReportReasonsBean> {
        @Override
        public boolean openClick() {
            return true;
        }

        @Override
        public boolean isItemView(ReportReasonsBean item, int position) {
            return true;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_book_reasons;
        }

        @Override
        public void convert(RViewHolder holder, ReportReasonsBean item, int position) {
            ImageView ivSelect = (ImageView) holder.getView(R.id.ivSelect);
            TextView tvReasons = (TextView) holder.getView(R.id.tvReasons);
            // The icon depends only on the bean's isSelect flag, so changing a selection means
            // updating the bean and rebinding the row. convert attaches no click listener of its
            // own.
            ivSelect.setImageResource(item.isSelect() ? R.mipmap.icon_report_select : R.mipmap.icon_report_unselect);
            tvReasons.setText(item.getReason());
        }
    }
}
