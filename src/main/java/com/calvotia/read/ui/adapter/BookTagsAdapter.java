/*
 * Renders tagged books as detailed cards, choosing a style per item by view type. Type 2 binds a
 * card with badges, title, summary, author, chapter count, serial status and cover. Type 4
 * inflates the shared empty layout and binds nothing in it. The content style sets each badge's
 * visibility from whether its field is null, and it turns the serial status into text through
 * NumberUtils.bookStatusFormat. No click listener is set in this file.
 */
package com.calvotia.read.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.TagsBookBean;
import com.calvotia.read.model.entity.TimeLimitedDiscountBean;
import com.calvotia.read.utils.NumberUtils;

import java.util.List;

public class BookTagsAdapter extends RViewAdapter<TagsBookBean> {
    /**
     * Gives each cover a 300 ms cross-fade over its placeholder.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    public BookTagsAdapter(List<TagsBookBean> list) {
        super(list);
        addItemStyles(new ContentViewHolder());
        addItemStyles(new EmptyViewHolder());
    }



    class ContentViewHolder implements RViewItem<TagsBookBean>{
        @Override
        public boolean openClick() {
            return true;
        }

        @Override
        public boolean isItemView(TagsBookBean item, int position) {
            return item.getViewType() == 2;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_book_tags;
        }

        @Override
        public void convert(RViewHolder holder, TagsBookBean item, int position) {
            TextView tvFree = (TextView) holder.getView(R.id.tvFree);
            TextView tvDiscount = (TextView) holder.getView(R.id.tvDiscount);
            ImageView tvDm = (ImageView) holder.getView(R.id.tvDm);
            ImageView ivCover = (ImageView) holder.getView(R.id.ivCover);
            TextView tvName = (TextView) holder.getView(R.id.tvName);
            TextView tvContent = (TextView) holder.getView(R.id.tvContent);
            TextView tvReadNum = (TextView) holder.getView(R.id.tvReadNum);
            TextView tvAuthor = (TextView) holder.getView(R.id.tvAuthor);
            TextView tvUpdateStatus = (TextView) holder.getView(R.id.tvUpdateStatus);
            TextView tvAds = (TextView) holder.getView(R.id.tvAds);
            // Read once to set the discount badge's visibility; the text below reads the same
            // field again.
            TimeLimitedDiscountBean time_limited_discount = item.getTime_limited_discount();
            tvDiscount.setVisibility(time_limited_discount == null ? View.GONE : View.VISIBLE);
            tvDm.setVisibility(item.getWaiting_free() == null ? View.GONE : View.VISIBLE);
            tvFree.setVisibility(item.getTime_limited_info() ==null ? View.GONE : View.VISIBLE);
            tvAds.setVisibility(item.getAd_free() == null ? View.GONE : View.VISIBLE);
            if (item.getTime_limited_discount() !=null) {
                tvDiscount.setText(String.format(tvDiscount.getContext().getString(R.string.discount_off),item.getTime_limited_discount().getDiscount() +"%"));
            }
            tvName.setText(item.getTitle());
            tvContent.setText(item.getSummary());
            tvAuthor.setText(item.getAuthor());
            // The chapter count and the episodes string are joined with a space, so 12 chapters
            // gives "12 " followed by that string.
            tvReadNum.setText(item.getChapter_count() +" "+tvReadNum.getContext().getString(R.string.episodes));
            // A null or empty status string hides the label instead of leaving a blank badge.
            String statusStr = NumberUtils.bookStatusFormat(item.getSerial_status(), tvUpdateStatus.getContext());
            tvUpdateStatus.setVisibility(!TextUtils.isEmpty(statusStr) ? View.VISIBLE : View.GONE);
            tvUpdateStatus.setText(statusStr);
            // No override size is given here, unlike BookListAdapter. The cover is center-cropped
            // to fill the view, with a 225x300 placeholder until it fades in.
            Glide.with(ivCover.getContext())
                    .load(item.getCover())
                    .centerCrop()
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img_225x300))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
        }

    }

    class EmptyViewHolder implements RViewItem<TagsBookBean>{
        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public boolean isItemView(TagsBookBean item, int position) {
            return item.getViewType() == 4;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_book_read_empty;
        }

        /**
         * Nothing is bound; the row shows adapter_book_read_empty exactly as inflated.
         */
        @Override
        public void convert(RViewHolder holder, TagsBookBean item, int position) {

        }
    }
}
