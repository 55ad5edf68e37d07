/*
 * Sets up a list adapter for reading-history records. It works out a cover size for a three-column
 * layout and registers one delegate for record rows and one for the empty-state row.
 */
package app.bookstore;

import java.util.ArrayList;

import com.calvotia.read.track.exposure.BookExposureListContext;

import com.calvotia.common.BaseApp;
import app.util.DensityUtils;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import ui.click.BaseAdapter;

/**
 * 多类型 RecyclerView 适配器
 */
public final class BookReadRecordAdapter extends BaseAdapter {

    public final DrawableCrossFadeFactory options;
    public final int itemWidth;
    public final int itemHeight;
    /**
     * Read by the record delegate; rows marked as drama pass it on for exposure tracking.
     */
    public BookExposureListContext exposureTracker; // 供 Delegate 访问

    public BookReadRecordAdapter(ArrayList dataList) {
        super(dataList);
        // 图片加载配置
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(0);
        builder.setCrossFadeEnabled(true);
        this.options = builder.build();

        // 计算封面卡片尺寸（3列平铺）
        int screenWidth = BaseApp.getContext().getResources().getDisplayMetrics().widthPixels;
        int spanCount = 3;
        int totalPadding = DensityUtils.dp2px(60f);
        // For example, a 1080px screen at density 3 gives (1080 - 180) / 3 = 300px wide and (int)
        // 399.0 = 399px high.
        this.itemWidth = (screenWidth - totalPadding) / spanCount;
        this.itemHeight = (int) (itemWidth * 1.33f); // 3:4 比例

        // 注册委托
        this.addDelegate(new BookReadRecordDelegate(this, 0));
        this.addDelegate(new BookReadRecordDelegate(this, 1));
    }

}
