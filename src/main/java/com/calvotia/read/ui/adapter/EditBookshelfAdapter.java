/*
 * Renders bookshelf entries in edit mode, choosing between two row styles by each BookInfoBean's
 * view type. Type 2 rows show a book's cover, title and selection state, and type 4 rows show an
 * empty-shelf prompt. Selection is read from the bean on each bind, so a row's radio icon and edit
 * marker follow isSelect whenever the row is bound again. The empty-shelf button forwards taps to
 * the OnBookshelfListener set through setOnBookshelfListener, and until one is set the tap does
 * nothing.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookInfoBean;

import java.util.List;

public class EditBookshelfAdapter extends RViewAdapter<BookInfoBean> {

    public EditBookshelfAdapter(List<BookInfoBean> data) {
        super(data);
        addItemStyles(new ContentViewHolder());
        addItemStyles(new EmptyViewHolder());
    }

    class ContentViewHolder implements RViewItem<BookInfoBean> {

        @Override
        public boolean isItemView(BookInfoBean data, int position) {
            // view type 2: book content
            return data.getViewType() == 2;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_library_book_edit;
        }

        /**
         * Selected rows show the filled radio icon and a visible ivEdit. Unselected rows show the
         * empty radio and take ivEdit out of the layout with GONE.
         */
        @Override
        public void convert(RViewHolder holder, BookInfoBean data, int position) {
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvTitle = holder.getView(R.id.tvDes);
            ImageView ivEdit = holder.getView(R.id.ivEdit);
            ImageView ivRadio = holder.getView(R.id.ivRadio);
            ivRadio.setImageResource(data.isSelect() ? R.mipmap.icon_radio : R.mipmap.icon_radio_un);
            ivEdit.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
            // A bean without a novel still binds, and the title is cleared so a recycled row does
            // not keep the previous book's text.
            if (data.getNovel() != null) {
                tvTitle.setText(data.getNovel().getTitle());
            } else {
                tvTitle.setText("");
            }
            // With no novel an empty string is loaded in place of a cover URL.
            // DiskCacheStrategy.ALL caches both the fetched data and the decoded image.
            Glide.with(ivCover)
                    .load(data.getNovel() == null ? "" : data.getNovel().getCover())
                    .placeholder(R.mipmap.ic_hot_picture_load_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
        }

        @Override
        public boolean openClick() {
            // Only the content style returns true here. The empty-shelf style returns false and
            // handles its button tap itself.
            return true;
        }
    }


    class EmptyViewHolder implements RViewItem<BookInfoBean> {

        @Override
        public boolean isItemView(BookInfoBean data, int position) {
            // view type 4: empty bookshelf
            return data.getViewType() == 4;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_library_book_null;
        }

        @Override
        public void convert(RViewHolder holder, BookInfoBean data, int position) {
            TextView tvGo = holder.getView(R.id.tvGo);
            // Background and visibility are set on every bind, so tvGo always appears with the
            // stroked drawable whatever the layout file declares.
            tvGo.setBackground(ContextCompat.getDrawable(tvGo.getContext(), R.drawable.r45_fe12a4_storke_bg));
            tvGo.setVisibility(View.VISIBLE);
            // The listener field is read when the button is tapped, not when the row is bound, so
            // a listener set after binding still receives the tap.
            tvGo.setOnClickListener(v -> {
                if (onBookshelfListener != null) {
                    onBookshelfListener.onGoDiscoverClick();
                }
            });
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    public void setOnBookshelfListener(final OnBookshelfListener onBookshelfListener) {
        this.onBookshelfListener = onBookshelfListener;
    }

    private OnBookshelfListener onBookshelfListener;

    public interface OnBookshelfListener {
        void onGoDiscoverClick();
    }

}
