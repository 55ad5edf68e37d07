/*
 * Shows tag entries as tiles, each with a name from a BookstoreV2DTO and a cover image that cycles
 * through ten bundled images by position. A tapped tile is reported to an OnHotTagsListener. The
 * tag integer is stored only to be read back through getTag.
 */
package com.calvotia.read.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.List;

public class HomeHotTagsAdapter extends RViewAdapter<BookstoreV2Bean.BookstoreV2DTO> {
    /**
     * Ten images, chosen in convert by position modulo the array length.
     */
    private final int[] mResIds = {R.mipmap.icon_tag_cover_01, R.mipmap.icon_tag_cover_02, R.mipmap.icon_tag_cover_03, R.mipmap.icon_tag_cover_04, R.mipmap.icon_tag_cover_05,
            R.mipmap.icon_tag_cover_06, R.mipmap.icon_tag_cover_07, R.mipmap.icon_tag_cover_08, R.mipmap.icon_tag_cover_09, R.mipmap.icon_tag_cover_10,};
    private int tag;

    public HomeHotTagsAdapter(List<BookstoreV2Bean.BookstoreV2DTO> data, int tag) {
        super(data);
        this.tag = tag;
        addItemStyles(new ContentViewHolder());
    }

    public int getTag() {
        return tag;
    }

    class ContentViewHolder implements RViewItem<BookstoreV2Bean.BookstoreV2DTO> {

        @Override
        public boolean isItemView(BookstoreV2Bean.BookstoreV2DTO data, int position) {
            return true;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_home_hot_tags;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean.BookstoreV2DTO data, int position) {
            TextView tvTags = holder.getView(R.id.tvTags);
            ImageView iv = holder.getView(R.id.ivCover);
            // The image depends only on position, not on the entry. For example, position 12 gives
            // 12 % 10 = 2, the third image, icon_tag_cover_03.
            iv.setImageResource(mResIds[position % mResIds.length]);
            tvTags.setText(data.getName());
            // Each bind replaces the row's click listener with one holding this entry. If the
            // listener field is null at tap time, the tap is dropped.
            holder.getConvertView().setOnClickListener(v -> {
                if (onHotTagsListener != null) {
                    onHotTagsListener.onHotTagsItemClick(data);
                }
            });
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    public interface OnHotTagsListener {
        void onHotTagsItemClick(BookstoreV2Bean.BookstoreV2DTO data);
    }

    private OnHotTagsListener onHotTagsListener;

    public void setOnHotTagsListener(final OnHotTagsListener onHotTagsListener) {
        this.onHotTagsListener = onHotTagsListener;
    }


}
