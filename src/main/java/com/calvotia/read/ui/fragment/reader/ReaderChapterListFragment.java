/*
 * Shows a side panel with a book's cover, title and chapter count above a scrollable chapter list,
 * tinted to match the reader's page background. createPresenter creates and keeps the chapter
 * presenter. initView sets up the RecyclerView, the adapter and the background observer.
 * bindBookDetails fills the header and asks the presenter for chapters, and the answer comes back
 * through showChapters, which refills the list and refreshes the adapter. scrollToChapter moves
 * the list and its selection to a chapter, applyReaderTheme recolors the panel, and failures are
 * shown as toasts.
 */
package com.calvotia.read.ui.fragment.reader;

import com.calvotia.read.presenter.BookChapterPresenter;
import com.calvotia.read.ui.adapter.BookChapterAdapter;

import handlers.ItemClickHandler;

import mvp.BookCollectionPresenter;

import android.view.View;

import reader.ReaderPageBgObserver;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Objects;

import com.calvotia.read.utils.ToastUtils;

import com.calvotia.common.view.BaseMVPFragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calvotia.read.model.book.BookChapterContract;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;

import java.util.ArrayList;
import com.calvotia.read.R;

public class ReaderChapterListFragment extends BaseMVPFragment<BookCollectionPresenter> implements BookChapterContract.IBookChapterView {
    /**
     * Created in initView. scrollToChapter and applyReaderTheme use it without a null check, so
     * both need initView to have run first.
     */
    public BookChapterAdapter adapter;

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    /**
     * Assigned only in createPresenter. bindBookDetails calls it without a null check, so it
     * relies on createPresenter having run before.
     */
    public BookChapterPresenter presenter;

    @BindView(R.id.rvChapter)
    RecyclerView rvChapter;
    /**
     * The same list instance is handed to the adapter in initView. showChapters clears and refills
     * this instance and never assigns a new one.
     */
    public ArrayList chapters;

    @BindView(R.id.tvBookName)
    TextView tvBookName;

    @BindView(R.id.tv_chapter_num)
    TextView tvChapterNum;

    @BindView(R.id.clLeft)
    ConstraintLayout clLeft;

    @Override // com.calvotia.common.view.BaseFragment
    public final int getLayoutId() {
        return R.layout.fragment_reader_chapter_list;
    }

    @Override // com.calvotia.common.view.BaseFragment
    public final void initView(View view) {
        // The adapter has to exist before applyReaderTheme runs at the end of this method, because
        // that method sets the adapter's gray color.
        this.rvChapter.setLayoutManager(new LinearLayoutManager(getContext()));
        this.chapters = new ArrayList<>();
        this.adapter = new BookChapterAdapter(this.chapters, new char[0]);
        this.rvChapter.setAdapter(this.adapter);
        this.adapter.setItemListener(new ItemClickHandler(this, 15));
        // The observer is registered with the fragment as its lifecycle owner. The direct
        // applyReaderTheme call that follows paints the panel for the current background straight
        // away.
        ReadConfigManager.getInstance().readPageBg.observe(this, new ReaderPageBgObserver(this, 2));
        applyReaderTheme();
    }

    public final void bindBookDetails(BookDetailsBean bookDetailsBean) {
        if (bookDetailsBean == null) {
            return;
        }
        Context context = getContext();
        // Glide needs an attached fragment. This check throws a NullPointerException with the
        // message above when getContext returns null, before any view is touched.
        Objects.requireNonNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // The cover is center-cropped and then given rounded corners with a radius of 12 pixels.
        // DiskCacheStrategy.ALL caches both the source image and the transformed result on disk.
        Glide.with(this).load(bookDetailsBean.getCover()).transform(new CenterCrop(), new RoundedCorners(12)).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.ivCover);
        this.tvBookName.setText(bookDetailsBean.getTitle());
        // For example, an updated_chapter of 120 produces "120 " followed by the chapter unit
        // string.
        this.tvChapterNum.setText(bookDetailsBean.getUpdated_chapter() + " " + getString(R.string.chapters_unit));
        BookChapterPresenter bookChapterPresenter = this.presenter;
        String id = bookDetailsBean.getId();
        int unlockMode = bookDetailsBean.getUnlock_mode();
        // Requests the first page of 20 chapters
        bookChapterPresenter.getBookChapterList(id, 1, 20, unlockMode);
    }

    public final void scrollToChapter(int i) {
        // Does nothing while the page is closed or while the adapter has no rows, for example
        // before showChapters has delivered any chapters.
        if (isPageClose() || this.adapter.getItemCount() <= 0) {
            return;
        }
        try {
            // The list scrolls to position i - 1 while the adapter's selection is set to i; with i
            // = 5 it scrolls to position 4 and selects 5. notifyDataSetChanged then rebinds every
            // row.
            this.rvChapter.scrollToPosition(i - 1);
            this.adapter.setSelectPosition(i);
            this.adapter.notifyDataSetChanged();
        } catch (Exception unused) {
        }
    }

    @Override // com.calvotia.common.view.BaseFragment
    public final BookCollectionPresenter createPresenter() {
        // The composite presenter gets the fragment as its view and takes in the chapter
        // presenter. A typed reference is also kept so that bindBookDetails can call
        // getBookChapterList directly.
        BookCollectionPresenter bookCollectionPresenter = new BookCollectionPresenter(this);
        BookChapterPresenter bookChapterPresenter = new BookChapterPresenter();
        this.presenter = bookChapterPresenter;
        bookCollectionPresenter.addPresenter(bookChapterPresenter);
        return bookCollectionPresenter;
    }

    @Override // com.calvotia.read.model.book.BookChapterContract.IBookChapterView
    public final void getBookChapterDetails(ChapterDetailsBean chapterDetailsBean, int i, BookChapterModel.ChapterDetailsParams chapterDetailsParams, boolean z) {
    }

    @Override // com.calvotia.read.model.book.BookChapterContract.IBookChapterView
    public final void showChapters(BaseRefreshBean baseRefreshBean) {
        // A null bean, a null list or an empty list all leave the chapters already shown
        // untouched, so an empty response never blanks the list.
        if (baseRefreshBean == null || baseRefreshBean.getList() == null || baseRefreshBean.getList().isEmpty()) {
            return;
        }
        // Clearing before addAll replaces the rows instead of appending to them, so delivering
        // page 1 a second time does not duplicate chapters.
        this.chapters.clear();
        this.chapters.addAll(baseRefreshBean.getList());
        this.adapter.notifyDataSetChanged();
    }

    @Override // com.calvotia.read.model.book.BookChapterContract.IBookChapterView
    public final void onFail(int i, String str) {
        // The error code is ignored; only the message text reaches the user.
        ToastUtils.showToast(str);
    }

    @Override // com.calvotia.read.model.book.BookChapterContract.IBookChapterView
    public final void showUnlockStatus(ChapterUnlockStatusBean chapterUnlockStatusBean) {
    }

    // Colors the panel and the chapter text to match the selected reading background
    public final void applyReaderTheme() {
        // Can be reached from initView and from the background observer, so it returns early
        // whenever the page is closed or the fragment is detached.
        Context context = getContext();
        if (isPageClose() || context == null) {
            return;
        }
        // Values 0 to 3 each set a panel background and a gray color on the adapter, and any other
        // value leaves both as they were. Values 0, 1 and 2 share the same gray color, while value
        // 3 uses that same color as its background and a different gray.
        int theme = ReadConfigManager.getInstance().getPageBg();
        if (theme == 0) {
            this.clLeft.setBackgroundColor(context.getColor(2131100843));
            this.adapter.setGrayColor(context.getColor(2131099732));
            return;
        }
        if (theme == 1) {
            this.clLeft.setBackgroundColor(context.getColor(2131099766));
            this.adapter.setGrayColor(context.getColor(2131099732));
        } else if (theme == 2) {
            this.clLeft.setBackgroundColor(context.getColor(2131099755));
            this.adapter.setGrayColor(context.getColor(2131099732));
        } else {
            if (theme != 3) {
                return;
            }
            this.clLeft.setBackgroundColor(context.getColor(2131099732));
            this.adapter.setGrayColor(context.getColor(2131099738));
        }
    }
}
