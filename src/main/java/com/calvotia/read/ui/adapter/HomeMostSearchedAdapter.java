/*
 * Renders each BookstoreV2DTO as a card three quarters of the screen wide that contains a nested
 * vertical list of its most-searched books. Every bind builds a fresh HomeMostSearchedChildAdapter
 * for that card's list. Taps on the child adapter's items are forwarded to this adapter's
 * OnMostSearchedListener, so taps from all cards arrive at one listener.
 */
package com.calvotia.read.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookMostSearchedBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.List;

public class HomeMostSearchedAdapter extends RViewAdapter<BookstoreV2Bean.BookstoreV2DTO> {

    private final int width;

    public HomeMostSearchedAdapter(List<BookstoreV2Bean.BookstoreV2DTO> data) {
        super(data);
        int screenWidth = App.getContext().getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080 px screen gives (int)(1080 * 0.75f) = 810 px per card.
        this.width = (int) (screenWidth * 0.75f);
        addItemStyles(new ContentViewHolder());
    }
    class ContentViewHolder implements RViewItem<BookstoreV2Bean.BookstoreV2DTO> {

        @Override
        public boolean isItemView(BookstoreV2Bean.BookstoreV2DTO data, int position) {
            return true;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_most_searched;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean.BookstoreV2DTO data,
                int position) {
            ConstraintLayout clContent = holder.getView(R.id.clContent);
            clContent.getLayoutParams().width = width;
            RecyclerView recyclerView = holder.getView(R.id.rvBook);
            // A recycled row keeps its layout manager, so one is created only when the inner
            // RecyclerView has none.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            }
            // Turns off nested scrolling, so the inner list does not take part in nested scrolling
            // with its parent.
            recyclerView.setNestedScrollingEnabled(false);
            // A new child adapter replaces the old one on each bind, so a recycled card shows only
            // the current entry's books. The card's position is passed along to it.
            HomeMostSearchedChildAdapter mAdapter = new HomeMostSearchedChildAdapter(data.getMostSearchedBeans(), position);
            // The listener field is checked when an inner item is tapped, not when the card is
            // bound.
            mAdapter.setOnMostSearchedListener(data1 -> {
                if (onMostSearchedListener != null) {
                    onMostSearchedListener.onItemMostSearchedClick(data1);
                }
            });
            recyclerView.setAdapter(mAdapter);
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    public void setOnMostSearchedListener(final OnMostSearchedListener onMostSearchedListener) {
        this.onMostSearchedListener = onMostSearchedListener;
    }

    private OnMostSearchedListener onMostSearchedListener;

    public interface OnMostSearchedListener {
        void onItemMostSearchedClick(BookMostSearchedBean data);
    }
}
