/*
 * Multi-type list adapter. Its two-argument constructor sizes a three-column cover grid from the
 * display width, builds a Glide cross-fade factory and registers delegates chosen by the int
 * argument: two ReadRecordBinder delegates for 1, a MultiTypeItemDelegate of type 13 for 3, and
 * one of type 5 for any other value. The sizing and factory steps give the same results in every
 * branch. The one-argument constructor registers no delegates and leaves columnWidth, itemHeight
 * and itemDecoration at 0, 0 and null.
 */
package app.bookstore;

import java.util.ArrayList;
import java.util.List;

import ui.click.BaseAdapter;
import com.calvotia.common.BaseApp;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;
import com.calvotia.read.ui.me.bonus.records.MultiTypeItemDelegate;

public final class BookstoreMultiAdapter extends BaseAdapter {
    public Object payload;
    /**
     * Holds the DrawableCrossFadeFactory that the two-argument constructor builds with a duration
     * of 0 and cross-fade enabled.
     */
    public DrawableCrossFadeFactory itemDecoration;
    public int columnWidth;
    public int itemHeight;

    public BookstoreMultiAdapter(List list) {
        super(list);
    }

    public BookstoreMultiAdapter(int bannerPosition, ArrayList list) {
        super(list);
        switch (bannerPosition) {
            case 1: {
                // Example: widthPixels 1080 and dpToPx(60) returning 180 give (1080 - 180) / 3 =
                // 300 px per column and an itemHeight of (int)(300 * 1.33) = 399. The int division
                // drops any remainder.
                int itemWidth = (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx((float) 60)) / 3;
                this.columnWidth = itemWidth;
                this.itemHeight = (int) (itemWidth * (float) 1.33);

                DrawableCrossFadeFactory.Builder spacingBuilder = new DrawableCrossFadeFactory.Builder(0);
                spacingBuilder.setCrossFadeEnabled(true);
                DrawableCrossFadeFactory spacing = spacingBuilder.build();

                this.itemDecoration = spacing;
                // Both binders share this adapter and differ only in the 0 or 1 passed to them.
                addDelegate(new ReadRecordBinder(this,0));
                addDelegate(new ReadRecordBinder(this,1));
                break;
            }

            case 3: {
                int itemWidth = (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(60.0f)) / 3;
                this.columnWidth = itemWidth;
                this.itemHeight = (int) (itemWidth * 1.33f);

                DrawableCrossFadeFactory.Builder spacingBuilder = new DrawableCrossFadeFactory.Builder(0);
                spacingBuilder.setCrossFadeEnabled(true);
                DrawableCrossFadeFactory spacing = spacingBuilder.build();

                this.itemDecoration = spacing;
                addDelegate(new MultiTypeItemDelegate(this, 13));
                break;
            }

            default: {
                int itemWidth = (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(60.0f)) / 3;
                this.columnWidth = itemWidth;
                this.itemHeight = (int) (itemWidth * 1.33f);

                DrawableCrossFadeFactory.Builder spacingBuilder = new DrawableCrossFadeFactory.Builder(0);
                spacingBuilder.setCrossFadeEnabled(true);
                DrawableCrossFadeFactory spacing = spacingBuilder.build();

                this.itemDecoration = spacing;
                addDelegate(new MultiTypeItemDelegate(this, 5));
                break;
            }
        }

    }
}
