/*
 * Binds a list of BookHotTagBean entries into rows that each show a tag name, using the single
 * item style registered in the constructor. The tag integer passed in is stored and read back
 * through getTag, and nothing in the binding uses it.
 */
package com.calvotia.read.ui.adapter;

import android.widget.TextView;

import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookHotTagBean;

import java.util.List;

public class DailyFeaturedTagsAdapter extends RViewAdapter<BookHotTagBean> {

    private int tag;

    public DailyFeaturedTagsAdapter(final List<BookHotTagBean> novels, final int tag) {
        super(novels);
        this.tag = tag;
        addItemStyles(new ContentViewHolder());
    }

    public int getTag() {
        return tag;
    }

    class ContentViewHolder implements RViewItem<BookHotTagBean> {

        @Override
        public boolean isItemView(final BookHotTagBean data, final int position) {
            // Every item matches this style, so every row inflates adapter_daily_featured_tag.
            return true;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_daily_featured_tag;
        }

        @Override
        public void convert(final RViewHolder holder, final BookHotTagBean data,
                final int position) {
            TextView tvTag = holder.getView(R.id.tvTag);
            // The null check leaves the row unchanged rather than failing when the inflated layout
            // has no tvTag view.
            if (tvTag != null) {
                tvTag.setText(data.getName());
            }
        }

        @Override
        public boolean openClick() {
            // Returns false, and these rows get no click handling of their own in convert.
            return false;
        }
    }
}
