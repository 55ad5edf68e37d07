/*
 * Binds rows of TagsBookAdapter for one view type. An instance made with 2 handles book rows, and
 * any other value gets the empty layout, is not clickable and binds nothing. matches compares each
 * item's own view type with this one, which is how the adapter's two instances split the list
 * between them. A book row sets every mark's visibility from whether its field is null, fills in
 * the texts, then loads the cover.
 */
package app.bookstore;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.TagsBookBean;
import com.calvotia.read.utils.NumberFormatUtils;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;

/**
 * Row of TagsBookAdapter for one view type: 2 is a book (cover, title, summary, author, chapter
 * count, unlock label and the discount, free and wait-free marks), 4 the empty row.
 */
public final class TagsBookDelegate implements ItemDelegate {
    public final int viewType;

    public TagsBookDelegate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getLayoutRes() {
        // Any value other than 2 picks the empty layout, not only 4.
        return viewType == 2 ? R.layout.adapter_channel_double : R.layout.layout_empty;
    }

    @Override
    public boolean matches(Object item) {
        // Every item is cast to TagsBookBean, so the list must hold only that type.
        return ((TagsBookBean) item).getViewType() == viewType;
    }

    @Override
    public boolean isItemClickable() {
        return viewType == 2;
    }

    @Override
    public void bindItem(ItemHolder holder, Object item, int position) {
        // The empty row has nothing to fill.
        if (viewType != 2) {
            return;
        }
        TagsBookBean data = (TagsBookBean) item;
        TextView tvDiscount = holder.getView(R.id.tv_discount);
        tvDiscount.setVisibility(data.getTime_limited_discount() == null ? View.GONE : View.VISIBLE);
        if (data.getTime_limited_discount() != null) {
            // The discount gets "%" appended before it is formatted in, so a discount of 30
            // inserts "30%".
            tvDiscount.setText(String.format(tvDiscount.getContext().getString(R.string.store_discount_off), data.getTime_limited_discount().getDiscount() + "%"));
        }
        // Visibility is set on every bind, so a recycled row never keeps an earlier book's mark.
        holder.getView(R.id.iv_wait_free).setVisibility(data.getWaiting_free() == null ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tv_free).setVisibility(data.getTime_limited_info() == null ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tv_ad_tag).setVisibility(data.getAd_free() == null ? View.GONE : View.VISIBLE);
        ((TextView) holder.getView(R.id.tv_novel_title)).setText(data.getTitle());
        ((TextView) holder.getView(R.id.tv_summary)).setText(data.getSummary());
        ((TextView) holder.getView(R.id.tv_author)).setText(data.getAuthor());
        TextView tvInfo = holder.getView(R.id.tv_book_info);
        // The count followed by the localised word, for example "12 chapters".
        tvInfo.setText(data.getChapter_count() + " " + tvInfo.getContext().getString(R.string.detail_chapters));
        TextView tvType = holder.getView(R.id.tv_check_type);
        String typeLabel = NumberFormatUtils.getTypeLabel(data.getSerial_status(), tvType.getContext());
        // A null or empty label hides the view, though its text is still set.
        tvType.setVisibility(TextUtils.isEmpty(typeLabel) ? View.GONE : View.VISIBLE);
        tvType.setText(typeLabel);
        ImageView ivCover = holder.getView(R.id.iv_cover);
        // The placeholder shows until the cover arrives, and DiskCacheStrategy.ALL keeps both the
        // downloaded data and the decoded image on disk.
        Glide.with(ivCover.getContext())
                .load(data.getCover())
                .placeholder(R.mipmap.default_image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCover);
    }
}
