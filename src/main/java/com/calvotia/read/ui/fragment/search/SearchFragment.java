/*
 * Shows book search results as a vertical list. createPresenter() must run before search(),
 * because it stores the SearchPresenter whose model issues the request. initView() must run before
 * any result arrives, because it creates the adapter. search() records the keyword and can show a
 * loading screen, and showSearchResults() and onFail() both return the page to its content view.
 * The adapter is built over the searchResults list itself, so each refresh edits that list in
 * place and then notifies the adapter.
 */
package com.calvotia.read.ui.fragment.search;

import app.util.DensityUtils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bookstore.BookstoreGridAdapter;
import app.callback.MultiCallback;

import butterknife.BindView;

import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.ExposureBean;
import com.calvotia.read.model.entity.SearchBookInfoBean;
import com.calvotia.read.model.search.SearchContract;
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;

import app.search.ResultTarget;
import app.search.SearchPresenter;

import com.calvotia.common.model.BaseModel;

import com.calvotia.common.presenter.MultiplePresenter;

import com.calvotia.common.view.BaseMVPFragment;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFragment extends BaseMVPFragment<MultiplePresenter> implements SearchContract.ISearchView {
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    /**
     * Created in initView over searchResults; showSearchResults also passes it the last keyword
     * through extra.
     */
    public BookstoreGridAdapter adapter;
    public SearchPresenter searchDataSource;
    public String keyword;
    /**
     * List shared with the adapter; after showSearchResults it holds at least one item, which is a
     * placeholder when nothing was found.
     */
    public final ArrayList searchResults = new ArrayList<>();

    @Override
    public final void showRecommendations(List recommendations) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public final void initView(View view) {
        this.rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        BookstoreGridAdapter bookstoreGridAdapter = new BookstoreGridAdapter(this.searchResults);
        this.adapter = bookstoreGridAdapter;
        // Cover sizes are given in dp and converted to pixels for the current screen density.
        bookstoreGridAdapter.goodsWidth = DensityUtils.dpToPx(105.0f);
        this.adapter.goodsHeight = DensityUtils.dpToPx(140.0f);
        DrawableCrossFadeFactory.Builder imageOptionsBuilder = new DrawableCrossFadeFactory.Builder();
        imageOptionsBuilder.setCrossFadeEnabled(true);
        this.adapter.imageOptions = imageOptionsBuilder.build();
        this.adapter.addDelegate(new RecordAdapterDelegate(this.adapter, 12));
        this.adapter.addDelegate(new RecordsItemDelegate(7));
        this.rvSearch.setAdapter(this.adapter);
        this.adapter.itemClickListener = new MultiCallback(this, 14);
    }

    @Override
    public final MultiplePresenter createPresenter() {
        // The MultiplePresenter is bound to this view and holds the search presenter; the same
        // instance is kept in searchDataSource so search() can reach its model.
        MultiplePresenter bookstorePresenterFactory = new MultiplePresenter(this);
        SearchPresenter searchPresenter = new SearchPresenter();
        this.searchDataSource = searchPresenter;
        bookstorePresenterFactory.addPresenter(searchPresenter);
        return bookstorePresenterFactory;
    }

    public final void search(String keyword, boolean showLoading) {
        // A null keyword is ignored and the loading state is left unchanged; an empty string is
        // still sent.
        if (keyword == null) {
            return;
        }
        this.keyword = keyword;
        if (showLoading) {
            // The loading screen stays until showSearchResults or onFail calls showSuccess.
            this.loadService.showCallback(LoadingCallback.class);
        }
        // The request comes from the search API on the presenter's model and is subscribed with a
        // ResultTarget built on that same presenter.
        BaseModel.subscribe(this.searchDataSource.model.getSearchApi().searchBookInfo(keyword), new ResultTarget(this.searchDataSource));
    }

    @Override
    public final void showSearchResults(List searchBookInfoBeans) {
        this.loadService.showSuccess();
        // Old size is read before clear so the removal notice covers the rows that were shown,
        // e.g. 5 old and 3 new gives removed 0..5, then inserted 0..3.
        int size = this.searchResults.size();
        this.searchResults.clear();
        // A null result list is handled like an empty one.
        if (searchBookInfoBeans != null) {
            this.searchResults.addAll(searchBookInfoBeans);
        }
        // With no results, one empty bean is added so the list shows a single placeholder row
        // instead of nothing.
        if (this.searchResults.size() == 0) {
            this.searchResults.add(SearchBookInfoBean.createEmptyBean());
        }
        // The adapter receives the keyword saved by the most recent search() call.
        this.adapter.extra = this.keyword;
        this.adapter.notifyItemRangeRemoved(0, size);
        this.adapter.notifyItemRangeInserted(0, this.searchResults.size());
        // An exposure event for position_search is reported on every delivery, including the empty
        // case, with one ExposureBean under the items key.
        HashMap map = new HashMap();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ExposureBean("position_search"));
        map.put("items", arrayList);
        DataReporterV2Manager.getInstance().reportExposure("position_search", map);
    }

    @Override
    public final void onFail(int code, String str) {
        // A failure only leaves the loading screen, and the list keeps whatever it showed before.
        this.loadService.showSuccess();
    }
}
