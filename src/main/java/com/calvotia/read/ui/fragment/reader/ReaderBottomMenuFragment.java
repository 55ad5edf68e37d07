/*
 * Drives the reader's bottom menu: it forwards chapter-list, read-mode and settings taps to the
 * hosting activity, restyles itself for the stored page background, and adds the shown book to the
 * shelf through a collect presenter. createPresenter builds the collect presenter that collectBook
 * later uses, and detailsBean must be set from outside before the collect button does anything. A
 * collect request shows the activity's progress dialog; onCollectionRemoved or onFail hides it,
 * and a success marks the book collected, refreshes the button and posts change events. Restyling
 * runs in initView and after a read-mode switch.
 */
package com.calvotia.read.ui.fragment.reader;

import presenter.BookCollectionPresenter;

import org.greenrobot.eventbus.EventBus;

import collect.BookCollectPresenterImpl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.BaseMVPFragment;
import com.calvotia.read.model.book.BookCollectionContract;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.model.event.BookCollectEvent;
import com.calvotia.read.model.event.CollectionEvent;
import com.calvotia.read.model.event.LibraryEvent;
import com.calvotia.read.utils.ToastUtils;

import java.util.HashMap;

import reader.BookChapterView;
import reader.EmptyReaderCallback;
import reader.ReaderPageBgObserver;
import com.calvotia.read.R;

public class ReaderBottomMenuFragment extends BaseMVPFragment<BookCollectionPresenter> implements BookCollectionContract.IBookCollectionView {

    @BindView(R.id.clBottomMenu)
    ConstraintLayout clBottomMenu;
    /**
     * Built in createPresenter and added to the composite presenter; collectBook calls it
     * directly, so it is null until createPresenter has run.
     */
    public BookCollectPresenterImpl collectPresenter;
    /**
     * The book the menu acts on; while it is null, the collect button and the status refresh do
     * nothing.
     */
    public BookDetailsBean detailsBean;

    @BindView(R.id.iv_chapter)
    ImageView ivChapter;

    @BindView(R.id.iv_icon_status_0254)
    ImageView ivIconStatus;

    @BindView(R.id.iv_model)
    ImageView ivModel;

    @BindView(R.id.iv_settings)
    ImageView ivSettings;

    @BindView(R.id.ll_collect)
    LinearLayout llCollect;

    @BindView(R.id.tv_content)
    TextView tvStatus;

    /**
     * When true, a successful collect also finishes the hosting activity, provided that activity
     * is not already finishing.
     */
    public boolean finishAfterCollect = false;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_reader_bottom_menu;
    }

    public final void onDataEmpty() {
    }

    @Override
    public final void initView(View view) {
        setupViewRes();
        // The observer is registered with this fragment as owner and a mode argument of 0; the
        // settings fragment registers the same observer class with 1.
        ReadConfigManager.getInstance().readPageBg.observe(this, new ReaderPageBgObserver(this, 0));
    }

    @Override
    public final BookCollectionPresenter createPresenter() {
        BookCollectionPresenter presenter = new BookCollectionPresenter(this);
        this.collectPresenter = new BookCollectPresenterImpl();
        presenter.addPresenter(this.collectPresenter);
        return presenter;
    }

    /**
     * Never returns null: if the activity is gone, finishing, or does not implement
     * BookChapterView, an EmptyReaderCallback is returned, so the click handlers can call it
     * without checks.
     */
    public final BookChapterView getReaderCallback() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || !(activity instanceof BookChapterView)) {
            return new EmptyReaderCallback();
        }
        return (BookChapterView) activity;
    }

    /**
     * Skipped without a book, after the page has closed, or without a context. Once the book is
     * collected the button stops being clickable, so a second collect cannot start; the icon and
     * the text color switch between two resources chosen by the same flag.
     */
    public final void updateCollectStatus() {
        Context ctx = getContext();
        if (this.detailsBean != null && !isPageClose() && ctx != null) {
            this.llCollect.setClickable(!this.detailsBean.isIs_collected());
            this.ivIconStatus.setImageResource(this.detailsBean.isIs_collected() ? 2131755213 : 2131755046);
            this.tvStatus.setTextColor(ctx.getColor(this.detailsBean.isIs_collected() ? 2131099743 : 2131099773));
        }
    }

    @OnClick({R.id.ll_collect, R.id.iv_chapter, R.id.iv_settings, R.id.iv_model})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_chapter:
                getReaderCallback().openChapterList();
                return;
            // setupViewRes runs after the switch so the menu's colors and icons are read again
            // from the stored page background.
            case R.id.iv_model:
                getReaderCallback().switchReadModel();
                setupViewRes();
                return;
            case R.id.iv_settings:
                getReaderCallback().openSettings();
                return;
            // Collects only when a book is known and not yet collected; the unclickable button
            // guards the collected case as well.
            case R.id.ll_collect:
                BookDetailsBean bookDetailsBean = this.detailsBean;
                if (bookDetailsBean == null) {
                    return;
                }
                if (bookDetailsBean.isIs_collected()) {
                    return;
                }
                collectBook();
                return;
            default:
                return;
        }
    }

    /**
     * Page background values 0 to 3 each pick a menu color and a collect-button drawable; only
     * value 3 also swaps the chapter, settings and mode icons for a second set. Any other value
     * returns without touching the views, so the previous styling stays.
     */
    public final void setupViewRes() {
        Context ctx = getContext();
        if (!isPageClose() && ctx != null) {
            int currentModel = ReadConfigManager.getInstance().getPageBg();
            switch (currentModel) {
                case 0:
                    this.clBottomMenu.setBackgroundColor(ctx.getColor(2131100843));
                    this.llCollect.setBackground(ctx.getDrawable(2131231506));
                    this.ivChapter.setImageResource(2131755164);
                    this.ivSettings.setImageResource(2131755171);
                    this.ivModel.setImageResource(2131755173);
                    return;
                case 1:
                    this.clBottomMenu.setBackgroundColor(ctx.getColor(2131099766));
                    this.llCollect.setBackground(ctx.getDrawable(2131231505));
                    this.ivChapter.setImageResource(2131755164);
                    this.ivSettings.setImageResource(2131755171);
                    this.ivModel.setImageResource(2131755173);
                    return;
                case 2:
                    this.clBottomMenu.setBackgroundColor(ctx.getColor(2131099755));
                    this.llCollect.setBackground(ctx.getDrawable(2131231502));
                    this.ivChapter.setImageResource(2131755164);
                    this.ivSettings.setImageResource(2131755171);
                    this.ivModel.setImageResource(2131755173);
                    return;
                case 3:
                    this.clBottomMenu.setBackgroundColor(ctx.getColor(2131099732));
                    this.llCollect.setBackground(ctx.getDrawable(2131231499));
                    this.ivChapter.setImageResource(2131755165);
                    this.ivSettings.setImageResource(2131755172);
                    this.ivModel.setImageResource(2131755174);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onCollectionRemoved() {
        // Returns before hiding the dialog once the page has closed, so no view is touched after
        // close.
        if (isPageClose()) {
            return;
        }
        hideProgressDialog();
        BookDetailsBean bookDetailsBean = this.detailsBean;
        if (bookDetailsBean != null) {
            // The book is marked collected locally before the events are posted, so the refreshed
            // button and the CollectionEvent carrying the book id and true agree.
            bookDetailsBean.setIs_collected(true);
            updateCollectStatus();
            EventBus.getDefault().post(new CollectionEvent(this.detailsBean.getId(), true));
            EventBus.getDefault().post(new LibraryEvent());
            EventBus.getDefault().post(new BookCollectEvent());
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && this.finishAfterCollect) {
                activity.finish();
            }
        }
    }

    @Override
    public final void onFail(int statusCode, String message) {
        hideProgressDialog();
        ToastUtils.showToast(message);
    }

    /**
     * Builds the request from the book's id as novel_id and its alias id as alias_id; the progress
     * dialog is shown only if mContext is a BaseActivity.
     */
    public final void collectBook() {
        if (this.detailsBean == null) {
            return;
        }
        Context context = this.mContext;
        if (context != null && (context instanceof BaseActivity)) {
            ((BaseActivity) context).showProgressDialog();
        }
        HashMap params = new HashMap<>();
        params.put("novel_id", this.detailsBean.getId());
        params.put("alias_id", this.detailsBean.getAlias_id());
        this.collectPresenter.collect(params);
    }

    /** The menu only adds the book to the shelf; a removal shows it as not collected. */
    @Override
    public final void onCollectionLoaded() {
        if (this.detailsBean != null) {
            this.detailsBean.setIs_collected(false);
            updateCollectStatus();
        }
    }
}
