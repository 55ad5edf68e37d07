package task;

import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

/**
 * Posted to a banner pager's queue: hands the pager its (copied) item list. Its callers, the home
 * banner row and its bind case, both post kind 14, the only kind there is.
 */
public final class BannerRestoreTask implements Runnable {
    public final int kind;
    public final BannerViewPager pager;
    public final List list;

    public BannerRestoreTask(int kind, BannerViewPager pager, List list) {
        this.kind = kind;
        this.pager = pager;
        this.list = list;
    }

    @Override
    public void run() {
        pager.refreshData(list);
    }
}
