package com.calvotia.read.ui.fragment.reader;

import presenter.BookChapterPresenter;
import presenter.ChapterListObserver;

import handlers.ItemClickHandler;

import mvp.BookCollectionPresenter;

import adapter.ChapterListAdapter;

import listeners.ReaderPageBgObserver;

import rx.RxUtils;

import checks.NullChecks;

import com.calvotia.read.utils.ToastUtils;

import com.calvotia.common.view.BaseFragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.n_2;
import com.bumptech.glide.load.resource.bitmap.h_2;
import com.bumptech.glide.load.resource.bitmap.y_2;
import com.calvotia.read.model.book.BookChapterContract;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;

import java.util.ArrayList;

/**
 * Side panel listing a book's chapters, with its cover, title and chapter count.
 */
public class ReaderChapterListFragment extends BaseFragment<BookCollectionPresenter> implements BookChapterContract.IBookChapterView {
    public ChapterListAdapter adapter;

    @BindView
    ImageView ivCover;
    public BookChapterPresenter presenter;

    @BindView
    RecyclerView rvChapter;
    public ArrayList chapters;

    @BindView
    TextView tvBookName;

    @BindView
    TextView tvChapterNum;

    @BindView
    ConstraintLayout clLeft;

    @Override // com.calvotia.common.view.BaseFragment
    public final int getLayoutId() {
        return 2131558616;
    }

    @Override // com.calvotia.common.view.BaseFragment
    public final void initView() {
        // The adapter keeps the list it is given, so the list must exist before the adapter is
        // built. Afterwards it is only changed in place, never replaced.
        this.rvChapter.setLayoutManager(new LinearLayoutManager());
        this.chapters = new ArrayList<>();
        this.adapter = new ChapterListAdapter(this.chapters, new char[0]);
        this.rvChapter.setAdapter(this.adapter);
        this.adapter.onItemClickListener = new ItemClickHandler(this, 15);
        // Tied to this fragment's lifecycle. The direct call below sets the starting colors.
        ReadConfigManager.getInstance().readPageBg.observe(this, new ReaderPageBgObserver(this, 2));
        applyReaderTheme();
    }

    /**
     * A null book leaves the panel unchanged. Uses presenter, so createPresenter must already have
     * run.
     */
    public final void bindBookDetails(BookDetailsBean bookDetailsBean) {
        if (bookDetailsBean == null) {
            return;
        }
        Context context = getContext();
        NullChecks.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        ((RequestBuilder) ((RequestBuilder) Glide.a(context).f.d(this).o(bookDetailsBean.getCover()).G(new h_2(), new y_2(12))).i(n_2.a)).into(this.ivCover);
        this.tvBookName.setText(bookDetailsBean.getTitle());
        // For example, an updated_chapter of 120 gives "120 " followed by the string resource.
        this.tvChapterNum.setText(bookDetailsBean.getUpdated_chapter() + " " + getString(2131951747));
        BookChapterPresenter bookChapterPresenter = this.presenter;
        String id = bookDetailsBean.getId();
        int unlockMode = bookDetailsBean.getUnlock_mode();
        BookChapterModel model = bookChapterPresenter.model;
        ChapterListObserver observer = new ChapterListObserver(bookChapterPresenter);
        // Requests the first page of 20 chapters
        RxUtils.subscribe(model.getApi().getChapterList(id, 1, 20, unlockMode), observer);
    }

    /**
     * i is 1-based: it is passed as i - 1 to rvChapter, and currentChapter keeps i itself. For
     * example, i = 1 passes 0. Does nothing before any chapters have loaded.
     */
    public final void scrollToChapter(int i) {
        if (isViewDestroyed() || this.adapter.getItemCount() <= 0) {
            return;
        }
        // If the call throws, currentChapter and the list stay as they were and nothing is
        // reported.
        try {
            this.rvChapter.j0(i - 1);
            this.adapter.currentChapter = i;
            this.adapter.notifyDataSetChanged();
        } catch (Exception unused) {
        }
    }

    @Override // com.calvotia.common.view.BaseFragment
    public final BookCollectionPresenter createPresenter() {
        BookCollectionPresenter bookCollectionPresenter = new BookCollectionPresenter(this);
        BookChapterPresenter bookChapterPresenter = new BookChapterPresenter();
        // This is the only place presenter is assigned.
        this.presenter = bookChapterPresenter;
        bookCollectionPresenter.addPresenters(new BookChapterPresenter[]{bookChapterPresenter});
        return bookCollectionPresenter;
    }

    @Override // com.calvotia.read.model.book.BookChapterContract.IBookChapterView
    public final void onChapterDetails(ChapterDetailsBean chapterDetailsBean, int i, BookChapterModel.ChapterDetailsParams chapterDetailsParams, boolean z) {
    }

    @Override // com.calvotia.read.model.book.BookChapterContract.IBookChapterView
    public final void onChapterList(BaseRefreshBean baseRefreshBean) {
        // A null or empty result returns early, so the chapters already shown stay on screen.
        if (baseRefreshBean == null || baseRefreshBean.getList() == null || baseRefreshBean.getList().isEmpty()) {
            return;
        }
        // Changed in place because the adapter holds this same list object.
        this.chapters.clear();
        this.chapters.addAll(baseRefreshBean.getList());
        this.adapter.notifyDataSetChanged();
    }

    @Override // com.calvotia.read.model.book.BookChapterContract.IBookChapterView
    public final void onError(int i, String str) {
        ToastUtils.show(str);
    }

    @Override // com.calvotia.read.model.book.BookChapterContract.IBookChapterView
    public final void onUnlockStatus(ChapterUnlockStatusBean chapterUnlockStatusBean) {
    }

    // Colors the panel and the chapter text to match the selected reading background
    public final void applyReaderTheme() {
        Context context = getContext();
        if (isViewDestroyed() || context == null) {
            return;
        }
        int theme = ReadConfigManager.getInstance().getReadPageBg();
        // Only the values 0 to 3 change the colors; any other value leaves them as they are.
        if (theme == 0) {
            this.clLeft.setBackgroundColor(context.getColor(2131100843));
            this.adapter.setTextColor(context.getColor(2131099732));
            return;
        }
        if (theme == 1) {
            this.clLeft.setBackgroundColor(context.getColor(2131099766));
            this.adapter.setTextColor(context.getColor(2131099732));
        } else if (theme == 2) {
            this.clLeft.setBackgroundColor(context.getColor(2131099755));
            this.adapter.setTextColor(context.getColor(2131099732));
        } else {
            if (theme != 3) {
                return;
            }
            // Theme 3 swaps the scheme: the color that themes 0 to 2 use for text becomes the
            // background here.
            this.clLeft.setBackgroundColor(context.getColor(2131099732));
            this.adapter.setTextColor(context.getColor(2131099738));
        }
    }
}
