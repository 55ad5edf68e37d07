/*
 * Shows a book's chapter list with paging, pull-to-refresh and a batch-unlock banner. initView
 * reads the book from intent extras and calls loadChapters, which requests the unlock status;
 * showUnlockStatus stores it and requests a page of chapters; showChapters turns the status into
 * the char array text, fills the shared chapters list through refreshHelper and gives both to the
 * adapter. EventBus events replace text or reload details and chapters, and onResume redraws after
 * a text change.
 */
package com.calvotia.read.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.BookDetailsCallback;
import app.book.BookDetailsPresenter;
import app.bookstore.BookPageAdapter;
import app.chapter.BookChapterPresenter;
import app.chapter.ChapterListObserver;
import app.chapter.UnlockStatusObserver;
import com.calvotia.common.model.BaseModel;
import com.calvotia.common.presenter.MultiplePresenter;
import app.util.DensityUtils;
import logging.Logger2;
import app.view.ViewHelper;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.RefreshHelper;
import com.calvotia.read.model.book.BookChapterContract;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.book.BookDetailsContract;
import com.calvotia.read.model.db.ChapterManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;
import com.calvotia.read.model.event.BookChapterListBean;
import com.calvotia.read.model.event.ChapterEvent;
import com.calvotia.read.model.event.RefreshBookEvent;
import com.calvotia.read.ui.reader.ReaderOpenManager;
import com.calvotia.read.utils.TextFormatUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ui.click.ItemCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookChapterListActivity extends BaseBookChapterListActivity implements
        BookChapterContract.IBookChapterView, BookDetailsContract.IBookDetailsView, ItemCallback {
    @BindView(R.id.cl_unlock_patch)
    ConstraintLayout clUnlockPatch;

    @BindView(R.id.tv_unlock_patch_discount)
    TextView tvUnlockPatchDiscount;
    @BindView(R.id.rv_chapter)
    RecyclerView rvChapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    public static final int DEFAULT_FLAG = 0b00000000;

    public String bookId, position, aliasId, originNovelId;
    public ChapterUnlockStatusBean unlockStatus;
    public BookChapterPresenter presenter;
    public BookDetailsBean bookDetails;
    public BookDetailsPresenter detailsPresenter;
    /**
     * Built from the unlock status in showChapters or taken from a ChapterEvent; null until one of
     * them supplies a value, and the adapter receives it as is.
     */
    public char[] text;
    public RefreshHelper refreshHelper;
    public BookPageAdapter chapterAdapter;
    /**
     * Final, so refreshHelper, the adapter and ChapterManager all keep referring to this one list.
     */
    public final ArrayList chapters = new ArrayList();
    /**
     * Set by notifyData and consumed by onResume, which redraws the adapter once and clears it.
     */
    public boolean needRefresh = false;

    /**
     * Same default (1) as the intent extra read in initView.
     */
    public int unlockMode = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_book_chapter_list;
    }

    @Override
    public final void initView() {
        //沉浸式布局
        ViewHelper.applyImmersive(this, isDarkStatusBar());
        String tittle = getString(R.string.novel);
        TextView tvTittle = findViewById(R.id.tv_title);
        tvTittle.setText(tittle);

        ViewHelper.setTitleBarPadding(this, DensityUtils.dpToPx(10));
        ViewHelper.setBackClickListener(this, new FinishClickListener(this, 0));
        // Paired with the unregister in onDestroy; both subscriber methods run on the main thread.
        EventBus.getDefault().register(this);

        // The loading view stays until showChapters calls showSuccess or onFail switches to the
        // error view.
        loadService.showCallback(LoadingCallback.class);
        bookId = getIntent().getStringExtra("id");
        position = getIntent().getStringExtra("position");
        aliasId = getIntent().getStringExtra("alias_id");
        unlockMode = getIntent().getIntExtra("unlock_mode", 1);
        originNovelId = getIntent().getStringExtra("origin_novel_id");
        // When the book_detail extra is missing, Gson returns null and updateUnlockPatch leaves
        // the banner untouched until showBookDetails supplies details.
        bookDetails = new Gson().fromJson(getIntent().getStringExtra("book_detail"), BookDetailsBean.class);
        rvChapter.setLayoutManager(new LinearLayoutManager(this));
        refreshHelper = new RefreshHelper(20, refreshLayout);
        if (chapters == null) {
            throw new NullPointerException("datas=====================data list Null");
        }
        // The helper gets the same list the adapter is later built on, so both work on one list.
        refreshHelper.datas = chapters;
        refreshLayout.setOnRefreshListener(new ChapterListRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ChapterListRefreshListener(this));
        // loadChapters reads presenter.model, so the presenter assigned in createPresenter must
        // already exist here.
        loadChapters();

        ViewCompat.setOnApplyWindowInsetsListener(clUnlockPatch, new WindowInsetsPaddingListener(this, 0));
        // Runs with the details from the intent, which may be null; showBookDetails calls it again
        // with the loaded details.
        updateUnlockPatch();
    }

    @Override
    public final MultiplePresenter createPresenter() {
        // Both presenters are also kept in fields because loadChapters, showUnlockStatus and
        // refreshBookInfo call their models directly.
        MultiplePresenter presenters = new MultiplePresenter(this);
        presenter = new BookChapterPresenter();
        presenters.addPresenter(presenter);
        detailsPresenter = new BookDetailsPresenter();
        presenters.addPresenter(detailsPresenter);
        return presenters;
    }

    public final void updateUnlockPatch() {
        if (bookDetails == null) {
            return;
        }

        // The discount number gets "%" appended before it fills the string resource, so a discount
        // of 20 is shown as 20%.
        tvUnlockPatchDiscount.setText(getResources().getString(R.string.batch_unlock_discount, (bookDetails.getBatchUnlockDiscount()) + "%"));

        // The banner is visible only when batch unlock equals 1 and the user has no read pass; in
        // every other case it is GONE.
        boolean show = bookDetails.isBatchUnlockEnabled() == 1;
        boolean isVip = UserInfoManager.getInstance().isReadPass();
        show = show && !isVip;
        clUnlockPatch.setVisibility(show ? View.VISIBLE : View.GONE);
        clUnlockPatch.setBackgroundColor(Color.parseColor("#1AFE12A4"));
        clUnlockPatch.setOnClickListener(new ChapterBulkUnlockListener(this));
    }

    /**
     * desc:获取章节列表信息
     */
    public final void loadChapters() {
        // The read-pass state is sent as 1 or 0 together with bookId and unlockMode.
        int isVip = UserInfoManager.getInstance().isReadPass() ? 1 : 0;
        BookChapterModel model = presenter.model;
        UnlockStatusObserver observer = new UnlockStatusObserver(presenter);
        // Only the unlock status is requested here; the chapter page is requested later from
        // showUnlockStatus.
        BaseModel.subscribe(model.getBookApi().fetchUnlockStatus(bookId, isVip, unlockMode), observer);
    }

    @Override
    public final void showUnlockStatus(ChapterUnlockStatusBean body) {
        // A null body stops the chain, so no chapter page is requested.
        if (body == null) return;

        this.unlockStatus = body;
        BookChapterModel model = presenter.model;
        ChapterListObserver observer = new ChapterListObserver(presenter);
        // Page number and size come from refreshHelper, so the pageNo reset in onReLoading decides
        // which page is fetched.
        BaseModel.subscribe(model.getBookApi().fetchChapters(bookId, refreshHelper.pageNo, refreshHelper.pageSize, unlockMode), observer);
    }

    @Override
    public final void showChapters(BaseRefreshBean body) {
        loadService.showSuccess();
        // With no status string, text keeps its previous value, which is null on the first load.
        if (unlockStatus != null && !TextUtils.isEmpty(unlockStatus.getUnlockStatus())) {
            String textParser = TextFormatUtils.hexToBinary(unlockStatus.getUnlockStatus());
            text = textParser.toCharArray();
            Logger2.debug("xkff", "原始字符串：" + unlockStatus.getUnlockStatus() + "\n解码字符串：" + textParser);
        }
        // isRefresh chooses whether the page goes through onRefresh or onLoadMore; onReLoading
        // sets it to true.
        if (refreshHelper.isRefresh) {
            List<BookChapterListBean> chapterList = body.getList();
            refreshHelper.onRefresh(chapterList);
        } else {
            List<BookChapterListBean> chapterList = body.getList();
            refreshHelper.onLoadMore(chapterList);
        }
        // When the response reports no next page, the layout is put into its no-more-data state so
        // load-more stops.
        if (!body.isHas_next()) {
            refreshHelper.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The adapter is created once, on the first page; later pages only update text and notify,
        // because the list it holds is already the shared one.
        if (chapterAdapter == null) {
            chapterAdapter = new BookPageAdapter(chapters, text);
            chapterAdapter.bookDetails = bookDetails;
            chapterAdapter.notifyDataSetChanged();
            chapterAdapter.itemClickListener = this;
            chapterAdapter.text = text;
            rvChapter.setAdapter(chapterAdapter);
        } else {
            chapterAdapter.text = text;
            chapterAdapter.notifyDataSetChanged();
        }
        // Publishes the shared list under bookId; onDestroy clears it again with nulls.
        ChapterManager.getInstance().setBookChapters(bookId, chapters);
    }


    @Override
    public final void showBookDetails(BookDetailsBean body) {
        hideProgressDialog();
        bookDetails = body;

        if (bookDetails == null) {
            return;
        }

        updateUnlockPatch();
    }

    @Override
    public final void onItemSelected(Object data) {
        BookChapterListBean chapterListData = (BookChapterListBean) data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(ChapterEvent event) {
        // A null or empty char array from the event is ignored, so text is replaced only by a
        // non-empty one.
        if (event.getChars() != null && event.getChars().length > 0) {
            text = event.getChars();
        }
        if (!needRefresh) needRefresh = true;
        // Before the first page is shown, chapterAdapter does not exist yet and only the field is
        // kept. The redraw itself waits for onResume.
        if (chapterAdapter != null) chapterAdapter.text = text;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ChapterManager.getInstance().setBookChapters(null, null);
    }

    @Override
    public final void onFail(int code, String message) {
        // Hides the progress dialog that refreshBookInfo may have shown before switching to the
        // error view.
        hideProgressDialog();
        loadService.showCallback(ErrorCallback.class);//异常界面
    }

    @Override
    public final void onReLoading() {
        loadService.showCallback(LoadingCallback.class);

        // Page 1 with isRefresh true makes the next showChapters take the onRefresh path.
        refreshHelper.pageNo = 1;
        refreshHelper.isRefresh = true;
        loadChapters();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws once for any number of ChapterEvents since the last resume; without an adapter
        // the flag stays set for a later resume.
        if (needRefresh && chapterAdapter != null) {
            needRefresh = false;
            chapterAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookInfo(RefreshBookEvent event) {
        if (event != null) {
            // Without bookDetails there is no id to reload, so the event is ignored.
            if (bookDetails != null) {
                showProgressDialog();
                BookDetailsPresenter detailsPresenter = this.detailsPresenter;
                String id = bookDetails.getId();
                // The progress dialog shown above is hidden in showBookDetails or onFail.
                detailsPresenter.model.loadBookDetails(id, "0", new BookDetailsCallback(detailsPresenter));
                // Chapters are reloaded with the current refreshHelper page state, not reset to
                // page 1.
                loadChapters();
            }
        }
    }

    @Override
    public final void onItemClick(int position, Object data) {
        BookChapterListBean bean = (BookChapterListBean) data;
        // The int parameter position shadows the field: this.position passes the intent's position
        // extra, while the clicked chapter is identified by the bean's id and idx.
        ReaderOpenManager.INSTANCE.openReader(
                this,
                bean.getNovel_id(),
                bookDetails == null ? null : bookDetails.getFirst_chapter_id(),
                aliasId,
                originNovelId,
                false,
                bean.getId(),
                bean.getIdx(),
                this.position,
                false,
                false
        );
    }

}
