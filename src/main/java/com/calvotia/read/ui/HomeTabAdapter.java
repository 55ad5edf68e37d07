/*
 * Adapter for the home tab bar that draws each tab's icon and label from a HomeTabBean, switching
 * the icon and label colour on the bean's select flag. The colours are resolved once in the
 * constructor from the application context. The font size is fixed per adapter, so every row
 * shares these values.
 */
package com.calvotia.read.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.HomeTabBean;

import java.util.List;

/**
 * <p>Description  : HomeTabAdapter.</p>
 */

public class HomeTabAdapter extends RViewAdapter<HomeTabBean> {
    private final int fontSize;
    private final int selectColor;
    private final int unSelectColor;

    public HomeTabAdapter(List<HomeTabBean> tabBeans, int fontSize) {
        super(tabBeans);
        this.fontSize = fontSize;
        this.selectColor = ContextCompat.getColor(App.getContext(), R.color.color_FE12A4);
        this.unSelectColor = ContextCompat.getColor(App.getContext(), R.color.color_999999);
        // The single item style accepts every item, so every tab uses the adapter_home_tab layout.
        addItemStyles(new ContentViewHolder());
    }

    class ContentViewHolder implements RViewItem<HomeTabBean> {

        @Override
        public void convert(RViewHolder holder, HomeTabBean data, int position) {
            ImageView ivIcon = holder.getView(R.id.ivIcon);
            TextView tvDescribe = holder.getView(R.id.tvDescribe);

            tvDescribe.setText(data.getDescribe());
            // TextView.setTextSize(float) treats the value as scaled pixels.
            tvDescribe.setTextSize(fontSize);

            // Icon and colour are both set on each bind, so a recycled view never keeps the
            // previous tab's selected look.
            ivIcon.setImageResource(data.isSelect() ? data.getResId() : data.getUnResId());
            tvDescribe.setTextColor(data.isSelect() ? selectColor : unSelectColor);
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_home_tab;
        }

        @Override
        public boolean isItemView(HomeTabBean item, int position) {
            return true;
        }

        @Override
        public boolean openClick() {
            return true;
        }
    }
}
