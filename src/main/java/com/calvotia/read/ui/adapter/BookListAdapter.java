/*
 * Binds a list of NovelBean items as cover cards through a single content style registered with
 * RViewAdapter. Each bind shows or hides four badges depending on whether the matching field is
 * null. It then loads the cover at a size derived from the screen width and sets the title. Row
 * taps go to an optional OnItemClickListener given through setOnItemClickListener; until one is
 * set, taps do nothing.
 */
package com.calvotia.read.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.NovelBean;

import java.util.List;

public class BookListAdapter extends RViewAdapter<NovelBean> {
    /**
     * Shared by every cover load, so each image cross-fades in over 300 ms on top of its
     * placeholder.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    private OnItemClickListener onItemClickListener;
    /**
     * Cover width is the screen width minus DensityUtils.dip2px(60), split into three, and is
     * computed once when the adapter is built. If dip2px(60) gives 180 on a 1080 px screen, the
     * width is (1080 - 180) / 3 = 300.
     */
    private int width = (App.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(60)) / 3;
    /**
     * Height keeps a 1 : 1.33 ratio, so a width of 300 gives (int) 399.0 = 399.
     */
    private int height = (int) (width * 1.33F);

    public BookListAdapter(List<NovelBean> items) {
        super(items);
        addItemStyles(new ContentViewHolder());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(NovelBean novelBean);
    }



    class ContentViewHolder implements RViewItem<NovelBean>{
        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(NovelBean item, int position) {
            return true;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_book_list;
        }

        @Override
        public void convert(RViewHolder holder, NovelBean item, int position) {
            TextView tvFree = (TextView) holder.getView(R.id.tvFree);
            TextView tvDiscount = (TextView) holder.getView(R.id.tvDiscount);
            ImageView tvDm = (ImageView) holder.getView(R.id.tvDm);
            ImageView ivCover = (ImageView) holder.getView(R.id.ivCover);
            TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
            TextView tvAds = (TextView) holder.getView(R.id.tvAds);
            // Each badge is shown only when its field is non-null. Visibility is set on every
            // bind, so a recycled row never keeps a badge left over from the previous item.
            tvDiscount.setVisibility(item.getTime_limited_discount() == null ? View.GONE : View.VISIBLE);
            tvDm.setVisibility(item.getWaiting_free() == null ? View.GONE : View.VISIBLE);
            tvFree.setVisibility(item.getTime_limited_info() ==null ? View.GONE : View.VISIBLE);
            tvAds.setVisibility(item.getAd_free() == null ? View.GONE : View.VISIBLE);
            if (item.getTime_limited_discount() !=null) {
                // The percent sign is appended before formatting, so a discount of 20 fills the
                // discount_off pattern with "20%".
                tvDiscount.setText(String.format(tvDiscount.getContext().getString(R.string.discount_off),item.getTime_limited_discount().getDiscount() +"%"));
            }
            // Glide.with(ivCover) ties the request to the view, so a rebind replaces any load
            // still pending for a recycled row. The override call decodes the image at the width ×
            // height computed above.
            Glide.with(ivCover).load(item.getCover()).override(width,height).placeholder(R.mipmap.ic_150_200_default_img).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCover);
            tvTitle.setText(item.getTitle());
            // The listener is set again on each bind and captures this bind's item, so a reused
            // row reports the novel it currently shows.
            holder.getConvertView().setOnClickListener(v -> {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(item);
                }
            });
        }

    }
}
