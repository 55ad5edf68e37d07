/*
 * Shows a paged, pull-to-refresh list of books opened through launch, and picks a tag request, a
 * typed-list request or a position request from the intent extras. initViews reads the extras,
 * gives refreshHelper and the adapter one shared books list, and starts the first loadBooks call.
 * BookTagsRefreshListener calls loadBooks again on refresh or load-more. The presenter created in
 * createInjector hands results back to showTagBooks or onLoadError. Tapping an item opens
 * BookDetailsActivity with a cover gallery of the whole list and reports a click event.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.model.RefreshHelper;
import com.calvotia.read.model.book.BookTagsContract;
import com.calvotia.read.model.book.BookTagsModel;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.model.entity.TagsBookBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.bookstore.ChannelBannerAdapter;
import app.clicks.BookListContract;
import app.util.DensityUtils;
import injector.BookshelfPresenterHost;
import request.RequestHelper;
import app.presenter.BookTagsPresenter;
import tags.ListBooksObserver;
import tags.PositionBooksObserver;
import tags.TagBooksObserver;
import titlebar.TitleBarHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class BookTagsActivity extends BaseActivity implements BookTagsContract.IBookTagsView, BookListContract {

    public static final int NO_TYPE = 0;

    @BindView(2131362939)
    SmartRefreshLayout refreshLayout;
    @BindView(2131362966)
    RecyclerView rvBooks;

    /**
     * Assigned in createInjector; loadBooks reads presenter.model, so it depends on that
     * assignment having happened first.
     */
    public BookTagsPresenter presenter;

    public RefreshHelper<TagsBookBean> refreshHelper;
    /**
     * The same list instance is passed to refreshHelper and to bookAdapter, and showTagBooks
     * notifies the adapter after it changes.
     */
    public final ArrayList<TagsBookBean> books = new ArrayList<>();

    public ChannelBannerAdapter bookAdapter;

    public String tagId;
    public String tagName;
    public String position;
    public String positionId;
    /**
     * Selects the request in loadBooks; initViews uses 1 when the intent carries no "type" extra.
     */
    public int listType;

    /**
     * @param type 书籍列表类型
     */
    public static void launch(Context context, String tagName, String position, int type, String positionId) {
        // Writes the extras that initViews reads back; initViews reads the "id" extra only when
        // the type is 1.
        Intent intent = new Intent(context, BookTagsActivity.class);
        intent.putExtra("id", "");
        intent.putExtra("name", tagName);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        intent.putExtra("positionId", positionId);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return 2131558431;
    }

    @Override
    public final void initViews() {
        TitleBarHelper.setStatusBarPadding(this, getStatusBarHeight());
        TitleBarHelper.setBackClickListener(this, new FinishActivityClickListener(this, 1));
        TitleBarHelper.setTitleMargin(this, DensityUtils.dpToPx(12.0F));
        rvBooks.setLayoutManager(new LinearLayoutManager());

        // The loading state stays until showTagBooks calls showSuccess or onLoadError switches to
        // the error state.
        loadService.showCallback(LoadingCallback.class);

        tagName = getIntent().getStringExtra("name");
        listType = getIntent().getIntExtra("type", 1);
        position = getIntent().getStringExtra("position");
        positionId = getIntent().getStringExtra("positionId");
        // Only the type-1 request uses a tag id, so for other types tagId stays null.
        if (listType == 1) {
            tagId = getIntent().getStringExtra("id");
        }

        TitleBarHelper.setTitle(this, tagName);
        // Built before loadBooks runs, because every request reads refreshHelper's pageNo and
        // pageSize.
        refreshHelper = new RefreshHelper<>(20, refreshLayout);
        refreshHelper.setDatas(books);

        bookAdapter = new ChannelBannerAdapter(0, books);
        // Item taps are routed to onItemClick on this activity.
        bookAdapter.itemClickListener = this;
        rvBooks.setAdapter(bookAdapter);

        loadBooks();

        refreshLayout.W = new BookTagsRefreshListener(this);
        refreshLayout.z(new BookTagsRefreshListener(this));
        ViewCompat.c_2.l(rvBooks, new ApplyInsetsListener(this, 1));

    }

    @Override
    public final BookshelfPresenterHost createInjector() {
        BookshelfPresenterHost tBookshelfPresenterHost = new BookshelfPresenterHost(this);
        presenter = new BookTagsPresenter();
        tBookshelfPresenterHost.addPresenter(presenter);
        return tBookshelfPresenterHost;
    }

    // Type 1 loads a tag's books; other types load a list, or a position's books when positionId is set.
    public final void loadBooks() {
        if (listType == 1) {
            int pageNo = refreshHelper.pageNo;
            int pageSize = refreshHelper.pageSize;
            BookTagsModel model = presenter.model;
            TagBooksObserver observer = new TagBooksObserver(presenter);
            RequestHelper.execute(model.getApi().getTagBooks(pageNo, pageSize, tagId), observer);
            return;
        }

        // TextUtils.isEmpty treats null and an empty string alike, so a missing positionId extra
        // also takes the typed-list branch. For example, type 3 with no positionId calls
        // getTypeThreeBooks, while a type outside 2 to 5 sends no request.
        if (TextUtils.isEmpty(positionId)) {
            int pageNo = refreshHelper.pageNo;
            int pageSize = refreshHelper.pageSize;
            BookTagsModel model = presenter.model;
            ListBooksObserver observer = new ListBooksObserver(presenter);
            if (listType == 2) {
                RequestHelper.execute(model.getApi().getTypeTwoBooks(pageNo, pageSize), observer);
                return;
            }
            if (listType == 5) {
                RequestHelper.execute(model.getApi().getTypeFiveBooks(pageNo, pageSize), observer);
                return;
            }
            if (listType == 3) {
                RequestHelper.execute(model.getApi().getTypeThreeBooks(pageNo, pageSize), observer);
                return;
            }
            if (listType == 4) {
                RequestHelper.execute(model.getApi().getTypeFourBooks(pageNo, pageSize), observer);
                return;
            }
            return;
        }
        // A non-empty positionId takes priority for every type except 1; for example, type 2 with
        // a positionId loads that position's books.
        int pageNo = refreshHelper.pageNo;
        int pageSize = refreshHelper.pageSize;
        BookTagsModel model = presenter.model;
        PositionBooksObserver observer = new PositionBooksObserver(presenter);
        RequestHelper.execute(model.getApi().getPositionBooks(positionId, pageNo, pageSize), observer);
    }

    @Override
    public final void showTags(BaseRefreshBean baseRefreshBean) {

    }

    @Override
    public final void showTagBooks(BaseRefreshBean baseListBean) {
        loadService.showSuccess();
        // After load-more, BookTagsRefreshListener has set isRefresh to false, so the new page is
        // appended instead of replacing the list.
        if (refreshHelper.isRefresh) {
            refreshHelper.setNewData(baseListBean.getList());
        } else {
            refreshHelper.addData(baseListBean.getList());
        }
        // When the list is still empty, one placeholder from createEmptyData is added so the
        // adapter has a row to display.
        if (books.size() == 0) {
            books.add(TagsBookBean.createEmptyData());
        }
        bookAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDetailLoaded(Object tagsBookBean) {

    }

    @Override
    public final void onReLoading() {
        loadService.showCallback(LoadingCallback.class);
        refreshHelper.reset();
        loadBooks();
    }

    @Override
    public final void onLoadError(String message) {
        loadService.showCallback(ErrorCallback.class);
        refreshLayout.q();
        refreshLayout.n();
    }

    @Override
    public final void onItemClick(int position, Object clickedObject) {
        // Builds the gallery from every entry in books, in list order, keeping only cover and id;
        // the placeholder row is included when it is present.
        TagsBookBean itemData = (TagsBookBean) clickedObject;
        ArrayList<BookGalleryBean> mBookGalleryList = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            BookGalleryBean bean = new BookGalleryBean();
            bean.setCover(books.get(i).getCover());
            bean.setId(books.get(i).getId());
            mBookGalleryList.add(bean);
        }
        // this.position is needed here because the parameter named position shadows the field and
        // holds the adapter index.
        BookDetailsActivity.launch(this, itemData.getId(), mBookGalleryList, this.position, itemData.getAlias_id());

        HashMap<String, String> data = new HashMap<>();
        data.put("position", this.position);
        data.put("novel_id", itemData.getId());
        // After the details screen is launched, reports a CLICK event keyed by the list's position
        // and the clicked novel_id.
        DataReporterV2Manager.getInstance().reportV2Event("CLICK", data);
    }
}
