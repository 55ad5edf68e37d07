/*
 * Shows popular books as cards with cover, title, summary, read count and a collection toggle,
 * reporting taps on the toggle and on the card to a listener through two different callbacks. The
 * caller supplies the cover width and height plus a scale, and the row width is computed as a
 * fraction of the screen width. convert sizes the row and cover card on each bind and picks the
 * collection icon from the bean's collected flag. The bound position travels with the toggle, both
 * as the view tag and in the callback.
 */
package com.calvotia.read.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.utils.NumberUtils;

import java.util.List;

public class HomePopularStoriesAdapter extends RViewAdapter<BookstoreV2Bean.BookstoreV2DTO> {
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    /**
     * Cover card size in pixels, set by the caller and applied to the CardView on each bind.
     */
    private final int width;
    private final int height;
    /**
     * Fraction of the screen width given to each row; for example, 0.8 on a 1080 px screen gives
     * 864 px.
     */
    private float scale;
    private final int screenWidth;
    /**
     * Read only through getTag.
     */
    private int tag;

    private OnPopularStoriesListener onPopularStoriesListener;

    public HomePopularStoriesAdapter(List<BookstoreV2Bean.BookstoreV2DTO> list, int width, int height, float scale, int tag) {
        super(list);
        this.width = width;
        this.height = height;
        this.scale = scale;
        screenWidth = App.getContext().getResources().getDisplayMetrics().widthPixels;
        this.tag = tag;
        addItemStyles(new ContentViewHolder());
    }

    public int getTag() {
        return tag;
    }

    public void setOnPopularStoriesListener(OnPopularStoriesListener onPopularStoriesListener) {
        this.onPopularStoriesListener = onPopularStoriesListener;
    }

    /**
     * The collection callback also gets the position, so the caller can update the matching item
     * after toggling it.
     */
    public interface OnPopularStoriesListener {
        void onCollectionClick(BookstoreV2Bean.BookstoreV2DTO bean, int position);
        void onPopularStoriesItemClick(BookstoreV2Bean.BookstoreV2DTO bean);
    }

    class ContentViewHolder implements RViewItem<BookstoreV2Bean.BookstoreV2DTO> {

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean.BookstoreV2DTO bean, int position) {
            TextView tvFree = holder.getView(R.id.tvFree);
            TextView tvDiscount = holder.getView(R.id.tvDiscount);
            ImageView tvDm = holder.getView(R.id.tvDm);
            TextView tvAds = holder.getView(R.id.tvAds);
            ConstraintLayout clContent = holder.getView(R.id.clContent);
            // The product is truncated to an int, so 1080 * 0.85 = 918.0 gives 918.
            clContent.getLayoutParams().width = (int) (screenWidth * scale);
            CardView cardView = holder.getView(R.id.cardView);
            cardView.getLayoutParams().width = width;
            cardView.getLayoutParams().height = height;
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            TextView tvContent = holder.getView(R.id.tvContent);
            TextView tvReadNum = holder.getView(R.id.tvReadNum);
            ImageView ivCollection = holder.getView(R.id.ivCollection);
            // The icon reflects only the bean's flag at bind time; a change shows only after this
            // item is bound again.
            ivCollection.setImageResource(bean.isIs_collected() ? R.mipmap.icon_collection : R.mipmap.icon_collection_un);
            // Stores the bind-time position on the toggle view for code that reads the view's tag.
            ivCollection.setTag(position);

            tvTitle.setText(bean.getTitle());
            tvContent.setText(bean.getSummary());
            // The formatted count and the localized read label are joined with one space.
            tvReadNum.setText(NumberUtils.toReadNumDes(bean.getRead_num()) + " " + tvReadNum.getContext().getString(R.string.page_novel_read));

            // No override is set here, so Glide sizes the image from the ImageView; both source
            // and resized data are cached on disk.
            Glide.with(ivCover).load(bean.getCover()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .into(ivCover);

            // The position passed is the one from this bind. A null listener makes the tap do
            // nothing.
            ivCollection.setOnClickListener(view -> {
                if (onPopularStoriesListener != null) {
                    onPopularStoriesListener.onCollectionClick(bean, position);
                }
            });

            // A tap anywhere on the item, outside the toggle's own handler, opens the book through
            // the second callback.
            holder.getConvertView().setOnClickListener(view -> {
                if (onPopularStoriesListener != null) {
                    onPopularStoriesListener.onPopularStoriesItemClick(bean);
                }
            });
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_home_popular_stories;
        }

        @Override
        public boolean isItemView(BookstoreV2Bean.BookstoreV2DTO bean, int position) {
            return true;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

}
