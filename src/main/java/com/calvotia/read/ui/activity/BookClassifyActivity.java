/*
 * Activity listing the books of one category in pages of 20, with pull-to-refresh and load-more.
 * initView reads the category id, name and position from the intent, then ties the RecyclerView, a
 * RefreshHelper and the adapter to one shared bookList before it sets the listeners and starts an
 * automatic refresh. The presenter delivers each page to getClassifyBookList, which lets the
 * helper replace or append rows, adds an empty-state row when nothing is left, and redraws.
 * Tapping a row opens book details with every loaded book as a gallery.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotia.common.view.BaseMVPActivity;
import com.calvotia.common.view.adapter.ItemListener;
import com.calvotia.common.view.weigit.ActionBar;
import com.calvotia.read.R;
import com.calvotia.read.model.RefreshHelper;
import com.calvotia.read.model.book.BookClassifyContract;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.model.entity.ClassifyBookInfoBean;
import com.calvotia.read.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.calvotia.read.model.book.BookClassifyModel;
import com.calvotia.read.presenter.book.BookClassifyPresenter;
import com.calvotia.read.ui.adapter.BookClassifyAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookClassifyActivity extends BaseMVPActivity<BookClassifyPresenter> implements BookClassifyContract.IBookClassifyView,
        ItemListener<ClassifyBookInfoBean> {
    public static final int DEFAULT_TYPE = 0;
    public String classifyId;
    public String classifyName;
    public String position;
    public BookClassifyModel model;
    public RefreshHelper refreshHelper;
    public BookClassifyAdapter adapter;
    /**
     * Raw list shared by the refresh helper and the adapter, so rows the helper adds or replaces
     * show up after notifyDataSetChanged; it may hold the empty-state placeholder.
     */
    public final ArrayList bookList = new ArrayList();
    @BindView(R.id.refresh_layout_048d)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvBooks)
    RecyclerView rvBooks;

    @Override
    public void onItemClick(View itemView, ClassifyBookInfoBean data, int position) {
        ClassifyBookInfoBean bean = (ClassifyBookInfoBean) data;
        // Builds the gallery from every loaded row, not a window around the tapped one; with 45
        // rows loaded, 45 entries are passed on.
        ArrayList<BookGalleryBean> bookList = new ArrayList<>();
        for (int i = 0; i < this.bookList.size(); i++) {
            BookGalleryBean bookGalleryBean = new BookGalleryBean();
            bookGalleryBean.setCover(((ClassifyBookInfoBean) this.bookList.get(i)).getCover());
            bookGalleryBean.setId(((ClassifyBookInfoBean) this.bookList.get(i)).getId());
            bookList.add(bookGalleryBean);
        }

        // The position passed here is the string read from the intent, not the row index given to
        // this method.
        BookDetailsActivity.startBookDetails(this, bean.getId(), bookList, this.position, bean.getAlias_id());
    }

    @Override
    public boolean onItemLongClick(View itemView, ClassifyBookInfoBean data, int position) {
        return false;
    }

    @Override // com.calvotia.common.view.IBaseView
    public void onFail(int errorCode, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override // com.calvotia.common.view.BaseActivity
    protected int getLayoutId() {
        return R.layout.activity_book_classify;
    }

    public void initListeners() {
        // Both listeners are the same kind, bound to this activity: one for load-more, one for refresh.
        refreshLayout.setOnLoadMoreListener(new BookClassifyActivityListener(this));
        refreshLayout.setOnRefreshListener(new BookClassifyActivityListener(this));
        // start the first refresh automatically
        refreshLayout.autoRefresh();
    }

    /** Requests the page that the refresh helper stands at. */
    public void requestBookList() {
        mPresenter.getClassifyBookList(classifyId, refreshHelper.pageNo, refreshHelper.pageSize);
    }

    @Override // com.calvotia.common.view.BaseActivity
    public void initView() {
        ActionBar.setPaddingTop(this, getStatusBarHeight());
        ActionBar.setBackIcon(this, view -> finish());
        this.classifyId = getIntent().getStringExtra("id");
        this.classifyName = getIntent().getStringExtra("name");
        this.position = getIntent().getStringExtra("position");
        ActionBar.setTitle(this, this.classifyName);
        rvBooks.setLayoutManager(new LinearLayoutManager(this));
        // Page size 20 is what requestBookList sends as pageSize.
        RefreshHelper refreshHelper = new RefreshHelper(20, this.refreshLayout);
        this.refreshHelper = refreshHelper;
        refreshHelper.datas = this.bookList;
        BookClassifyAdapter bookAdapter = new BookClassifyAdapter(this.bookList);
        this.adapter = bookAdapter;
        bookAdapter.setItemListener(this);
        this.rvBooks.setAdapter(bookAdapter);
        // Runs last because autoRefresh may fire the refresh listener, which needs refreshHelper
        // and the adapter to be set already.
        initListeners();
    }

    @Override // com.calvotia.common.view.BaseMVPActivity
    protected BookClassifyPresenter createPresenter() {
        // The presenter builds its own model; BaseMVPActivity attaches this view.
        return new BookClassifyPresenter();
    }

    public void onItemChanged(Object bean) {
        ClassifyBookInfoBean classifyBookInfoBean = (ClassifyBookInfoBean) bean;
    }

    @Override // com.calvotia.read.model.book.BookClassifyContract.IBookClassifyView
    public void getClassifyBookList(BaseRefreshBean<ClassifyBookInfoBean> data) {
        // The helper's isRefresh flag decides whether this page replaces the list or is appended
        // to it.
        if (this.refreshHelper.isRefresh) {
            this.refreshHelper.onRefresh(data.getList());
        } else {
            this.refreshHelper.onLoadMore(data.getList());
        }
        // When the server reports no further page, the footer switches to its no-more-data state
        // so load-more stops.
        if (!data.isHas_next()) {
            this.refreshHelper.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // An empty result still leaves one row: the placeholder lets the adapter draw an empty
        // state.
        if (this.bookList.size() == 0) {
            this.bookList.add(ClassifyBookInfoBean.createEmptyData());
        }
        this.adapter.notifyDataSetChanged();
    }
}
