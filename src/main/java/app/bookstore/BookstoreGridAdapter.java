/*
 * Builds a grid adapter for records whose covers fill three columns. The int constructor works out
 * cover sizes and the cross-fade settings and registers one RecordAdapterDelegate, built with type
 * 13 when n is 2 and with type 5 otherwise; the list-only constructor registers no delegate.
 */
package app.bookstore;

import java.util.ArrayList;
import java.util.List;

import com.calvotia.common.BaseApp;
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate;
import app.util.DensityUtils;
import ui.click.BaseAdapter;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class BookstoreGridAdapter extends BaseAdapter {
    /**
     * Cover width: (screen width - 60dp) / 3, for example 300px on a 1080px screen at density 3.
     */
    public int goodsWidth;
    /**
     * Cover height: (int) (width * 1.33), for example 399px for a width of 300px.
     */
    public int goodsHeight;
    public DrawableCrossFadeFactory imageOptions;
    public Object extra;

    public BookstoreGridAdapter(int n, ArrayList dataList) {
        super(dataList);
        // Both branches compute the same sizes and fade settings and differ only in the delegate
        // type.
        if (n == 2) {
            goodsWidth = (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(60.0f)) / 3;
            goodsHeight = (int) (goodsWidth * 1.33f);
            DrawableCrossFadeFactory.Builder options = new DrawableCrossFadeFactory.Builder(0);
            options.setCrossFadeEnabled(true);
            this.imageOptions = options.build();
            this.addDelegate(new RecordAdapterDelegate(this, 13));
        } else {
            DrawableCrossFadeFactory.Builder options = new DrawableCrossFadeFactory.Builder(0);
            options.setCrossFadeEnabled(true);
            DrawableCrossFadeFactory build = options.build();
            this.imageOptions = build;
            goodsWidth = (BaseApp.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(60.0f)) / 3;
            goodsHeight = (int) (goodsWidth * 1.33f);
            this.addDelegate(new RecordAdapterDelegate(this, 5));
        }
    }
    /**
     * Through this constructor the sizes stay 0 and imageOptions stays null, and no delegate is
     * added.
     */
    public BookstoreGridAdapter(List dataList) {
        super(dataList);
    }
}
