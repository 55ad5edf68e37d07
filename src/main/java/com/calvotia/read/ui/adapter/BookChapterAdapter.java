/*
 * Renders a book's chapter list, colouring the current chapter and choosing a lock indicator for
 * each chapter. The selected chapter is matched by chapter index, not by list position. The lock
 * state comes from NumberUtils.isChapterLock over the chars array, combined with the book's unlock
 * settings. setBookDetailsBean and setGrayColor refresh the list, but setChars and
 * setSelectPosition do not, so callers must call notifyDataSetChanged after them for the change to
 * show.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.event.BookChapterListBean;
import com.calvotia.read.utils.NumberUtils;

import java.util.List;

/**
 * 目录adapter
 */
public class BookChapterAdapter extends RViewAdapter<BookChapterListBean> {
    /**
     * Chapter index of the highlighted row; -1 matches no chapter, so nothing is highlighted until
     * a value is set.
     */
    private int selectPosition = -1;
    private char[] chars;
    private BookDetailsBean bookDetailsBean;
    private final int readColor;
    private int grayColor;

    public BookChapterAdapter(List<BookChapterListBean> list, char[] chars) {
        super(list);
        this.chars = chars;
        readColor = ContextCompat.getColor(App.getContext(), R.color.color_fe12a4);
        // Page background 3 uses the lighter 666666 grey for unselected titles, and every other
        // background uses the darker 333333.
        if (ReadConfigManager.getInstance().getPageBg() == 3) {
            grayColor = ContextCompat.getColor(App.getContext(), R.color.color_666666);
        } else {
            grayColor = ContextCompat.getColor(App.getContext(), R.color.color_333333);
        }
        addItemStyles(new ContentViewHolder());
    }

    public void setChars(char[] chars) {
        this.chars = chars;
    }

    public void setBookDetailsBean(BookDetailsBean bookDetailsBean) {
        this.bookDetailsBean = bookDetailsBean;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setGrayColor(int grayColor) {
        this.grayColor = grayColor;
        notifyDataSetChanged();
    }

    class ContentViewHolder implements RViewItem<BookChapterListBean> {
        @Override
        public boolean isItemView(BookChapterListBean chapterBean, int position) {
            return true;
        }

        @Override
        public void convert(RViewHolder holder, BookChapterListBean chapterBean, int position) {
            TextView tvChapterName = holder.getView(R.id.tvChapterName);
            ImageView ivLock = holder.getView(R.id.ivLock);
            tvChapterName.setText(chapterBean.getTitle());

            tvChapterName.setTextColor(chapterBean.getIdx() == selectPosition ? readColor : grayColor);
            // When isChapterLock returns true the icon is hidden but still takes up its space;
            // otherwise it is shown.
            if (NumberUtils.isChapterLock(chars, chapterBean.getIdx())) {
                ivLock.setVisibility(View.INVISIBLE);
            } else {
                ivLock.setVisibility(View.VISIBLE);
                // With unlock settings present, the ad-unlock icon is used only while unlocking is
                // enabled and today's count is below the daily limit, for example 2 used of 3; at
                // 3 of 3 this bind sets no image. Without book details or settings, the plain lock
                // icon is used.
                if (bookDetailsBean != null && bookDetailsBean.getUnlockSettings() != null) {
                    if (bookDetailsBean.getUnlockSettings().getUnlockEnabled() && bookDetailsBean.getUnlockSettings().getTodayUnlockCount() < bookDetailsBean.getUnlockSettings().getLimitPerDay()) {
                        ivLock.setImageResource(R.mipmap.icon_ad_unlock);
                    }
                } else {
                    ivLock.setImageResource(R.mipmap.icon_chapter_lock);
                }
            }
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_book_chapter;
        }

        @Override
        public boolean openClick() {
            return true;
        }
    }
}
