/*
 * Shows BookstoreV2DTO entries as cover tiles with a title, sized so three fit across the screen,
 * and reports a tapped tile to an OnHotCategoryListener. The tile size is fixed once in the
 * constructor from the screen width and reused for every Glide request. updateData swaps in a new
 * list through the base adapter's updateDatas.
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
import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.List;

public class HomeHotCategoryAdapter extends RViewAdapter<BookstoreV2Bean.BookstoreV2DTO> {

    private int width;
    private int height;
    private final DrawableCrossFadeFactory drawableCrossFadeFactory;
    private int tag;

    public HomeHotCategoryAdapter(List<BookstoreV2Bean.BookstoreV2DTO> data, int tag) {
        super(data);
        this.tag = tag;
        int screenWidth = App.getContext().getResources().getDisplayMetrics().widthPixels;
        // Three columns share the width left after subtracting DensityUtils.dip2px(60) pixels. If
        // that call returns 180 on a 1080 px screen, each tile is (1080 - 180) / 3 = 300 px.
        this.width = (screenWidth - DensityUtils.dip2px(60)) / 3;
        // Height is width times 1.33, about a 3:4 tile. A 300 px width gives (int)(300 * 1.33f) =
        // 399 px.
        this.height = (int) (width * 1.33f);
        drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        addItemStyles(new ContentViewHolder());
    }

    /**
     * Delegates to the base adapter's updateDatas, and the tile size computed in the constructor
     * stays the same.
     */
    public void updateData(final List<BookstoreV2Bean.BookstoreV2DTO> books) {
        updateDatas(books);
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
            return R.layout.adapter_home_hot_category;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean.BookstoreV2DTO data,
                            int position) {
            TextView tvFree = holder.getView(R.id.tvFree);
            TextView tvDiscount = holder.getView(R.id.tvDiscount);
            ImageView tvDM = holder.getView(R.id.tvDm);
            TextView tvADs = holder.getView(R.id.tvAds);
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvDes = holder.getView(R.id.tvDes);
            tvDes.setText(data.getTitle());

            Glide.with(ivCover)
                    .load(data.getCover())
                    .override(width, height)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_150_200_default_img))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
            // The whole row takes the tap. The lambda captures this bind's item, and the listener
            // field is read at tap time, so a listener set after binding still receives it.
            holder.getConvertView().setOnClickListener(v -> {
                if (onHotCategoryListener != null) {
                    onHotCategoryListener.onHotCategoryItemClick(data);
                }
            });
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    public void setOnHotCategoryListener(final OnHotCategoryListener onHotCategoryListener) {
        this.onHotCategoryListener = onHotCategoryListener;
    }

    private OnHotCategoryListener onHotCategoryListener;

    public interface OnHotCategoryListener {
        void onHotCategoryItemClick(BookstoreV2Bean.BookstoreV2DTO data);
    }
}
