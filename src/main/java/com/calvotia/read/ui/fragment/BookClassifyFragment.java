/*
 * Fragment listing the books of one category in pages of 10, loaded lazily. initView takes the
 * category id from the arguments and ties a RefreshHelper and the adapter to one shared bookList,
 * and initData then adds the refresh and load-more listeners. On first load or reload it shows the
 * loading screen and requests a page after resetting the helper; getClassifyBookList shows the
 * content, lets the helper replace or append rows and redraws, while onFail picks between the
 * content and an error screen. Taps and the first load are also reported to DataReporterV2Manager.
 */
package com.calvotia.read.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotia.common.view.BaseMvpLazyFragment;
import com.calvotia.common.view.adapter.ItemListener;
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

import com.calvotia.read.presenter.book.BookClassifyPresenter;
import com.calvotia.read.ui.adapter.BookClassifyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.calvotia.read.R;

public class BookClassifyFragment extends BaseMvpLazyFragment<BookClassifyPresenter> implements BookClassifyContract.IBookClassifyView,
        ItemListener<ClassifyBookInfoBean> {

    public RefreshHelper refreshHelper;
    public BookClassifyAdapter adapter;
    public String classifyId;

    public final ArrayList bookList = new ArrayList();
    @BindView(R.id.refresh_layout_048d)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvBooks)
    RecyclerView rvBooks;


    @Override
    public void onItemClick(View itemView, ClassifyBookInfoBean data, int position) {
        ClassifyBookInfoBean bean = (ClassifyBookInfoBean) data;
        List<BookGalleryBean> bookList = new ArrayList<>();
        // Passes only the block of 10 rows that holds the tapped one: position 23 gives block 2,
        // rows 20 to 29, and the size check trims this to rows 20 to 24 when 25 rows are loaded.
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
        BookDetailsActivity.startBookDetails(getActivity(), bean.getId(), new ArrayList<>(bookList), "position_category_list", bean.getAlias_id());
        // The click report uses the same position tag passed to the details screen, plus the
        // tapped book's id.
        HashMap map = new HashMap<>();
        map.put("position", "position_category_list");
        map.put("novel_id", bean.getId());
        DataReporterV2Manager.getInstance().reportEvent("CLICK", map);
    }

    @Override // com.calvotia.read.model.book.BookClassifyContract.IBookClassifyView
    public void onFail(int errorCode, String msg) {
        // Keeps the list on screen if any rows are loaded and shows the error screen only when
        // none are; the placeholder row counts as loaded.
        if (this.bookList != null && this.bookList.size() > 0) {
            loadService.showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        // Both animations are stopped on failure, whichever request was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override // com.calvotia.common.view.BaseFragment
    public int getLayoutId() {
        return R.layout.fragment_book_classify;
    }

    @Override // com.calvotia.common.view.BaseFragment
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        refreshLayout.setOnRefreshListener(new BookClassifyFragmentListener(this));
        refreshLayout.setOnLoadMoreListener(new BookClassifyFragmentListener(this));
    }

    @Override // com.calvotia.common.view.BaseFragment
    public void initView(View viewRoot) {
        // Needs a classifyId argument; getArguments() returns null if the fragment was created
        // without a Bundle.
        this.classifyId = getArguments().getString("classifyId");
        rvBooks.setLayoutManager(new LinearLayoutManager(getContext()));
        // Page size 10 matches the 10-row blocks used in onItemClick.
        RefreshHelper refreshHelper = new RefreshHelper(10, this.refreshLayout);
        this.refreshHelper = refreshHelper;
        refreshHelper.setDatas(this.bookList);
        BookClassifyAdapter bookAdapter = new BookClassifyAdapter(this.bookList);
        this.adapter = bookAdapter;
        bookAdapter.setItemListener(this);
        this.rvBooks.setAdapter(bookAdapter);
    }

    @Override
    public void onDataLoad() {
        // Shows the loading screen first, then sends the request; the exposure report is sent only
        // here and not on reload.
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
        return new BookClassifyPresenter();
    }

    @Override
    public void onReLoading() {
        loadService.showCallback(LoadingCallback.class);
        requestBookList();
    }

    public void requestBookList() {
        // Calls refreshData on the helper before the request, so requestPage reads the page number
        // the helper holds after that call; calling requestPage alone asks for the current page
        // unchanged.
        this.refreshHelper.refreshData();
        requestPage();
    }

    /** Asks for the page the refresh helper stands at. */
    public void requestPage() {
        mPresenter.getClassifyBookList(classifyId, refreshHelper.pageNo, refreshHelper.pageSize);
    }

    @Override
    public boolean onItemLongClick(View itemView, ClassifyBookInfoBean data, int position) {
        return false;
    }

    public void onItemChanged(Object bean) {
        ClassifyBookInfoBean classifyBookInfoBean = (ClassifyBookInfoBean) bean;
    }

    @Override // com.calvotia.read.model.book.BookClassifyContract.IBookClassifyView
    public void getClassifyBookList(BaseRefreshBean<ClassifyBookInfoBean> data) {
        // Any result clears the loading or error screen before the rows are updated, even an empty
        // result.
        loadService.showSuccess();
        if (this.refreshHelper.isRefresh) {
            this.refreshHelper.onRefresh(data.getList());
        } else {
            this.refreshHelper.onLoadMore(data.getList());
        }
        if (!data.isHas_next()) this.refreshHelper.refreshLayout.finishLoadMoreWithNoMoreData();
        // An empty result leaves one placeholder row so the adapter can draw its empty state.
        if (this.bookList.size() == 0) {
            this.bookList.add(ClassifyBookInfoBean.createEmptyData());
        }
        this.adapter.notifyDataSetChanged();
    }
}
