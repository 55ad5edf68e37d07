/*
 * Binds a category's book list. Content rows (view type 2) show the cover, title, summary, author,
 * episode count, serial status and promotional badges. Empty rows (view type 4) use the shared
 * empty layout and bind nothing. Cover size is computed once in the constructor from the screen
 * width and sizes every Glide request, and one cross-fade factory is shared by all rows.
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
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.ClassifyBookInfoBean;
import com.calvotia.read.model.entity.TimeLimitedDiscountBean;
import com.calvotia.read.utils.NumberUtils;

import java.util.List;

public class BookClassifyAdapter extends RViewAdapter<ClassifyBookInfoBean> {
    /**
     * Cover size in pixels, fixed once in the constructor.
     */
    private int width;
    private int height;

    /**
     * One 300 ms cross-fade factory reused for every cover load; with cross-fade enabled, the
     * placeholder fades out while the image fades in.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory =
            new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    public BookClassifyAdapter(List<ClassifyBookInfoBean> list) {
        super(list);
        width = DensityUtils.dip2px(105);
        height = DensityUtils.dip2px(140);
        // The final cover size fits about 3.4 covers across the screen at a 3:4 aspect ratio; for
        // example, a 1080-pixel-wide screen gives a width of 317 and a height of 422 after
        // truncation to int.
        width = (int) (App.getContext().getResources().getDisplayMetrics().widthPixels / 3.4f);
        height = (int) (width / 0.75f);
        addItemStyles(new ContentViewHolder());
        addItemStyles(new EmptyViewHolder());
    }

    class ContentViewHolder implements RViewItem<ClassifyBookInfoBean> {

        @Override
        public boolean isItemView(ClassifyBookInfoBean bookInfoBean, int position) {
            return bookInfoBean.getViewType() == 2;
        }

        @Override
        public void convert(RViewHolder holder, ClassifyBookInfoBean bookInfoBean, int position) {
            TextView tvFree = holder.getView(R.id.tvFree);
            TextView tvDiscount = holder.getView(R.id.tvDiscount);
            ImageView tvDm = holder.getView(R.id.tvDm);
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvContent = holder.getView(R.id.tvContent);
            TextView tvReadNum = holder.getView(R.id.tvReadNum);
            TextView tvAuthor = holder.getView(R.id.tvAuthor);
            TextView tvUpdateStatus = holder.getView(R.id.tvUpdateStatus);
            TextView tvAds = holder.getView(R.id.tvAds);

            TimeLimitedDiscountBean time_limited_discount = bookInfoBean.getTime_limited_discount();
            // Each badge appears only when its field is non-null: discount, waiting-free,
            // time-limited free and ad-free.
            tvDiscount.setVisibility(time_limited_discount == null ? View.GONE : View.VISIBLE);
            tvDm.setVisibility(bookInfoBean.getWaiting_free() == null ? View.GONE : View.VISIBLE);
            tvFree.setVisibility(bookInfoBean.getTime_limited_info() == null ? View.GONE : View.VISIBLE);
            tvAds.setVisibility(bookInfoBean.getAd_free() == null ? View.GONE : View.VISIBLE);

            if (bookInfoBean.getTime_limited_discount() != null) {
                // The discount value has "%" appended before it fills the discount_off
                // placeholder, so 30 becomes "30%".
                tvDiscount.setText(String.format(tvDiscount.getContext().getString(R.string.discount_off), bookInfoBean.getTime_limited_discount().getDiscount() + "%"));
            }

            tvName.setText(bookInfoBean.getTitle());
            tvContent.setText(bookInfoBean.getSummary());
            tvAuthor.setText(bookInfoBean.getAuthor());
            tvReadNum.setText(bookInfoBean.getChapter_count() + " " + tvReadNum.getContext().getString(R.string.episodes));

            // An empty status string from bookStatusFormat hides the label instead of leaving a
            // blank gap.
            String status = NumberUtils.bookStatusFormat(bookInfoBean.getSerial_status(), tvUpdateStatus.getContext());
            tvUpdateStatus.setVisibility(!TextUtils.isEmpty(status) ? View.VISIBLE : View.GONE);
            tvUpdateStatus.setText(status);
            // override decodes the cover at the precomputed size, and the placeholder shows until
            // loading finishes; ALL keeps both the source and the resized copies in the disk
            // cache.
            Glide.with(ivCover)
                    .load(bookInfoBean.getCover())
                    .override(width, height)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_150_200_default_img))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_classify_book;
        }

        @Override
        public boolean openClick() {
            return true;
        }
    }

    class EmptyViewHolder implements RViewItem<ClassifyBookInfoBean> {

        @Override
        public boolean isItemView(ClassifyBookInfoBean bookInfoBean, int position) {
            return bookInfoBean.getViewType() == 4;
        }

        /**
         * Binds nothing, so the empty layout is shown as inflated.
         */
        @Override
        public void convert(RViewHolder holder, ClassifyBookInfoBean bookInfoBean, int position) {

        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_empty_view;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }
}
