/*
 * Shows the user's bookshelf as a grid whose adapter also hosts ads, with a banner above it.
 * Loading, retrying and LibraryEvent broadcasts all issue the same getBookshelf request through
 * the presenter's model, with a BookshelfCallback per request, and showBookshelf and showError
 * update the screen. books backs the adapter, and visibleBooks keeps only the entries that are
 * neither recommendations nor ads. initViews registers with EventBus, and onDestroyView
 * unregisters and destroys the adapter's ad views.
 */
package com.calvotia.read.ui.fragment.book;

import eventbus.EventBus;
import eventbus.Subscribe;

import base.BaseFragment;
import app.bookstore.AdCardAdapter;
import app.clicks.BookListContract;
import mvp.BookshelfPresenterHost;
import app.presenter.BookshelfCallback;
import app.presenter.BookshelfPresenter;
import request.RxUtils;

import ads.AdBannerController;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.calvotia.common.view.loadsir.callback.EmptyCallback;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.book.BookshelfContract;
import com.calvotia.read.model.book.BookshelfModel;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookInfoBean;
import com.calvotia.read.model.event.LibraryEvent;
import com.calvotia.read.ui.library.BookCollectOffsetListener;
import com.calvotia.read.ui.reader.ReaderLauncher;
import com.calvotia.read.ui.widget.RvScrollDirectionView;
import com.calvotia.read.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class BookCollectFragment extends BaseFragment<BookshelfPresenterHost> implements BookshelfContract.IBookshelfView, BookListContract {
    /**
     * Rebuilt by showBookshelf after each load from books, keeping entries that are neither
     * recommended nor ads.
     */
    public final ArrayList visibleBooks;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    /**
     * The adapter is given this same list, so it is only cleared and refilled in place, followed
     * by notifyDataSetChanged.
     */
    public final ArrayList books = new ArrayList();
    /**
     * Set in createPresenter; loadData, onReLoading and refreshData all read its model, so
     * createPresenter must run first.
     */
    public BookshelfPresenter presenter;
    public AdCardAdapter adapter;
    @BindView(R.id.fl_banner_ad)
    FrameLayout flBannerAdView;
    @BindView(R.id.rv_books)
    RvScrollDirectionView rvBooks;

    public BookCollectFragment() {
        ArrayList arrayList = new ArrayList();
        this.visibleBooks = arrayList;
    }

    @Override
    public final void initViews() {
        // Lets refreshData receive LibraryEvent posts, including the one
        // EditBookshelfFragment.finishLoading sends; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        this.rvBooks.setLayoutManager(new GridLayoutManager(this.context, DeviceUtils.isTablet() ? 6 : 3));
        AdCardAdapter adCardAdapter = new AdCardAdapter(this.books);
        this.adapter = adCardAdapter;
        this.rvBooks.setAdapter(adCardAdapter);
        this.appBar.a(new BookCollectOffsetListener(this, 1));
        this.adapter.listener = this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public final void loadData() {
        // Same request as onReLoading and refreshData; loadData also shows the loading state first
        // and sets up the top banner.
        this.loadService.showCallback(LoadingCallback.class);
        BookshelfPresenter bookshelfPresenter = this.presenter;
        BookshelfModel model = bookshelfPresenter.model;
        BookshelfCallback callback = new BookshelfCallback(bookshelfPresenter);
        RxUtils.subscribe(model.api().getBookshelf(1, 2), callback);
        // Banner width is the screen width minus 30 dp in pixels: a 1080 px screen at density 3
        // gives 1080 - 90 = 990.
        new AdBannerController(this.context, this.flBannerAdView, this, AdPosition.LIBRARY_TOP, (int) (((float) getResources().getDisplayMetrics().widthPixels) - (getResources().getDisplayMetrics().density * 30.0f)), new FragmentInsetsCallback(this));
    }

    @Override
    public final BookshelfPresenterHost createPresenter() {
        // The host wraps this single presenter, and the direct reference lets the request methods
        // reach its model.
        BookshelfPresenterHost bookshelfPresenterHost = new BookshelfPresenterHost(this);
        BookshelfPresenter bookshelfPresenter = new BookshelfPresenter();
        this.presenter = bookshelfPresenter;
        bookshelfPresenterHost.addPresenter(bookshelfPresenter);
        return bookshelfPresenterHost;
    }

    @Override
    public final void finishLoading() {
    }

    @Override
    public final void onItemBound(Object obj) {
        BookInfoBean bookInfoBean = (BookInfoBean) obj;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        AdCardAdapter adCardAdapter = this.adapter;
        if (adCardAdapter != null) {
            // Empties the ad container, destroys the current ad view and nulls it, then destroys
            // each earlier ad view and clears the list so none is destroyed twice.
            ViewGroup viewGroup = adCardAdapter.adContainer;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            BaseAdView adView = adCardAdapter.adView;
            if (adView != null) {
                adView.destroy();
                adCardAdapter.adView = null;
            }
            for (BaseAdView earlier : adCardAdapter.earlierAdViews) {
                earlier.destroy();
            }
            adCardAdapter.earlierAdViews.clear();
        }
    }

    @Override
    public final void onReLoading() {
        this.loadService.showCallback(LoadingCallback.class);
        BookshelfPresenter bookshelfPresenter = this.presenter;
        BookshelfModel model = bookshelfPresenter.model;
        BookshelfCallback callback = new BookshelfCallback(bookshelfPresenter);
        RxUtils.subscribe(model.api().getBookshelf(1, 2), callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(LibraryEvent libraryEvent) {
        BookshelfPresenter bookshelfPresenter = this.presenter;
        BookshelfModel model = bookshelfPresenter.model;
        BookshelfCallback callback = new BookshelfCallback(bookshelfPresenter);
        RxUtils.subscribe(model.api().getBookshelf(1, 2), callback);
    }

    @Override
    public final void showBookshelf(BaseRefreshBean data) {
        this.loadService.showSuccess();
        // The old list is dropped before the null checks, so a null response or list leaves only
        // the placeholder.
        this.books.clear();
        if (!(data == null || data.getList() == null)) {
            this.books.addAll(data.getList());
        }
        // An empty result becomes one createEmptyData placeholder plus the empty state, so books
        // never has zero entries after this method.
        if (this.books.size() == 0) {
            this.books.add(BookInfoBean.createEmptyData());
            this.loadService.showCallback(EmptyCallback.class);
        }
        this.adapter.notifyDataSetChanged();
        this.visibleBooks.clear();
        if (this.books.size() != 0) {
            for (Object item : this.books) {
                BookInfoBean bookInfoBean = (BookInfoBean) item;
                if (!bookInfoBean.isIs_recommend() && !bookInfoBean.isIs_ad()) {
                    this.visibleBooks.add(bookInfoBean);
                }
            }
        }
    }

    @Override
    public final void showError(String str) {
        // Since showBookshelf always leaves an entry, the error state appears only before any load
        // succeeds; a later failed refresh keeps the old grid.
        if (this.books.size() == 0) {
            this.loadService.showCallback(ErrorCallback.class);
        }
    }

    public float scrollOffset = 0.0f;

    @Override
    public final void onItemClick(int i, Object obj) {
        BookInfoBean bookInfoBean = (BookInfoBean) obj;
        if (bookInfoBean.getNovel() != null) {
            // Source tag for the reader: position_bookshelf_recommend for recommended items,
            // otherwise empty.
            String str = "";
            if (bookInfoBean.isIs_recommend()) {
                str = "position_bookshelf_recommend";
            }
            ReaderLauncher.openReader(this.context, bookInfoBean.getNovel().getId(), bookInfoBean.getNovel().getFirst_chapter_id(), bookInfoBean.getNovel().getAlias_id(), null, bookInfoBean.getNovel().getTimeLimitedInfoBean() != null, null, null, str, false);
            // Only recommended items produce a CLICK report, carrying the position tag and the
            // novel id.
            if (bookInfoBean.isIs_recommend()) {
                HashMap params = androidx.datastore.preferences.protobuf.i_2.s("position", "position_bookshelf_recommend");
                params.put("novel_id", bookInfoBean.getNovel().getId());
                DataReporterV2Manager.getInstance().reportV2Event("CLICK", params);
            }
        }
    }
}
