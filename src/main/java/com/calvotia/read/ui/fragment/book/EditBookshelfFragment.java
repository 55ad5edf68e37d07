/*
 * Lets the user pick books from their bookshelf and delete them. The grid is filled either from
 * the static pendingBooks hand-off or from a getBookshelf request, and showBookshelf keeps only
 * entries that are neither recommended nor ads. Tapping an item toggles its selection and enables
 * the delete button while anything is selected, and the button sends the selected bookshelf ids to
 * deleteBookshelf. finishLoading reloads the list and posts a LibraryEvent and a CollectionEvent
 * with the selected novels' ids.
 */
package com.calvotia.read.ui.fragment.book;

import eventbus.EventBus;

import base.BaseListFragment;
import bookshelf.EditBookshelfSpanSizeLookup;
import app.bookstore.ChannelBannerAdapter;
import app.clicks.BookListContract;
import mvp.BookshelfPresenterHost;
import app.presenter.BookshelfCallback;
import app.presenter.BookshelfIdsCallback;
import app.presenter.BookshelfPresenter;
import request.RxUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.N_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.messaging.I_2;
import com.calvotia.common.view.DestroyableContext;
import com.calvotia.read.R;
import com.calvotia.read.model.book.BookshelfContract;
import com.calvotia.read.model.book.BookshelfModel;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookInfoBean;
import com.calvotia.read.model.event.CollectionEvent;
import com.calvotia.read.model.event.LibraryEvent;
import com.calvotia.read.ui.me.bonus.records.MultiTypeItemDelegate;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class EditBookshelfFragment extends BaseListFragment<BookshelfPresenterHost> implements BookshelfContract.IBookshelfView, BookListContract {
    /**
     * Static, so it outlives any single fragment; when non-empty it replaces the first request,
     * then is set to null so it is used only once.
     */
    public static ArrayList pendingBooks;
    /**
     * Shared with the adapter; selection state lives on each BookInfoBean in it.
     */
    public final ArrayList books = new ArrayList();
    public BookshelfPresenter presenter;
    @BindView(R.id.rv_books)
    RecyclerView rvBooks;
    public ChannelBannerAdapter adapter;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * The LibraryEvent reaches BookCollectFragment.refreshData, which reloads that grid; the
     * CollectionEvent carries novel ids, not bookshelf ids, of books still marked selected here.
     */
    @Override
    public final void finishLoading() {
        BookshelfPresenter bookshelfPresenter = this.presenter;
        BookshelfModel model = bookshelfPresenter.model;
        BookshelfCallback callback = new BookshelfCallback(bookshelfPresenter);
        RxUtils.subscribe(model.api().getBookshelf(1, 50), callback);
        EventBus.getDefault().post(new LibraryEvent());
        CollectionEvent collectionEvent = new CollectionEvent("", false);
        ArrayList arrayList = new ArrayList();
        for (Object item : this.books) {
            BookInfoBean bookInfoBean = (BookInfoBean) item;
            if (bookInfoBean.isSelect() && bookInfoBean.getNovel() != null) {
                arrayList.add(bookInfoBean.getNovel().getId());
            }
        }
        collectionEvent.setIds(arrayList);
        EventBus.getDefault().post(collectionEvent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_edit_bookshelf;
    }

    @Override
    public final void initViews() {
        // Always three columns, with no tablet check as in BookCollectFragment.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(3);
        this.rvBooks.setLayoutManager(gridLayoutManager);
        ChannelBannerAdapter channelBannerAdapter = new ChannelBannerAdapter(this.books);
        channelBannerAdapter.addDelegate(new RecordsItemDelegate(6));
        channelBannerAdapter.addDelegate(new MultiTypeItemDelegate(channelBannerAdapter, 7));
        this.adapter = channelBannerAdapter;
        channelBannerAdapter.listener = this;
        this.rvBooks.setAdapter(channelBannerAdapter);
        this.adapter.options = new I_2(this, 28);
        gridLayoutManager.g = new EditBookshelfSpanSizeLookup(this);
        // reads N_2's static state so the class is initialized before the call below
        WeakHashMap initTrigger = N_2.a;
        N_2.c_2.l(this.tvDelete, new FragmentInsetsCallback(this));
    }

    @Override
    public void onViewCreated(Bundle bundle) {
        super.onViewCreated(bundle);
        // A hand-off list skips the request, and its books are added as given, without the
        // recommended and ad filtering that showBookshelf applies.
        if (pendingBooks != null && pendingBooks.size() > 0) {
            this.books.addAll(pendingBooks);
            this.adapter.notifyDataSetChanged();
            pendingBooks = null;
            return;
        }
        BookshelfPresenter bookshelfPresenter = this.presenter;
        BookshelfModel model = bookshelfPresenter.model;
        BookshelfCallback callback = new BookshelfCallback(bookshelfPresenter);
        RxUtils.subscribe(model.api().getBookshelf(1, 50), callback);
    }

    @Override
    public final BookshelfPresenterHost createPresenter() {
        BookshelfPresenterHost bookshelfPresenterHost = new BookshelfPresenterHost(this);
        BookshelfPresenter bookshelfPresenter = new BookshelfPresenter();
        this.presenter = bookshelfPresenter;
        bookshelfPresenterHost.addPresenter(bookshelfPresenter);
        return bookshelfPresenterHost;
    }

    @Override
    public final void onItemBound(Object obj) {
        BookInfoBean bookInfoBean = (BookInfoBean) obj;
    }

    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.tv_delete) {
            // The progress dialog is hidden again in showBookshelf and showError.
            if (this.context instanceof DestroyableContext) {
                ((DestroyableContext) this.context).showProgressDialog();
            }
            HashMap hashMap = new HashMap();
            List arrayList = new ArrayList();
            // Collects bookshelf entry ids, while finishLoading collects novel ids; the button is
            // non-clickable while nothing is selected, so normally at least one id is sent.
            for (Object item : this.books) {
                BookInfoBean bookInfoBean = (BookInfoBean) item;
                if (bookInfoBean.isSelect()) {
                    arrayList.add(bookInfoBean.getId());
                }
            }
            hashMap.put("bookshelf_ids", arrayList);
            BookshelfPresenter bookshelfPresenter = this.presenter;
            BookshelfModel model = bookshelfPresenter.model;
            BookshelfIdsCallback bookshelfIdsCallback = new BookshelfIdsCallback(bookshelfPresenter, hashMap);
            // The same map goes to BookshelfIdsCallback and, converted by toBody, into the request
            // body.
            RxUtils.subscribe(model.api().deleteBookshelf(RxUtils.toBody(hashMap)), bookshelfIdsCallback);
        }
    }

    @Override
    public final void showBookshelf(BaseRefreshBean data) {
        if (this.context instanceof DestroyableContext) {
            ((DestroyableContext) this.context).hideProgressDialog();
        }
        this.loadService.showSuccess();
        // Filtering goes into a separate list first; a null response, null list or empty list all
        // leave books empty and end with a single createEmptyData placeholder.
        this.books.clear();
        if (data != null) {
            ArrayList arrayList = null;
            if (data.getList() != null && data.getList().size() != 0) {
                arrayList = new ArrayList();
                for (int i = 0; i < data.getList().size(); i++) {
                    if (!((BookInfoBean) data.getList().get(i)).isIs_recommend() && !((BookInfoBean) data.getList().get(i)).isIs_ad()) {
                        arrayList.add((BookInfoBean) data.getList().get(i));
                    }
                }
            }
            if (arrayList != null) {
                this.books.addAll(arrayList);
            }
        }
        if (this.books.size() == 0) {
            this.books.add(BookInfoBean.createEmptyData());
        }
        this.adapter.notifyDataSetChanged();
        // After every load the delete button returns to its disabled state (colorTextSecond, not
        // clickable) until onItemClick finds a selection.
        this.tvDelete.setTextColor(this.context.getColor(R.color.colorTextSecond));
        this.tvDelete.setClickable(false);
    }

    @Override
    public final void showError(String str) {
        // Only the dialog is closed; the list and the delete button keep their current state.
        if (this.context instanceof DestroyableContext) {
            ((DestroyableContext) this.context).hideProgressDialog();
        }
    }

    @Override
    public final void onItemClick(int i, Object obj) {
        BookInfoBean bookInfoBean = (BookInfoBean) obj;
        // Flips the tapped book's flag, redraws the whole grid and scans every book: selecting one
        // book enables the button in assist_colorDark, and deselecting the last selected one
        // disables it again.
        bookInfoBean.setSelect(!bookInfoBean.isSelect());
        this.adapter.notifyDataSetChanged();
        boolean z = false;
        for (Object item : this.books) {
            if (((BookInfoBean) item).isSelect()) {
                z = true;
            }
        }
        if (z) {
            this.tvDelete.setTextColor(this.context.getColor(R.color.assist_colorDark));
            this.tvDelete.setClickable(true);
            return;
        }
        this.tvDelete.setTextColor(this.context.getColor(R.color.colorTextSecond));
        this.tvDelete.setClickable(false);
    }
}
