/*
 * Binds the daily featured book card for bookstore items of style 9. When the item has no featured
 * bean, the row is hidden. Otherwise the cover, title, summary, serial status, read count and a
 * horizontal tag list are filled in. A click listener carrying the item and its position is then
 * set. The cover's decode size and fade come from fields of HomeBannerAdapter.
 */
package app.bookstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import ui.click.BaseAdapter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookHotTagBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.dialog.DiscoverClickListener;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;
import com.calvotia.read.utils.NumberFormatUtils;

import java.util.List;

public final class FeaturedBookDelegate implements ItemDelegate {
    
    public final HomeBannerAdapter adapter;

    public FeaturedBookDelegate(HomeBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean matches(Object obj) {
        return ((BookstoreV2Bean) obj).getStyle() == 9;
    }

    @Override
    public void bindItem(ItemHolder itemViewHolder, Object obj, int i) {
        BookstoreV2Bean bookstoreV2Bean = (BookstoreV2Bean) obj;
        int adapterPosition = i;
        HomeBannerAdapter homeBannerAdapter;

        TextView completeState = (TextView) itemViewHolder.findView(R.id.complete_state);
        TextView title = (TextView) itemViewHolder.findView(R.id.title);
        ImageView tag_label = (ImageView) itemViewHolder.findView(R.id.tag_label);
        TextView author = (TextView) itemViewHolder.findView(R.id.tv_author);
        Object trace = bookstoreV2Bean.getTrace();

        View view = itemViewHolder.itemView;
        // The trace tag is set before the null check, so a hidden row still carries its item's
        // trace.
        view.setTag(trace);

        ImageView cover = (ImageView) itemViewHolder.findView(R.id.tv_cover);
        TextView bookTitle = (TextView) itemViewHolder.findView(R.id.book_title);
        TextView summary = (TextView) itemViewHolder.findView(R.id.book_summary);
        TextView serialStatus = (TextView) itemViewHolder.findView(R.id.task_status);
        TextView readStatus = (TextView) itemViewHolder.findView(R.id.read_status);
        RecyclerView tagList = (RecyclerView) itemViewHolder.findView(R.id.tag_list);

        // Every getter below goes through getDailyFeaturedBean(), so the row is hidden when there
        // is no featured bean.
        if (bookstoreV2Bean.getDailyFeaturedBean() == null) {
            view.setVisibility(View.GONE);
            return;
        }
        // Visibility is reset because a recycled holder may have been hidden by an earlier item
        // with no featured bean.
        view.setVisibility(View.VISIBLE);
        serialStatus.setText(NumberFormatUtils.getTypeLabel(bookstoreV2Bean.getDailyFeaturedBean().getSerial_status(), serialStatus.getContext().getApplicationContext()));
        // The layout manager is created only once per tag list view; orientation 0 is horizontal.
        if (tagList.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tagList.getContext());
            linearLayoutManager.setOrientation(0);
            tagList.setLayoutManager(linearLayoutManager);
        }

        List<BookHotTagBean> tags = bookstoreV2Bean.getDailyFeaturedBean().getTags();
        // A new tag adapter is built on every bind, so a recycled tag list never shows the
        // previous item's tags.
        BaseAdapter simpleListAdapter = new SimpleListAdapter(tags);
        simpleListAdapter.addDelegate(new RecordsItemDelegate(5));
        tagList.setAdapter(simpleListAdapter);

        RequestBuilder requestBuilder = Glide.with(cover).load(bookstoreV2Bean.getDailyFeaturedBean().getCover());

        // The decode size is mediumSpacing by largeSpacing pixels, and the cover fades in
        // with the adapter's bannerOptions.
        homeBannerAdapter = adapter;
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.override(homeBannerAdapter.mediumSpacing, homeBannerAdapter.largeSpacing)).error(2131755025)).transition(DrawableTransitionOptions.withCrossFade(homeBannerAdapter.bannerOptions)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(cover);

        bookTitle.setText(bookstoreV2Bean.getDailyFeaturedBean().getTitle());
        summary.setText(bookstoreV2Bean.getDailyFeaturedBean().getSummary());
        // The read count goes through formatCount rather than being shown as a raw number.
        readStatus.setText(NumberFormatUtils.formatCount(bookstoreV2Bean.getDailyFeaturedBean().getRead_num()));

        // The row view takes the click itself, since isItemClickable returns false. The listener
        // gets this delegate, the item, the bound position and 3.
        view.setOnClickListener(new DiscoverClickListener(this, bookstoreV2Bean, adapterPosition, 3));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_card_book_featured;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }
}
