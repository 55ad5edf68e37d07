/*
 * Shows a book's tags as a simple list in which each row displays one tag name.
 */
package com.calvotia.read.ui.adapter;

import android.widget.TextView;

import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookHotTagBean;

import java.util.List;

/**
 * 书籍详情界面标签
 */
public class BookDetailTagAdapter extends RViewAdapter<BookHotTagBean> {
    public BookDetailTagAdapter(List<BookHotTagBean> list) {
        super(list);
        addItemStyles(new ContentViewHolder());
    }

    static class ContentViewHolder implements RViewItem<BookHotTagBean> {
        @Override
        public boolean isItemView(BookHotTagBean tagBean, int position) {
            // Accepts every item, which makes this the only row style.
            return true;
        }

        @Override
        public void convert(RViewHolder holder, BookHotTagBean tagBean, int position) {
            // The row's root view is cast directly, so adapter_book_detail_tag must have a
            // TextView as its root, or binding throws ClassCastException.
            TextView tvTag = (TextView) holder.getConvertView();
            tvTag.setText(tagBean.getName());
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_book_detail_tag;
        }

        @Override
        public boolean openClick() {
            return true;
        }
    }

}
