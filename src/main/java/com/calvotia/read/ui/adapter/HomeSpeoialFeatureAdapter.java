/*
 * Shows featured books as cover cards with a title line and sends card taps to a listener. The
 * constructor computes one cover size from the screen width, and convert applies that width to
 * each CardView and requests the image at the same size. Each item is bound by the single
 * ContentViewHolder style, which matches every bean.
 */
package com.calvotia.read.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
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

public class HomeSpeoialFeatureAdapter extends RViewAdapter<BookstoreV2Bean.BookstoreV2DTO> {

    /**
     * Shared 300 ms cross-fade for cover loads.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    private int width;
    private int height;
    /**
     * Read only through getTag.
     */
    private int tag;

    private OnSpeoialFeatureListener onSpeoialFeatureListener;

    public HomeSpeoialFeatureAdapter(List<BookstoreV2Bean.BookstoreV2DTO> list, int tag) {
        super(list);
        // Here 45 dip is subtracted after dividing by 2.1; for example, a 1080 px screen with
        // dip2px(45) at 135 gives 514.3 - 135 = 379.3, which truncates to 379.
        width = (int) ((App.getContext().getResources().getDisplayMetrics().widthPixels / 2.1f) - DensityUtils.dip2px(45));
        // 379 * 1.33 = 504.1 truncates to 504. This height is used only as the decode size, since
        // the card's height is left to the layout.
        height = (int) (width * 1.33f);
        this.tag = tag;
        addItemStyles(new ContentViewHolder());
    }

    public int getTag() {
        return tag;
    }

    public void setOnSpeoialFeatureListener(OnSpeoialFeatureListener onSpeoialFeatureListener) {
        this.onSpeoialFeatureListener = onSpeoialFeatureListener;
    }

    public interface OnSpeoialFeatureListener {
        void onSpeoialFeatureItemClick(BookstoreV2Bean.BookstoreV2DTO bean);
    }

    class ContentViewHolder implements RViewItem<BookstoreV2Bean.BookstoreV2DTO> {

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean.BookstoreV2DTO bean, int position) {
            TextView tvFree = holder.getView(R.id.tvFree);
            TextView tvDiscount = holder.getView(R.id.tvDiscount);
            ImageView tvDm = holder.getView(R.id.tvDm);
            TextView tvAds = holder.getView(R.id.tvAds);
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvDes = holder.getView(R.id.tvDes);
            CardView cardView = holder.getView(R.id.cardView);
            cardView.getLayoutParams().width = width;

            RequestOptions requestOptions = new RequestOptions();
            // No disk cache strategy is set, so Glide's default applies here.
            Glide.with(ivCover)
                    .load(bean.getCover())
                    .override(width, height)
                    .apply(requestOptions.placeholder(R.mipmap.ic_150_200_default_img))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .into(ivCover);

            // The bean's title fills the description line.
            tvDes.setText(bean.getTitle());

            // Binds a tap on the whole item to the bean captured at this bind; a null listener
            // makes the tap do nothing.
            holder.getConvertView().setOnClickListener(view -> {
                if (onSpeoialFeatureListener != null) {
                    onSpeoialFeatureListener.onSpeoialFeatureItemClick(bean);
                }
            });
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_home_speoial_feature;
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
