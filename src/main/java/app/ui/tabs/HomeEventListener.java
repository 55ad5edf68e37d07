/*
 * Routes refresh-layout and list-scroll callbacks to the owning discover fragment. Load-more picks
 * one of two paged requests from the current beans and hands the result to the tag presenter.
 * Scroll idle, refresh and direction changes each trigger the fragment's exposure reporting or
 * reload. The direction change also animates the main activity's record card.
 */
package app.ui.tabs;

import android.content.Context;


import com.calvotia.read.MainActivity;
import com.calvotia.read.model.book.BookTagsModel;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.discover.BookstoreUtils;
import com.calvotia.read.ui.widget.RvScrollDirectionView;
import com.calvotia.read.ui.widget.ScrollDirectionCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.book.BookTagsCallback;
import app.book.BookTagsPresenter;

import com.calvotia.common.model.BaseModel;

import java.util.List;

import view.OnScrollIdleListener;

public final class HomeEventListener implements ScrollDirectionCallback, OnScrollIdleListener, OnLoadMoreListener, OnRefreshListener {
    public final TabDiscoverChildFragment owner;

    public HomeEventListener(TabDiscoverChildFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        TabDiscoverChildFragment outer = owner;
        // Marks the coming response as an appended page rather than a full refresh.
        outer.refreshHelper.isRefresh = false;
        List<BookstoreV2Bean> list = outer.filteredBeans;
        // This starting value is never read on the fallback path: n is either reused as a flag and
        // page number below, or ignored.
        int n = BookstoreUtils.DEFAULT_VALUE;
        if (list != null && !list.isEmpty()) {
            // Only a list made up entirely of style-100 beans loads through the fixed-size request.
            n = 0;
            for (BookstoreV2Bean bookstoreV2Bean : list) {
                if (bookstoreV2Bean != null && bookstoreV2Bean.getStyle() == 100) continue;
                n = 1;
                break;
            }
            if (n == 0) {
                BookTagsPresenter bookTagsPresenter = owner.tagsModel;
                String sectionId = owner.lastSectionId;
                // The next page is requested, e.g. pageNo 2 asks for page 3, always with a fixed
                // size of 15 rather than refreshHelper.pageSize.
                n = owner.refreshHelper.pageNo + 1;
                BookTagsModel bookTagsModel = bookTagsPresenter.model;
                BaseModel.subscribe(bookTagsModel.getBookApi().fetchPlaylistList(sectionId, n, 15), new BookTagsCallback(bookTagsPresenter));
                return;
            }
        }
        // Reached for a null or empty list, or any non-100 bean. It uses the helper's own page
        // size.
        BookTagsPresenter bookTagsPresenter = owner.tagsModel;
        String sectionId = owner.lastSectionId;
        int n2 = owner.refreshHelper.pageNo + 1;
        int n3 = owner.refreshHelper.pageSize;
        BookTagsModel bookTagsModel = bookTagsPresenter.model;
        BaseModel.subscribe(bookTagsModel.getBookApi().fetchPositionNovels(sectionId, n2, n3), new BookTagsCallback(bookTagsPresenter));
    }

    @Override
    public void onScrollIdle() {
        TabDiscoverChildFragment outer = owner;
        outer.reportVisibleExposure();
        outer.reportComponentExposure2();
        // All three reports run on every idle, so each must tolerate being called repeatedly.
        outer.reportBannerExposure();
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        TabDiscoverChildFragment outer = owner;
        outer.reloadData();
    }

    @Override
    public void onScrollDirectionChanged(RvScrollDirectionView.ScrollDirectionEnum dir) {
        RvScrollDirectionView.ScrollDirectionEnum scrollDirectionEnum = RvScrollDirectionView.ScrollDirectionEnum.DOWN;
        TabDiscoverChildFragment outer = owner;
        // DOWN shows the record card (true) and UP hides it (false). Any other direction value
        // leaves the card alone but still reaches the parent and banner reporting below.
        if (dir == scrollDirectionEnum) {
            Context context = outer.getContext();
            if (context instanceof MainActivity) {
                ((MainActivity)context).animateRecordCard(true);
            }
        } else if (dir == RvScrollDirectionView.ScrollDirectionEnum.UP) {
            Context context = outer.getContext();
            if (context instanceof MainActivity) {
                ((MainActivity)context).animateRecordCard(false);
            }
        }
        // The parent is optional. Without it, only the card animation and banner reporting happen.
        ScrollDirectionListener scrollDirectionListener = outer.parentFragment;
        if (scrollDirectionListener != null) {
            scrollDirectionListener.onScrollDirection(dir, outer.recyclerView);
        }
        outer.reportBannerExposure();
    }
}
