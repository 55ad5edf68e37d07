/*
 * Shows a ranked list of most-searched books as wide rows, each with a small cover, title, author,
 * category and rank number, and passes row taps to a listener. The constructor fixes a cover size
 * from a 96 dip height and a row width of three quarters of the screen; convert applies the row
 * width to each row and the cover size to the Glide request. The rank shown comes from each bean's
 * own index, not from the adapter position, so the label stays with the item whatever its place in
 * this list.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookMostSearchedBean;

import java.util.List;

public class HomeMostSearchedChildAdapter extends RViewAdapter<BookMostSearchedBean> {

    /**
     * Shared 300 ms cross-fade used for every cover load.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    private int width;
    private int height;
    private int itemWidth;
    /**
     * Read only through getTag.
     */
    private int tag;

    private OnMostSearchedListener onMostSearchedListener;

    public HomeMostSearchedChildAdapter(List<BookMostSearchedBean> list, int tag) {
        super(list);
        // The cover height is fixed first, then the width follows from it; for example, if
        // dip2px(96) is 288, width is 288 / 1.33 = 216.5, which truncates to 216.
        height = DensityUtils.dip2px(96);
        width = (int) (height / 1.33f);
        int screenWidth = App.getContext().getResources().getDisplayMetrics().widthPixels;
        // Rows take 75% of the screen width, for example 810 px on a 1080 px screen, so part of
        // the next row stays visible.
        itemWidth = (int) (screenWidth * 0.75f);
        this.tag = tag;
        addItemStyles(new ContentViewHolder());
    }

    public int getTag() {
        return tag;
    }

    public void setOnMostSearchedListener(OnMostSearchedListener onMostSearchedListener) {
        this.onMostSearchedListener = onMostSearchedListener;
    }

    public interface OnMostSearchedListener {
        void onItemMostSearchedClick(BookMostSearchedBean bean);
    }

    class ContentViewHolder implements RViewItem<BookMostSearchedBean> {

        @Override
        public void convert(RViewHolder holder, BookMostSearchedBean bean, int position) {
            TextView tvFree = holder.getView(R.id.tvFree);
            TextView tvDiscount = holder.getView(R.id.tvDiscount);
            ImageView tvDm = holder.getView(R.id.tvDm);
            TextView tvAds = holder.getView(R.id.tvAds);
            ConstraintLayout clContent = holder.getView(R.id.clContent);
            // Sets the row width before layout.
            clContent.getLayoutParams().width = itemWidth;
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            TextView tvNumber = holder.getView(R.id.tvNumber);
            ImageView ivIcon = holder.getView(R.id.ivIcon);
            TextView tvAuthor = holder.getView(R.id.tvAuthor);
            TextView tvContent = holder.getView(R.id.tvContent);

            tvContent.setText(bean.getCategory());
            // The icon shows only for index 0, 1 or 2, the top three ranks; higher indexes hide it
            // with INVISIBLE, so its space stays reserved and the text keeps the same alignment.
            ivIcon.setVisibility(bean.getIndex() > 2 ? View.INVISIBLE : View.VISIBLE);
            tvAuthor.setText(bean.getAuthor());
            tvTitle.setText(bean.getTitle());
            // Index 0 is shown as "1".
            tvNumber.setText("" + (bean.getIndex() + 1));

            RequestOptions requestOptions = new RequestOptions();
            // Decodes at the fixed cover size and caches both source and resized data on disk.
            Glide.with(ivCover)
                    .load(bean.getCover())
                    .override(width, height)
                    .apply(requestOptions.placeholder(R.mipmap.ic_150_200_default_img))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);

            // The tap target is the whole item view. The lambda captures this bind's bean, and a
            // null listener makes the tap do nothing.
            holder.getConvertView().setOnClickListener(view -> {
                if (onMostSearchedListener != null) {
                    onMostSearchedListener.onItemMostSearchedClick(bean);
                }
            });
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_most_dearched_child;
        }

        @Override
        public boolean isItemView(BookMostSearchedBean bean, int position) {
            // Every item uses this single style.
            return true;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

}
