/*
 * Binds a row of featured books, each showing a title and a cover image loaded with Glide. One
 * item style accepting every item is registered. The cover size and cross-fade settings are
 * computed once per adapter and reused on each bind. The constructor's tag is only stored and
 * returned by getTag, and binding never reads it.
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
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.List;

public class WeeklyFeaturedAdapter extends RViewAdapter<BookstoreV2Bean.BookstoreV2DTO> {

    /**
     * Cover target size in pixels, taken from DensityUtils.dip2px for 90 and 120 when the adapter
     * is built.
     */
    private int width = DensityUtils.dip2px(90);

    private int height = DensityUtils.dip2px(120);

    private int tag = 0;

    /**
     * One 300 ms cross-fade shared by every load. With cross-fade enabled, the placeholder fades
     * out as the cover fades in instead of staying underneath it.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory =
            new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    public WeeklyFeaturedAdapter(List<BookstoreV2Bean.BookstoreV2DTO> data,int tag) {
        super(data);
        this.tag = tag;
        addItemStyles(new ContentViewHolder());
    }

    public int getTag() {
        return tag;
    }

    class ContentViewHolder implements RViewItem<BookstoreV2Bean.BookstoreV2DTO> {

        @Override
        public boolean isItemView(BookstoreV2Bean.BookstoreV2DTO item, int position) {
            return true;
        }

        @Override
        public boolean openClick() {
            return true;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_weekly_featured_item;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean.BookstoreV2DTO data, int position) {
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            tvTitle.setText(data.getTitle());

            // override decodes the cover at the fixed size, and the placeholder shows until the
            // cover arrives. DiskCacheStrategy.ALL caches both the downloaded data and the resized
            // result, so later binds of the same cover can be served from disk.
            Glide.with(ivCover)
                    .load(data.getCover())
                    .override(width, height)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_150_200_default_img))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
        }

    }
}
