package com.calvotia.read.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotia.common.view.BaseActivity;
import com.calvotia.read.model.RefreshHelper;
import com.calvotia.read.model.book.BookClassifyContract;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.model.entity.ClassifyBookInfoBean;
import com.calvotia.read.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.util.DensityUtils;
import callback.BookListCallback;
import titlebar.TitleBarHelper;
import bookmodel.BookClassifyModel;
import presenter.BookClassifyPresenter;
import adapter.BookAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen category list. Book pages are 20 items, and the first load starts by itself from
 * initListeners.
 */
public class BookClassifyActivity extends BaseActivity implements BookClassifyContract.IBookClassifyView,
        BookListCallback {
    public static final int DEFAULT_TYPE = 0;
    public String classifyId;
    public String classifyName;
    public String position;
    public BookClassifyModel model;
    public RefreshHelper refreshHelper;
    public BookAdapter adapter;
    /**
     * This one list instance is shared by the RefreshHelper and the adapter. Data changed through
     * the helper appears only after notifyDataSetChanged.
     */
    public final ArrayList bookList = new ArrayList();
    @BindView
    SmartRefreshLayout refreshLayout;
    @BindView
    RecyclerView rvBooks;

    @Override
    public void onBookClick(int position, Object data) {
        // Every loaded book is passed on, with only its cover and id. For 45 loaded books the
        // details screen gets 45 entries.
        ClassifyBookInfoBean bean = (ClassifyBookInfoBean) data;
        List<BookGalleryBean> bookList = new ArrayList<>();
        for (int i = 0; i < this.bookList.size(); i++) {
            BookGalleryBean bookGalleryBean = new BookGalleryBean();
            bookGalleryBean.setCover(((ClassifyBookInfoBean) this.bookList.get(i)).getCover());
            bookGalleryBean.setId(((ClassifyBookInfoBean) this.bookList.get(i)).getId());
            bookList.add(bookGalleryBean);
        }

        // position comes from the launching intent and is forwarded unchanged.
        BookDetailsActivity.start(this, bean.getId(), bookList, this.position, bean.getAlias_id());
    }

    @Override // com.calvotia.read.model.book.BookClassifyContract.IBookClassifyView
    public void onError(int errorCode, String msg) {
        ToastUtil.show(msg);
    }

    @Override // com.calvotia.common.view.BaseActivity
    public int getLayoutId() {
        return 2131558430;
    }

    @Override // com.calvotia.common.view.BaseActivity
    public void initListeners() {
        super.initListeners();
        // Both assignments take a new listener bound to this activity, one as a field and one
        // through z().
        refreshLayout.b0 = new BookClassifyActivityListener(this);
        refreshLayout.z(new BookClassifyActivityListener(this));
        // start the first refresh automatically
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        // Delay before the automatic refresh. It is either 0 or 400 ms, and 0 runs the refresh on
        // this thread immediately.
        int length = smartRefreshLayout.E0 ? 0 : 400;
        int i = smartRefreshLayout.f;
        float f = (smartRefreshLayout.o0 + smartRefreshLayout.q0) / 2.0f;
        // Starts only when the layout is in RefreshState.None, so a refresh already in progress is
        // not started again.
        if (smartRefreshLayout.z0 == RefreshState.None && smartRefreshLayout.t(smartRefreshLayout.B)) {
            S8.e_2 refreshRunnable = new S8.e_2(f, i, smartRefreshLayout);
            // Refreshing is set before the runnable is posted, so the delayed case shows that
            // state during the 400 ms wait.
            smartRefreshLayout.setViceState(RefreshState.Refreshing);
            if (length > 0) {
                smartRefreshLayout.x0.postDelayed(refreshRunnable, length);
            } else {
                refreshRunnable.run();
            }
        }
    }

    @Override // com.calvotia.common.view.BaseActivity
    public void initViews() {
        TitleBarHelper.setupTitleBar(this, getTitleBar());
        TitleBarHelper.setOnBackClick(this, new ActivityClickListener(this, 2));
        TitleBarHelper.setTitleMargin(this, DensityUtils.dp2px(12.0f));
        // Each extra is null if the launcher did not supply it. A null name becomes the title as
        // is.
        this.classifyId = getIntent().getStringExtra("id");
        this.classifyName = getIntent().getStringExtra("name");
        this.position = getIntent().getStringExtra("position");
        TitleBarHelper.setTitle(this, this.classifyName);
        rvBooks.setLayoutManager(new LinearLayoutManager());
        // Page size 20. Data loaded through the helper goes into bookList.
        RefreshHelper refreshHelper = new RefreshHelper(20, this.refreshLayout);
        this.refreshHelper = refreshHelper;
        refreshHelper.setDataList(this.bookList);
        BookAdapter bookAdapter = new BookAdapter(0, this.bookList);
        this.adapter = bookAdapter;
        bookAdapter.listener = this;
        this.rvBooks.setAdapter(bookAdapter);
    }

    @Override // com.calvotia.common.view.BaseActivity
    public BookClassifyPresenter createPresenter() {
        BookClassifyPresenter presenter = new BookClassifyPresenter(this);
        BookClassifyModel model2 = new BookClassifyModel();
        this.model = model2;
        presenter.setModel(model2);
        return presenter;
    }

    @Override // callback.BookListCallback
    public void onItemChanged(Object bean) {
        ClassifyBookInfoBean classifyBookInfoBean = (ClassifyBookInfoBean) bean;
    }

    @Override // com.calvotia.read.model.book.BookClassifyContract.IBookClassifyView
    public void onLoadSuccess(BaseRefreshBean data) {
        // A refresh replaces the list and a load-more appends to it. isRefresh has to be correct
        // before the response arrives.
        if (this.refreshHelper.isRefresh) {
            this.refreshHelper.replaceData(data.getList());
        } else {
            this.refreshHelper.appendData(data.getList());
        }
        this.refreshHelper.setHasMore(data.isHas_next());
        // An empty result gets a single placeholder item, so the list is never empty after a
        // successful load.
        if (this.bookList.size() == 0) {
            this.bookList.add(ClassifyBookInfoBean.createEmptyData());
        }
        this.adapter.notifyDataSetChanged();
    }
}
