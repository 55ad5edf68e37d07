package com.calvotia.read.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotia.common.view.BaseFragment;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.model.RefreshHelper;
import com.calvotia.read.model.book.BookClassifyContract;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.model.entity.ClassifyBookInfoBean;
import com.calvotia.read.model.entity.ExposureBean;
import com.calvotia.read.ui.activity.BookDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import presenter.BookClassifyPresenter;
import callback.BookListCallback;
import bookmodel.BookClassifyModel;
import bookmodel.BookClassifyModelCallback;
import adapter.BookAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Category list shown inside a host screen. It pages in groups of 10, reports exposure and clicks,
 * and switches between loading, error and content states.
 */
public class BookClassifyFragment extends BaseFragment<BookClassifyPresenter> implements BookClassifyContract.IBookClassifyView,
        BookListCallback {

    public RefreshHelper refreshHelper;
    public BookAdapter adapter;
    public BookClassifyModel model;
    public String classifyId;

    public final ArrayList bookList = new ArrayList();
    @BindView
    SmartRefreshLayout refreshLayout;
    @BindView
    RecyclerView rvBooks;


    @Override
    public void onBookClick(int position, Object data) {
        ClassifyBookInfoBean bean = (ClassifyBookInfoBean) data;
        List<BookGalleryBean> bookList = new ArrayList<>();
        // The details screen gets only the 10-item block that contains the click. For position 23
        // the block is items 20 to 29, cut short at the loaded size.
        int currentPage = position / 10;
        int startPosition = currentPage * 10;
        int endPosition = startPosition + 10;
        for (int i = startPosition; i < endPosition; i++) {
            if (i < this.bookList.size()) {
                BookGalleryBean bookGalleryBean = new BookGalleryBean();
                bookGalleryBean.setCover(((ClassifyBookInfoBean) this.bookList.get(i)).getCover());
                bookGalleryBean.setId(((ClassifyBookInfoBean) this.bookList.get(i)).getId());
                bookList.add(bookGalleryBean);
            }
        }
        BookDetailsActivity.start(activity, bean.getId(), bookList, "position_category_list", bean.getAlias_id());
        HashMap map = new HashMap<>();
        map.put("position", "position_category_list");
        map.put("novel_id", bean.getId());
        // The click is reported after the details screen is started, with the same position tag.
        DataReporterV2Manager.getInstance().reportEvent("CLICK", map);
    }

    @Override // com.calvotia.read.model.book.BookClassifyContract.IBookClassifyView
    public void onError(int errorCode, String msg) {
        // Any existing item, including the empty placeholder, keeps the content visible. The error
        // page shows only when nothing is loaded.
        if (this.bookList != null && this.bookList.size() > 0) {
            loadService.showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        refreshLayout.q();
        refreshLayout.n();
    }

    @Override // com.calvotia.common.view.BaseFragment
    public int getLayoutId() {
        return 2131558612;
    }

    @Override // com.calvotia.common.view.BaseFragment
    public void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        refreshLayout.b0 = new BookClassifyFragmentListener(this);
        refreshLayout.z(new BookClassifyFragmentListener(this));
    }

    @Override // com.calvotia.common.view.BaseFragment
    public void initData() {
        // Requires a "classifyId" argument. getArguments() returns null when no arguments were
        // set.
        this.classifyId = getArguments().getString("classifyId");
        rvBooks.setLayoutManager(new LinearLayoutManager());
        // Page size 10 matches the 10-item blocks used in onBookClick.
        RefreshHelper refreshHelper = new RefreshHelper(10, this.refreshLayout);
        this.refreshHelper = refreshHelper;
        refreshHelper.setDataList(this.bookList);
        BookAdapter bookAdapter = new BookAdapter(0, this.bookList);
        this.adapter = bookAdapter;
        bookAdapter.listener = this;
        this.rvBooks.setAdapter(bookAdapter);
    }

    @Override
    public void loadFirstPage() {
        // The loading state is shown before the request. The exposure event is sent only here,
        // never on reloads.
        loadService.showCallback(LoadingCallback.class);
        requestBookList();
        HashMap map = new HashMap<>();
        List<Object> list = new ArrayList<>();
        list.add(new ExposureBean("position_category_list"));
        map.put("items", list);
        DataReporterV2Manager.getInstance().reportExposure("position_category_list", map);
    }

    @Override // com.calvotia.common.view.BaseFragment
    public BookClassifyPresenter createPresenter() {
        BookClassifyPresenter presenter = new BookClassifyPresenter(this);
        BookClassifyModel model2 = new BookClassifyModel();
        this.model = model2;
        presenter.setModel(model2);
        return presenter;
    }

    /**
     * Retry from the error or loading state. Unlike the first load, it reports no exposure.
     */
    @Override
    public void onReLoading() {
        loadService.showCallback(LoadingCallback.class);
        requestBookList();
    }

    public void requestBookList() {
        // Paging is reset before pageNo is read. Reversing the order would request the current
        // page, not the first.
        this.refreshHelper.resetPage();
        BookClassifyModel bookClassifyModel = this.model;
        String str = this.classifyId;
        RefreshHelper refreshHelper2 = this.refreshHelper;
        bookClassifyModel.api.getClassifyBookList(str, refreshHelper2.pageNo, refreshHelper2.pageSize, new BookClassifyModelCallback(bookClassifyModel));
    }

    @Override // callback.BookListCallback
    public void onItemChanged(Object bean) {
        ClassifyBookInfoBean classifyBookInfoBean = (ClassifyBookInfoBean) bean;
    }

    @Override // com.calvotia.read.model.book.BookClassifyContract.IBookClassifyView
    public void onLoadSuccess(BaseRefreshBean data) {
        // Success state is shown first, so the list is visible even when the result is empty and
        // replaced by the placeholder.
        loadService.showSuccess();
        if (this.refreshHelper.isRefresh) {
            this.refreshHelper.replaceData(data.getList());
        } else {
            this.refreshHelper.appendData(data.getList());
        }
        this.refreshHelper.setHasMore(data.isHas_next());
        // Keeps bookList non-empty after success. onError relies on this to keep content instead
        // of showing the error page.
        if (this.bookList.size() == 0) {
            this.bookList.add(ClassifyBookInfoBean.createEmptyData());
        }
        this.adapter.notifyDataSetChanged();
    }
}
