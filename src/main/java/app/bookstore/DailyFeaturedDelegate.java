/*
 * Binds the daily featured row of the bookstore feed for beans with style 9. It hides the row when
 * the bean has no featured book; otherwise it fills cover, title, summary, serial-status label and
 * tag row, and attaches a click listener. Margins, image sizes, cross-fade settings, the exposure
 * context and the forceShow flag all come from the shared BookstoreBannerAdapter.
 */
package app.bookstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookHotTagBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.common.widget.BookTagRowView;
import com.calvotia.read.ui.discover.CoverExposureBinder;
import com.calvotia.read.utils.TextFormatUtils;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public final class DailyFeaturedDelegate implements ItemDelegate {
    public final BookstoreBannerAdapter fragment;

    public DailyFeaturedDelegate(BookstoreBannerAdapter fragment) {
        this.fragment = fragment;
    }

    @Override // ui.click.ItemDelegate
    public final boolean isItemClickable() {
        return false;
    }

    @Override // ui.click.ItemDelegate
    public final boolean matches(Object obj) {
        return ((BookstoreV2Bean)obj).getStyle() == 9;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_daily_featured;
    }
    @Override
    public final void bindItem(ItemHolder holder, Object bean, int position) {
        BookstoreV2Bean bean2 = (BookstoreV2Bean)bean;
        View item = holder.itemView;
        // Margins depend on the position and are set before the null check, so a hidden row also
        // keeps consistent spacing.
        BookstoreBannerAdapter.applyItemMargins(this.fragment, item, position);
        BookstoreV2Bean.BookstoreV2DTO dailybean = bean2.getDailyFeaturedBean();
        if (dailybean == null) {
            // Clear the exposure tag
            item.setTag(R.id.exposure_tag, null);
            // The row is hidden rather than removed, so the list's item count does not change.
            item.setVisibility(View.GONE);
            return;
        }
        // Needed because a recycled view may have been hidden by an earlier bind with no featured
        // book.
        item.setVisibility(View.VISIBLE);
        TextView name = holder.findView(R.id.tv_free);
        TextView intro = holder.findView(R.id.tvDiscount);
        ImageView txtbtn = holder.findView(R.id.tvDm);
        TextView finished = holder.findView(R.id.tv_logout);
        holder.itemView.setTag(bean2.getTrace());
        ImageView imgcover = holder.findView(R.id.iv_cover_027e);

        // Exposure is bound only while forceShow is set; otherwise the tag is cleared so a
        // recycled row is not tracked for the book it showed before.
        if (this.fragment.forceShow) {
            CoverExposureBinder.bindBookCover(holder.itemView, imgcover, BookstoreBannerAdapter.createExposureContext(this.fragment, bean2), dailybean);
        } else {
            holder.itemView.setTag(R.id.exposure_tag, null);
        }
        TextView novelname = holder.findView(R.id.tv_title_06ce);
        TextView noveldscribe = holder.findView(R.id.tv_content);
        TextView novelstatus = holder.findView(R.id.tvStatus);
        BookTagRowView bookrowview = holder.findView(R.id.bookrowview);

        // The status label is shown only when serial status equals 1 and its text is not empty.
        if (dailybean.getSerial_status() == 1) {
            String novelstatstr = TextFormatUtils.getLabelByType(dailybean.getSerial_status(), novelstatus.getContext().getApplicationContext());
            novelstatus.setText(novelstatstr);
            novelstatus.setVisibility(novelstatstr.isEmpty() ? View.GONE : View.VISIBLE);
            android.support.v4.media.session.a_2.a0(novelstatus, new PaddingFunction());
        } else {
            novelstatus.setVisibility(View.GONE);
        }

        String gemente = dailybean.getCategory();
        List<BookHotTagBean> definetags = dailybean.getTags();
        ArrayList<String> definetag = new ArrayList<>();
        // A null tag list gives an empty list, and null entries are skipped, so populateTags
        // always receives a non-null list.
        if (definetags != null) {
            for (BookHotTagBean BookHotTagBean : definetags) {
                if (BookHotTagBean == null) continue;
                definetag.add(BookHotTagBean.getName());
            }
        }
        bookrowview.populateTags(gemente, definetag);
        // The cover is decoded at mediumSpacing by largeSpacing from the shared adapter, with the
        // placeholder shown while it loads.
        Glide.with(imgcover).load(dailybean.getCover()).override(this.fragment.mediumSpacing, this.fragment.largeSpacing).placeholder(2131755050).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(this.fragment.imageOptions)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgcover);
        novelname.setText(dailybean.getTitle());
        noveldscribe.setText(dailybean.getSummary());
        // The listener carries the featured book, the section bean, the position and the value 1.
        holder.itemView.setOnClickListener(new BookClickListener(this, dailybean, bean2, position, 1));
    }
}
