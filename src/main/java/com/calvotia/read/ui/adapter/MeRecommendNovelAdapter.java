/*
 * Shows recommended novels as cells holding a cover image and a title, all using one row kind. The
 * cell size is the screen width minus 60dp split three ways, with height at 1.33 times width; for
 * example, 300 px wide gives 399 px high. Each bind sets the title and starts a Glide load at that
 * size, with a placeholder, a 300 ms cross-fade and full disk caching. Unlike a null-checked bind,
 * this one reads title and cover straight from the item.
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
import com.calvotia.read.model.entity.NovelBean;

import java.util.List;

public class MeRecommendNovelAdapter extends RViewAdapter<NovelBean> {

    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    private final int width = (App.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(60)) / 3;
    private final int height = (int) (width * 1.33f);

    public MeRecommendNovelAdapter(List<NovelBean> datas) {
        super(datas);
        addItemStyles(new RecommendViewHolder());
    }

    class RecommendViewHolder implements RViewItem<NovelBean> {

        @Override
        public boolean isItemView(NovelBean item, int position) {
            // Every item matches, so this is the only row kind the adapter ever inflates.
            return true;
        }

        @Override
        public void convert(RViewHolder holder, NovelBean novel, int position) {
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvDes = holder.getView(R.id.tvDes);

            tvDes.setText(novel.getTitle());

            // Each bind starts a new Glide request on the view, which replaces the request from
            // the item the row showed before.
            Glide.with(ivCover)
                    .load(novel.getCover())
                    .override(width, height)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_150_200_default_img))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_me_book_recommend;
        }

        @Override
        public boolean openClick() {
            return true;
        }
    }

}
