/*
 * Adapter for the chapter unlock history list, with two row styles picked by each record's view
 * type. One is an empty placeholder that loads a fixed image. The other is a record row that shows
 * book title, time, unlock label, chapter text and cover. Both styles are registered in the
 * constructor, and the content row loads covers with Glide using one shared cross-fade factory.
 */
package com.calvotia.read.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DateUtils;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.UnlockChapterRecordBean;

import java.util.List;

/**
 * <p>Description  : UnlockChapterAdapter.</p>
 */

public class UnlockChapterAdapter extends RViewAdapter<UnlockChapterRecordBean> {

    /**
     * One factory per adapter, reused for every cover load, with a 300 ms duration. Enabling
     * cross-fade makes the old drawable fade out while the new one fades in.
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    public UnlockChapterAdapter(List<UnlockChapterRecordBean> data) {
        super(data);
        addItemStyles(new ContentViewHolder());
        // A record whose view type is neither 2 nor 4 matches neither style.
        addItemStyles(new EmptyViewHolder());
    }

    class EmptyViewHolder implements RViewItem<UnlockChapterRecordBean> {

        // view type 4: empty placeholder
        @Override
        public boolean isItemView(UnlockChapterRecordBean item, int position) {
            return item.getViewType() == 4;
        }

        @Override
        public void convert(RViewHolder holder, UnlockChapterRecordBean data, int position) {
            ImageView ivEmpty = holder.getView(R.id.ivEmpty);
            // Glide.with(ivEmpty) ties the request to the lifecycle host of that view.
            Glide.with(ivEmpty).load(R.mipmap.icon_record_empty).into(ivEmpty);
        }

        @Override
        public int getItemLayout() {
            // The placeholder row uses its own layout, separate from the record rows'
            // adapter_unlock_chapter.
            return R.layout.item_unlock_chapter;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }

    class ContentViewHolder implements RViewItem<UnlockChapterRecordBean> {

        // view type 2: record content
        @Override
        public boolean isItemView(UnlockChapterRecordBean item, int position) {
            return item.getViewType() == 2;
        }

        @Override
        public void convert(RViewHolder holder, UnlockChapterRecordBean data, int position) {
            // Views are looked up by id from the adapter_unlock_chapter layout returned by
            // getItemLayout.
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvBookName = holder.getView(R.id.tv_book_name);
            TextView tvChapterName = holder.getView(R.id.tvChapterName);
            TextView tvTime = holder.getView(R.id.tvTime);
            TextView tvNumDes = holder.getView(R.id.tvNumDes);

            // A null novel clears the title, and an empty string is used as the cover path.
            if (data.getNovel() != null) {
                tvBookName.setText(data.getNovel().getTitle());
            } else {
                tvBookName.setText("");
            }
            // Each bind sets every text view on some path, so recycled rows do not keep the
            // previous record's title, time, label or chapter text.
            tvTime.setText(DateUtils.formatISODate(data.getCreated_at_iso()));
            // currency 1: coins, 2: bonus
            if (data.getCurrency() == 1) {
                tvNumDes.setText(String.format(tvNumDes.getContext().getString(R.string.j_coins_des), data.getAmount()));
            } else if (data.getCurrency() == 2) {
                tvNumDes.setText(String.format(tvNumDes.getContext().getString(R.string.j_bonus_des), data.getAmount()));
                if (data.getChapter() != null) {
                    tvChapterName.setText(String.format(tvChapterName.getContext().getString(R.string.page_transaction_records_unlock_unlock_chapter), data.getChapter().getIdx() + ""));
                }
            } else {
                tvChapterName.setText("");
                tvNumDes.setText("-" + data.getAmount());
            }

            tvNumDes.setText(data.getUnlock_type_text());
            // Multi-chapter records show the count: a count of 3 formats
            // read_action_unlock_chapters with "3". Otherwise the single chapter's index fills the
            // one-chapter string, and a record with no chapter leaves the label empty.
            if (data.getUnlock_chapter_count() > 1) {
                tvChapterName.setText(String.format(tvChapterName.getContext().getString(R.string.read_action_unlock_chapters), data.getUnlock_chapter_count() + ""));
            } else {
                if (data.getChapter() != null) {
                    tvChapterName.setText(String.format(tvChapterName.getContext().getString(R.string.page_transaction_records_unlock_unlock_chapter), data.getChapter().getIdx() + ""));
                } else {
                    tvChapterName.setText("");
                }
            }

            // Covers are center-cropped and show the default 225x300 image as a placeholder while
            // loading. They fade in through the shared factory, and DiskCacheStrategy.ALL keeps
            // both the source and the transformed image on disk.
            Glide.with(ivCover.getContext())
                    .load(data.getNovel() != null ? data.getNovel().getCover() : "")
                    .centerCrop()
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img_225x300))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_unlock_chapter;
        }

        @Override
        public boolean openClick() {
            return false;
        }
    }


}
