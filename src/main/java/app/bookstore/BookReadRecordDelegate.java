/*
 * Binds the rows of the reading-history list: type 0 handles record beans with view type 2 and
 * type 1 handles the empty placeholder with view type 4. A record row loads the cover at the
 * adapter's precomputed size, shows the title, and turns the last-read time into a relative label
 * such as "5 minutes" or "2 days". Exposure tracking and the drama badge depend on the record's
 * drama flag, and the adapter supplies the tracker, the image sizes and the cross-fade settings.
 */
package app.bookstore;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvotia.read.model.entity.BookReadRecordBean;
import com.calvotia.read.track.exposure.ExposureBinder;
import com.calvotia.read.ui.store.third.ThirdPurchaseResultClickListener;
import com.calvotia.read.utils.TextFormatUtils;

import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

import java.text.DecimalFormat;
import java.util.Collections;
import com.calvotia.read.R;

public final class BookReadRecordDelegate
        implements ItemDelegate {
    public final int type;
    public final BookReadRecordAdapter adapter;

    public BookReadRecordDelegate(BookReadRecordAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override // ui.click.ItemDelegate
    public final boolean isItemClickable() {
        return false;
    }

    @Override // ui.click.ItemDelegate
    public final boolean matches(Object obj) {
        // The switch on type must match getLayoutRes and bindItem, which pick their branch from
        // the same value.
        switch (this.type) {
            case 0:
                return ((BookReadRecordBean)obj).getViewType() == 2;
            default:
                return ((BookReadRecordBean)obj).getViewType() == 4;
        }
    }

    @Override
    public final int getLayoutRes() {
        switch (this.type) {
            case 0:
                return R.layout.adapter_book_read_record;
            default:
                return R.layout.adapter_book_read_empty;
        }
    }
    @Override
    public final void bindItem(ItemHolder holder, Object bean, int position) {
        switch (this.type) {
            case 0: {
                BookReadRecordBean recorditem = (BookReadRecordBean)bean;
                TextView name = holder.findView(R.id.tv_free);
                TextView intro = holder.findView(R.id.tvDiscount);
                ImageView txtbtn = holder.findView(R.id.tvDm);
                TextView finished = holder.findView(R.id.tv_logout);
                ImageView imgcover = holder.findView(R.id.iv_cover_027e);
                // Only drama records get the adapter's exposure tracker; others are bound with a
                // null tracker. The novel id and bucket infos become null when the record has no
                // novel.
                ExposureBinder.bind(holder.itemView, imgcover, recorditem.isDrama() ? this.adapter.exposureTracker : null, recorditem.getNovel() == null ? null : recorditem.getNovel().getId(), Collections.emptyMap(), recorditem.getNovel() != null ? recorditem.getNovel().getBucketInfos() : null);
                TextView novelname = holder.findView(R.id.tv_title_06ce);
                TextView recordtm = holder.findView(R.id.tv_time);

                View view = holder.findView(R.id.tv_drama_category_badge);
                // The badge is shown or hidden on every bind, so a recycled row never keeps the
                // badge from a drama record.
                view.setVisibility(recorditem.isDrama() ? View.VISIBLE : View.GONE);
                if (recorditem.isDrama()) {
                    androidx.work.impl.model.f_2.i(view);
                }

                // Without a novel, cover, title and time text are cleared so a recycled view
                // shows nothing from its previous bind.
                if (recorditem.getNovel() != null) {
                    // The cover is decoded at the adapter's item size and cached on disk for both
                    // source and result images.
                    Glide.with(imgcover).load(recorditem.getNovel().getCover()).override(this.adapter.itemWidth, this.adapter.itemHeight).placeholder(2131755050).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(this.adapter.options)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgcover);
                    novelname.setText(recorditem.getNovel().getTitle());
                    Context recontext = recordtm.getContext();
                    long updated_at = recorditem.getLatest_read_at();
                    DecimalFormat recformat = TextFormatUtils.decimalFormat;
                    // latest_read_at is read as epoch seconds, so the current time is divided by
                    // 1000 first; a gap below 60 seconds, including a negative gap from a later
                    // timestamp, shows the "just now" text.
                    long recordtmgap = System.currentTimeMillis() / 1000 - updated_at;
                    String stringtm;
                    if (recordtmgap < 60) {
                        stringtm = recontext.getString(R.string.record_just_now);
                    } else if (recordtmgap >= 60 && recordtmgap < 3600) {
                        // Each range uses integer division and the singular string only when the
                        // count is exactly 1; for example, a gap of 7200s gives 7200 / 3600 = 2
                        // and the plural hour string.
                        long num = recordtmgap / 60;
                        String numstr = num == 1L ? num + " " + recontext.getString(R.string.record_minute) : num + " " + recontext.getString(R.string.record_minutes);
                        stringtm = numstr;
                    } else if (recordtmgap >= 3600 && recordtmgap < 86400) {
                        long num = recordtmgap / 3600;
                        String numstr = num == 1L ? num + " " + recontext.getString(R.string.record_hour) : num + " " + recontext.getString(R.string.record_hours);
                        stringtm = numstr;
                    } else if (recordtmgap >= 86400 && recordtmgap < 2678400) {
                        long num = recordtmgap / 86400;
                        String numstr = num == 1L ? num + " " + recontext.getString(R.string.record_day) : num + " " + recontext.getString(R.string.record_days);
                        stringtm = numstr;
                    } else if (recordtmgap >= 2678400 && recordtmgap < 32140800) {
                        // A month here is fixed at 31 days (2678400s), and the upper bound of
                        // 32140800s is twelve such months.
                        long num = recordtmgap / 2678400;
                        String numstr = num == 1L ? num + " " + recontext.getString(R.string.record_month) : num + " " + recontext.getString(R.string.record_months);
                        stringtm = numstr;
                    } else {
                        // Gaps of twelve 31-day months or more are still shown in months, for
                        // example 40000000 / 2678400 = 14 months.
                        stringtm = recordtmgap / 2678400 + " " + recontext.getString(R.string.record_months);
                    }
                    recordtm.setText(stringtm);
                } else {
                    Glide.with(imgcover).clear(imgcover);
                    imgcover.setImageResource(2131755050);
                    novelname.setText("");
                    recordtm.setText("");
                }
                // The whole row is clickable through a dispatcher built with code 13, this
                // delegate and the bean.
                holder.itemView.setOnClickListener(new ClickDispatcher(13, this, bean));
                break;
            }
            default: {
                BookReadRecordBean recorditem = (BookReadRecordBean)bean;
                ((TextView) holder.findView(R.id.tv_empty)).setText(R.string.read_record_go);
                TextView finished = holder.findView(R.id.tv_go);
                // The go button is made visible and restyled on every bind of the empty row.
                finished.setVisibility(View.VISIBLE);
                finished.setBackground(finished.getContext().getDrawable(2131231483));
                // The empty row's button uses the same code 13 as the record row's click
                // dispatcher.
                finished.setOnClickListener(new ThirdPurchaseResultClickListener(this, 13));
                break;
            }
        }
    }
}
