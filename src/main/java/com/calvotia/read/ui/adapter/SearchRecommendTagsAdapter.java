/*
 * Binds a ranked list of recommended tags, each row showing its one-based rank and the tag title.
 * One item style is registered, and its isItemView accepts every item, so every row uses the same
 * layout. The rank badge's background depends only on the row position.
 */
package com.calvotia.read.ui.adapter;

import android.widget.TextView;

import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.RecommendTagBean;

import java.util.List;

public class SearchRecommendTagsAdapter extends RViewAdapter<RecommendTagBean> {

    /**
     * Badge backgrounds indexed by position; convert only reads indices 0 to 2 from this array.
     */
    private final int[] resId = {R.drawable.sort_01, R.drawable.sort_02, R.drawable.sort_03, R.drawable.sort_04, R.drawable.sort_04, R.drawable.sort_04};

    public SearchRecommendTagsAdapter(List<RecommendTagBean> data) {
        super(data);
        addItemStyles(new ContentViewHolder());
    }

    class ContentViewHolder implements RViewItem<RecommendTagBean> {

        @Override
        public boolean isItemView(RecommendTagBean item, int position) {
            return true;
        }

        @Override
        public boolean openClick() {
            return true;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_search_recommend_tags;
        }

        @Override
        public void convert(RViewHolder holder, RecommendTagBean data, int position) {
            TextView tvSort = holder.getView(R.id.tvSort);
            TextView tvLabel = holder.getView(R.id.tvLabel);
            // The rank is the position plus one, so position 0 shows "1".
            tvSort.setText((position + 1) + "");
            tvLabel.setText(data.getTitle());
            // The first three positions get their own badge and every later row shares sort_04.
            // For example, position 1 shows "2" on sort_02, and position 4 shows "5" on sort_04.
            if (position <= 2) {
                tvSort.setBackgroundResource(resId[position]);
            } else {
                tvSort.setBackgroundResource(R.drawable.sort_04);
            }
        }
    }
}
