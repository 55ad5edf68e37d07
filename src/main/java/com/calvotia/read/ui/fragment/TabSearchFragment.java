/*
 * Shows the search tab: a search field, a two-column keyword grid, a three-column hot-book grid,
 * and a child search fragment inside a content panel that a search reveals. initView builds the
 * adapters, the debounce handler, the editor listener and the text watcher. initData observes the
 * view model, shows the loading state, requests recommended tags through the presenter and loads
 * the hot list, and onReLoading repeats those requests. Taps on keywords or hot books open book
 * details with a gallery built from the listed items and report a click. Exposure is reported when
 * the panel is cleared and on resume while it is hidden.
 */
package com.calvotia.read.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.common.view.loadsir.core.LoadService;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.model.entity.BookHotCategoryBean;
import com.calvotia.read.model.entity.ExposureBean;
import com.calvotia.read.model.entity.RecommendTagBean;
import com.calvotia.read.model.search.SearchContract;
import com.calvotia.read.model.search.SearchModel;
import com.calvotia.read.ui.activity.BookDetailsActivity;
import com.calvotia.read.ui.fragment.search.SearchFragment;
import com.calvotia.read.ui.search.SearchViewModel;
import com.calvotia.read.ui.sub.coin.ProductAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.bookstore.BookCategoryListener;
import app.bookstore.BookstoreGridAdapter;
import com.calvotia.common.model.BaseModel;
import com.calvotia.common.presenter.MultiplePresenter;
import app.search.HotListObserver;
import app.search.SearchPresenter;
import app.ui.tabs.HiltBaseFragment;
import app.ui.tabs.ObserverCallback;
import app.util.DensityUtils;
import ui.click.ItemCallback;

public class TabSearchFragment extends HiltBaseFragment implements SearchContract.ISearchView, ItemCallback, BookCategoryListener {
    /**
     * Backing list for hotListAdapter. TabSearchDataObserver replaces its contents, and
     * onCategorySelected builds the details gallery from it.
     */
    public final ArrayList hotCategories = new ArrayList();
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Set in onDestroy and checked by SearchResultHandler, so a delayed search that is already
     * being handled does nothing afterwards.
     */
    public boolean destroyed = false;
    /**
     * Created in initView. The text watcher posts debounced search messages to it, and onDestroy
     * removes them.
     */
    public SearchResultHandler searchHandler;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvPopularKeywords)
    RecyclerView rvPopularKeywords;
    /**
     * Backing list for keywordAdapter. showRecommendations appends to it and onReLoading clears
     * it.
     */
    public final ArrayList recommendTags = new ArrayList();
    public ProductAdapter keywordAdapter;
    public BookstoreGridAdapter hotListAdapter;
    /**
     * Child fragment that initView adds into fl_content; it receives every search query.
     */
    public SearchFragment searchFragment;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.reCommendKeywords)
    RelativeLayout reCommendKeywords;
    @BindView(R.id.rvHotList)
    RecyclerView rvHotList;
    @BindView(R.id.reHotList)
    RelativeLayout reHotList;
    public SearchViewModel searchViewModel;
    public SearchPresenter presenter;

    /**
     * Sends two separate exposure reports, one per recommendation position, each with a single
     * ExposureBean under items.
     */
    public static void reportExposure() {
        HashMap hashMap = new HashMap();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ExposureBean("position_search_recommend_word"));
        hashMap.put("items", arrayList);
        DataReporterV2Manager.getInstance().reportExposure("position_search_recommend_word", hashMap);
        HashMap hashMap2 = new HashMap();
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(new ExposureBean("position_search_recommend"));
        hashMap2.put("items", arrayList2);
        DataReporterV2Manager.getInstance().reportExposure("position_search_recommend", hashMap2);
    }

    @Override
    public final void initData(Bundle arguments) {
        super.initData(arguments);
        SearchViewModel searchViewModel = (SearchViewModel) new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(SearchViewModel.class);
        this.searchViewModel = searchViewModel;
        // Both observers are bound to the view lifecycle owner, so they stop receiving updates
        // once the fragment's view is destroyed.
        searchViewModel.hotListData.observe(getViewLifecycleOwner(), new TabSearchDataObserver(this));
        searchViewModel.errorData.observe(getViewLifecycleOwner(), new ObserverCallback(this, 2));
        loadService.showCallback(LoadingCallback.class);
        // The presenter is only set in createPresenter, so that method must have run before this
        // point.
        SearchPresenter searchPresenter = this.presenter;
        SearchModel searchModel = searchPresenter.model;
        HotListObserver observer = new HotListObserver(searchPresenter);
        // Recommended tags come back through the presenter's HotListObserver, while the hot list
        // arrives through the view model. Both requests start here.
        BaseModel.subscribe(searchModel.getSearchApi().getRecommendTags(), observer);
        searchViewModel.loadData();
        reportPageView();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tab_search;
    }

    @Override
    public final void initView(View view) {
        Resources res = getResources();
        // The status bar height is looked up by name from the platform resources. For example, a
        // 72 px status bar plus 12dp at 36 px gives a top margin of 108 px.
        int statusBarHeightId = res.getIdentifier("status_bar_height", "dimen", "android");
        // keep the top bar below the status bar
        int topMargin = res.getDimensionPixelSize(statusBarHeightId) + DensityUtils.dp2px(12.0f);
        ((ViewGroup.MarginLayoutParams) llTop.getLayoutParams()).topMargin = topMargin;
        rvPopularKeywords.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvHotList.setLayoutManager(new GridLayoutManager(mContext, 3));
        hotListAdapter = new BookstoreGridAdapter(2, hotCategories);
        // The fragment is passed as extra and implements BookCategoryListener.
        hotListAdapter.extra = this;
        rvHotList.setAdapter(hotListAdapter);
        // The handler must exist before the text watcher is attached, because the watcher uses it
        // on every text change.
        searchHandler = new SearchResultHandler(this);
        keywordAdapter = new ProductAdapter(recommendTags);
        rvPopularKeywords.setAdapter(keywordAdapter);
        // The fragment becomes the keyword click listener through its ItemCallback methods.
        keywordAdapter.itemClickListener = this;
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        Bundle args = new Bundle();
        SearchFragment sf = new SearchFragment();
        sf.setArguments(args);
        searchFragment = sf;
        // The child fragment is added with no tag into the content panel that searches reveal.
        getChildFragmentManager().beginTransaction().add(R.id.fl_content, searchFragment, null).commit();
    }

    @Override
    public final MultiplePresenter createPresenter() {
        MultiplePresenter factory = new MultiplePresenter(this);
        presenter = new SearchPresenter();
        factory.addPresenter(presenter);
        return factory;
    }

    /**
     * Sends one PAGE_VIEW event, with its id and page name, for the first configured report page
     * matching the search activity's class name. A missing config or an empty page list sends
     * nothing.
     */
    public final void reportPageView() {
        AdvertsConfig config = AdvertsConfigManager.getInstance().getConfig();
        if (config == null || config.getReport_pages() == null || config.getReport_pages().size() <= 0) {
            return;
        }
        for (AdvertsConfig.ReportPagesDTO pageDto : config.getReport_pages()) {
            if (pageDto.getPage().equals("com.calvotia.read.ui.activity.SearchActivity")) {
                HashMap map = new HashMap();
                map.put("page_id", pageDto.getId());
                map.put("page", pageDto.getPage());
                DataReporterV2Manager.getInstance().reportV2Event("PAGE_VIEW", map);
                return;
            }
        }
    }

    @Override
    public final void onItemSelected(Object data) {
        RecommendTagBean recommendTagBean = (RecommendTagBean) data;
    }

    /**
     * Opens the tapped book with a gallery holding the cover and id of every hot category in list
     * order, then reports a click at position_search_recommend with the book's novel id.
     */
    @Override
    public final void onCategorySelected(BookHotCategoryBean book) {
        ArrayList arrayList = new ArrayList();
        Iterator it = hotCategories.iterator();
        while (it.hasNext()) {
            BookHotCategoryBean category = (BookHotCategoryBean) it.next();
            BookGalleryBean bannerBean = new BookGalleryBean();
            bannerBean.setCover(category.getCover());
            bannerBean.setId(category.getId());
            arrayList.add(bannerBean);
        }
        hideKeyboard(etSearch);
        BookDetailsActivity.startBookDetails(mContext, book.getId(), arrayList, "position_search_recommend", book.getAlias_id());
        HashMap map = new HashMap();
        map.put("position", "position_search_recommend");
        map.put("novel_id", book.getNovel_id());
        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map);
    }

    @Override
    public final void showSearchResults(List list) {
    }

    @Override
    public final void showRecommendations(List list) {
        // A null list leaves both the visibility and the keyword list unchanged.
        if (list == null) {
            return;
        }
        reHotList.setVisibility(View.VISIBLE);
        recommendTags.addAll(list);
        keywordAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        destroyed = true;
        SearchResultHandler searchResultHandler = searchHandler;
        if (searchResultHandler != null) {
            // Passing null removes every pending message and callback, so no queued debounced
            // search runs after destruction.
            searchResultHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onFail(int code, String errorMsg) {
        // Every failure code shows the same error state.
        loadService.showCallback(ErrorCallback.class);
    }

    /** The page's load-state holder, for the hot-list observer. */
    public final LoadService getLoadService() {
        return loadService;
    }

    @Override
    public final void onReLoading() {
        // Repeats the same loading state and both requests that initData makes.
        loadService.showCallback(LoadingCallback.class);
        // This clear is needed because showRecommendations appends, so reloading without it would
        // duplicate the keywords.
        recommendTags.clear();
        keywordAdapter.notifyDataSetChanged();
        SearchPresenter searchPresenter = this.presenter;
        SearchModel searchModel = searchPresenter.model;
        HotListObserver observer = new HotListObserver(searchPresenter);
        BaseModel.subscribe(searchModel.getSearchApi().getRecommendTags(), observer);
        searchViewModel.loadData();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Exposure is re-reported on resume only while the results panel is hidden.
        if (flContent.getVisibility() == View.GONE) {
            reportExposure();
        }
    }

    /**
     * The gallery includes only tags that have a novel. With five tags where two lack a novel, the
     * gallery holds three entries. The tapped tag's novel_id is passed both as the id and in the
     * last argument, where onCategorySelected passes an alias id.
     */
    @Override
    public final void onItemClick(int pos, Object data) {
        RecommendTagBean item = (RecommendTagBean) data;
        ArrayList bookGallery = new ArrayList();
        for (int i = 0; i < recommendTags.size(); i++) {
            if (((RecommendTagBean)recommendTags.get(i)).getNovel() != null) {
                BookGalleryBean gallery = new BookGalleryBean();
                gallery.setCover(((RecommendTagBean)recommendTags.get(i)).getNovel().getCover());
                gallery.setId(((RecommendTagBean)recommendTags.get(i)).getNovel().getId());
                bookGallery.add(gallery);
            }
        }
        hideKeyboard(etSearch);
        BookDetailsActivity.startBookDetails(mContext, item.getNovel_id(), bookGallery, "position_search_recommend_word",item.getNovel_id());
        HashMap map = new HashMap();
        map.put("position", "position_search_recommend_word");
        map.put("novel_id", item.getNovel_id());
        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map);
    }
}
