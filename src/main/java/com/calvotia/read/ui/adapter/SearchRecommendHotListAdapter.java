/*
 * Shows hot-list books as cover tiles with a title, sized so three fit across the screen, and
 * passes taps to a listener the caller supplies. The single item style matches every book. Its
 * convert sets the title, loads the cover through Glide at the computed tile size, and attaches a
 * click handler. That handler reads the listener field only when tapped, so the listener may be
 * set before or after binding.
 */
package com.calvotia.read.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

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
import com.calvotia.read.model.entity.BookHotCategoryBean;

import java.util.List;

public class SearchRecommendHotListAdapter extends RViewAdapter<BookHotCategoryBean> {

    /**
     * A third of the screen width left after subtracting 60 dp, with integer division. On a 1080
     * px screen where dip2px(60) gives 180, width is (1080 - 180) / 3 = 300. It is computed once
     * when the adapter is built.
     */
    private int width = (int) ((App.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(60)) / 3);

    /**
     * Gives tiles a 1.33 height-to-width ratio, so a width of 300 becomes a height of 399.
     */
    private int height = (int) (width * 1.33f);

    private DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    /**
     * Set through setOnSearchHotListListener. While it is null, taps on a tile do nothing.
     */
    private OnSearchHotListListener onSearchHotListListener;

    public SearchRecommendHotListAdapter(List<BookHotCategoryBean> data) {
        super(data);
        addItemStyles(new ContentViewHolder());
    }

    class ContentViewHolder implements RViewItem<BookHotCategoryBean> {

        @Override
        public int getItemLayout() {
            return R.layout.adapter_search_recommend_hot_list;
        }

        @Override
        public boolean isItemView(BookHotCategoryBean item, int position) {
            return true;
        }

        @Override
        public boolean openClick() {
            // Returns false because convert installs its own click listener on each tile.
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookHotCategoryBean item, int position) {
            TextView tvFree = (TextView) holder.getView(R.id.tvFree);
            TextView tvDiscount = (TextView) holder.getView(R.id.tvDiscount);
            ImageView tvDm = (ImageView) holder.getView(R.id.tvDm);
            TextView tvAds = (TextView) holder.getView(R.id.tvAds);
            ImageView ivCover = (ImageView) holder.getView(R.id.ivCover);
            TextView tvDes = (TextView) holder.getView(R.id.tvDes);
            tvDes.setText(item.getTitle());

            // Decodes the cover at the tile size, fades it in over 300 ms from the placeholder,
            // and caches both source and result on disk.
            Glide.with(ivCover).load(item.getCover()).override(width, height)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img_225x300))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCover);
            // Captures the book from this bind, and looks up the listener only when the tile is
            // tapped.
            holder.getConvertView().setOnClickListener(v -> {
                if (onSearchHotListListener != null) {
                    onSearchHotListListener.onHotListItemClick(item);
                }
            });
        }
    }

    public void setOnSearchHotListListener(OnSearchHotListListener onSearchHotListListener) {
        this.onSearchHotListListener = onSearchHotListListener;
    }

    public interface OnSearchHotListListener {
        void onHotListItemClick(BookHotCategoryBean bean);
    }
}
