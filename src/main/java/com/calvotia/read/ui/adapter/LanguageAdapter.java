/*
 * Binds a list of LanguageBean entries through the RViewAdapter framework with a single item
 * style. Each row shows the language name, and the status icon appears only when the entry is
 * selected.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.LanguageBean;

import java.util.List;

public class LanguageAdapter extends RViewAdapter<LanguageBean> {

    public LanguageAdapter(List<LanguageBean> mDatas) {
        super(mDatas);
        // This is the only style registered, and its isItemView accepts every item, so all rows
        // use the adapter_language layout.
        addItemStyles(new ContentViewHolder());
    }

    class ContentViewHolder implements RViewItem<LanguageBean> {

        @Override
        public boolean isItemView(LanguageBean item, int position) {
            return true;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_language;
        }

        @Override
        public void convert(final RViewHolder holder,
                            final LanguageBean itemBean,
                            final int position) {

            TextView tvName = (TextView) holder.getView(R.id.tvName);
            ImageView ivStatus = (ImageView) holder.getView(R.id.ivStatus);

            tvName.setText(itemBean.getName());
            // Each bind sets visibility both ways, so a reused row never keeps an earlier row's
            // icon. GONE also removes the icon's space for unselected rows.
            ivStatus.setVisibility(itemBean.isSelect() ? View.VISIBLE : View.GONE);
        }

        @Override
        public boolean openClick() {
            return true;
        }
    }


}
