/*
 * Runs the search screen: a text box over a search-result fragment, a two-column grid of
 * recommended keyword tags and a three-column hot book grid. initData sets up the view model and
 * the text listeners. initView then wires both grids, adds the result fragment and starts both
 * loads; createPresenter must already have set searchPresenter. A click in either grid opens book
 * details with a gallery built from that whole list and sends a CLICK event. Hot-list exposure is
 * tracked through isResumed, hasExposed and lastExposedComponentId, which the lifecycle callbacks
 * reset so each component id is reported once while it stays visible.
 */
package com.calvotia.read.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bookstore.BookCategoryListener;
import app.bookstore.BookstoreGridAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvotia.read.R;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.BookGalleryBean;
import com.calvotia.read.model.entity.BookHotCategoryBean;
import com.calvotia.read.model.entity.ExposureBean;
import com.calvotia.read.model.entity.RecommendTagBean;
import com.calvotia.read.model.search.SearchContract;
import com.calvotia.read.model.search.SearchModel;
import com.calvotia.read.ui.fragment.search.SearchFragment;
import com.calvotia.read.ui.search.SearchViewModel;
import com.calvotia.read.ui.sub.coin.ProductAdapter;

import com.calvotia.track.TrackManager;
import ui.click.ItemCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.common.presenter.MultiplePresenter;
import app.search.HotListObserver;
import app.search.SearchPresenter;
import app.track.BookClickTracker;
import app.track.BookComponentExposureTracker;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseSearchActivity implements SearchContract.ISearchView, ItemCallback, BookCategoryListener {
    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.re_commend_keywords)
    RelativeLayout reCommendKeywords;
    @BindView(R.id.re_hot_list)
    RelativeLayout reHotList;
    @BindView(R.id.rv_hot_list)
    RecyclerView rvHotList;
    @BindView(R.id.rv_popular_keywords)
    RecyclerView rvPopularKeywords;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public SearchFragment searchFragment;
    public SearchPresenter searchPresenter;
    public SearchViewModel searchViewModel;

    /**
     * Backing list for hotListAdapter; onCategorySelected builds its gallery from it, and
     * reportHotExposure reports nothing while it is empty.
     */
    public final ArrayList<BookHotCategoryBean> hotItems = new ArrayList();
    public BookstoreGridAdapter hotListAdapter;
    /**
     * Backing list for popularKeywordsAdapter; showRecommendations appends to it, and onItemClick
     * reads it to build the gallery.
     */
    public final ArrayList<RecommendTagBean> popularItems = new ArrayList();
    public ProductAdapter popularKeywordsAdapter;
    /**
     * removePreDrawListener detaches this from rvHotList and nulls it on pause, destroy and
     * resume.
     */
    public SearchPreDrawListener preDrawListener;
    /**
     * Tags hot-list exposure and click tracking; while it is null or empty, reportHotExposure
     * reports nothing.
     */
    public String componentId;
    /**
     * Passed unchanged to both trackers, and only its size is logged; it starts as an immutable
     * empty list.
     */
    public List abTestInfos = Collections.emptyList();
    /**
     * Set after super.onResume and cleared before super.onPause; reportHotExposure reports nothing
     * while it is false.
     */
    public boolean isResumed = false;
    /**
     * True once a hot-list exposure has been reported and not yet reset; together with
     * lastExposedComponentId it blocks repeat reports of the same component.
     */
    public boolean hasExposed = false;
    public String lastExposedComponentId;

    /**
     * Sends two exposure events, one per search position key; each has its own map whose items
     * list holds one ExposureBean built from that same key.
     */
    public static void reportSearchExposure() {
        Map<String, Object> map = new HashMap<>();
        List<ExposureBean> list = new ArrayList<>();
        ExposureBean bean = new ExposureBean("position_search_recommend_word");
        list.add(bean);
        map.put("items", list);
        DataReporterV2Manager.getInstance().reportExposure("position_search_recommend_word", map);

        Map<String, Object> map2 = new HashMap<>();
        ArrayList arrayList2 = new ArrayList();
        ExposureBean bean2 = new ExposureBean("position_search_recommend");
        arrayList2.add(bean2);
        map2.put("items", arrayList2);
        DataReporterV2Manager.getInstance().reportExposure("position_search_recommend", map2);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public final void initData() {
        super.initData();
        // Must run before initView, which calls loadData on this view model.
        searchViewModel = new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(SearchViewModel.class);
        // Both observers are tied to this activity's lifecycle, so LiveData delivers to them only
        // while it is at least started and removes them on destroy.
        searchViewModel.hotListData.observe(this, new SearchHotListObserver(this));
        searchViewModel.errorData.observe(this, new HotRecommendFailObserver());

        // Editor actions and text changes go to separate listener objects that each hold this
        // activity.
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public final void initView() {
        // Pads the top bar by the status bar height so its content sits below the status bar.
        llTop.setPadding(0, getStatusBarHeight(), 0, 0);
        rvPopularKeywords.setLayoutManager(new GridLayoutManager(this, 2));
        rvHotList.setLayoutManager(new GridLayoutManager(this, 3));

        // The hot adapter is built over hotItems, and the activity is handed to it through its
        // extra field.
        hotListAdapter = new BookstoreGridAdapter(2, hotItems);
        hotListAdapter.extra = this;
        rvHotList.setAdapter(hotListAdapter);
        rvHotList.addOnScrollListener(new SearchScrollListener(this));

        popularKeywordsAdapter = new ProductAdapter((ArrayList) popularItems);
        rvPopularKeywords.setAdapter(popularKeywordsAdapter);
        // Clicks on keyword tags come back to onItemClick.
        popularKeywordsAdapter.itemClickListener = this;

        Bundle bundle = new Bundle();
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(bundle);
        this.searchFragment = searchFragment;

        // The result fragment fills fl_content; commit is asynchronous, so the fragment attaches
        // after this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, searchFragment, null).commit();

        // searchPresenter is created in createPresenter. This line relies on that having run
        // first.
        SearchPresenter searchPresenter = this.searchPresenter;
        SearchModel searchModel = searchPresenter.model;
        HotListObserver callback = new HotListObserver(searchPresenter);
        // Requests the recommended tags through the presenter's model, and the HotListObserver
        // built on that presenter receives the response.
        BaseModel.subscribe(searchModel.getSearchApi().getRecommendTags(), callback);

        // Starts the hot-list load; its results and errors arrive through the observers registered
        // in initData.
        searchViewModel.loadData();

        ViewCompat.setOnApplyWindowInsetsListener(rvHotList, new WindowInsetsPaddingListener(this, 1));
        // post defers the runnable until etSearch's message queue runs it, normally after the
        // pending layout pass.
        etSearch.post(new SearchEditTextAutoSizeRunnable(this));
    }

    @Override
    public final MultiplePresenter createPresenter() {
        MultiplePresenter factory = new MultiplePresenter(this);
        // The field is set here because initView reads searchPresenter.model directly.
        this.searchPresenter = new SearchPresenter();
        factory.addPresenter(this.searchPresenter);
        return factory;
    }

    @OnClick
    public void onClick(View v) {
        // Only the cancel button is handled, and it closes the screen.
        if (v.getId() != R.id.tv_cancel) {
            return;
        }
        finish();
    }

    @Override
    public final void onCategorySelected(BookHotCategoryBean category) {
        // The gallery is built first, in list order, from every hot item, whichever one was
        // clicked.
        ArrayList<BookGalleryBean> images = new ArrayList();
        for (int i = 0; i < hotItems.size(); i++) {
            BookGalleryBean bean = new BookGalleryBean();
            bean.setCover(hotItems.get(i).getCover());
            bean.setId(hotItems.get(i).getId());
            images.add(bean);
        }
        // The keyboard is hidden even when category is null.
        hideKeyboard(etSearch);

        if (category == null) {
            Logger2.log("SearchActivity", "热门推荐点击跳过：书籍对象为空");
            return;
        } else {
            // Falls back to the novel id when the id is null or empty, so an id of "" with novel
            // id "42" gives bookId "42"; bookId is used only for the log and the click tracker.
            String bookId = !TextUtils.isEmpty(category.getId()) ? category.getId() : category.getNovel_id();
            StringBuilder logMsg = new StringBuilder("热门推荐书籍点击：");
            logMsg.append("componentId=").append(componentId).append("，");
            logMsg.append("pageName=").append(TrackManager.getInstance().getLastViewPage()).append("，");
            logMsg.append("bookId=").append(bookId).append("，");
            logMsg.append("title=").append(category.getTitle()).append("，");
            logMsg.append("abTestInfos=").append(abTestInfos.size());
            Logger2.log("SearchActivity", logMsg.toString());
            BookClickTracker.INSTANCE.trackBookClick(bookId, componentId, TrackManager.getInstance().getLastViewPage(), null, null, null, abTestInfos);
        }

        // The details page gets category.getId() directly, not bookId, along with the recommend
        // position key and the alias id.
        BookDetailsActivity.startBookDetails(
            this,
            category.getId(),
            images,
            "position_search_recommend",
            category.getAlias_id());

        Map<String, Object> extras = new HashMap<>();
        extras.put("position", "position_search_recommend");
        extras.put("novel_id", category.getNovel_id());
        // The CLICK event carries the novel id, separately from the tracker call above.
        DataReporterV2Manager.getInstance().reportV2Event("CLICK", extras);
    }

    @Override
    public final void onDestroy() {
        // Exposure state and the pre-draw listener are cleared before super.onDestroy runs.
        resetExposureState("页面销毁");
        removePreDrawListener();
        super.onDestroy();
    }

    @Override
    public final void onFail(int code, String msg) {
    }

    @Override
    public final void onPause() {
        // Exposure is reset on every pause so that a later resume can report the hot list again;
        // isResumed is cleared before super.onPause.
        resetExposureState("页面暂停");
        removePreDrawListener();
        isResumed = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // The search position events are sent only while the result layer is
        // hidden.
        if (flContent.getVisibility() == View.GONE) {
            reportSearchExposure();
        }
        // This check can fail if rvHotList has no visible bounds yet; a failure only logs and
        // leaves hasExposed false.
        reportHotExposure("页面恢复");
        // Drops any leftover pre-draw listener before a new runnable is queued on rvHotList.
        removePreDrawListener();
        rvHotList.post(new SearchQueryPostRunnable(this, "页面恢复"));
    }

    @Override
    public final void onItemClick(int position, Object item) {
        RecommendTagBean tag = (RecommendTagBean) item;
        // A tag without a novel is ignored entirely: no keyboard hide, no navigation and no event.
        if (tag.getNovel() == null) {
            return;
        }

        ArrayList<BookGalleryBean> images = new ArrayList<>();
        // Only tags with a novel enter the gallery, so three tags whose middle one lacks a novel
        // give two entries.
        for (int i = 0; i < popularItems.size(); i++) {
            if (popularItems.get(i).getNovel() != null) {
                BookGalleryBean bean = new BookGalleryBean();
                bean.setCover(popularItems.get(i).getNovel().getCover());
                bean.setId(popularItems.get(i).getNovel().getId());
                images.add(bean);
            }
        }

        hideKeyboard(etSearch);
        BookDetailsActivity.startBookDetails(
            this,
            tag.getNovel_id(),
            images,
            "position_search_recommend_word",
            tag.getNovel().getAlias_id());

        Map<String, Object> extras = new HashMap<>();
        extras.put("position", "position_search_recommend_word");
        extras.put("novel_id", tag.getNovel_id());
        DataReporterV2Manager.getInstance().reportV2Event("CLICK", extras);
    }

    @Override
    public final void onItemSelected(Object tag) {
        RecommendTagBean tag2 = (RecommendTagBean) tag;
    }

    public final void resetExposureState(String reason) {
        // Logs only when an earlier exposure is being undone; the state is cleared either way.
        if (hasExposed) {
            Logger2.log("SearchActivity", "热门推荐组件曝光状态重置：" + reason);
        }
        hasExposed = false;
        lastExposedComponentId = null;
    }

    public final void removePreDrawListener() {
        // Does nothing when no listener is held or rvHotList is null.
        if (preDrawListener != null && rvHotList != null) {
            ViewTreeObserver observer = rvHotList.getViewTreeObserver();
            // removeOnPreDrawListener throws on an observer that is no longer alive, so such an
            // observer is skipped; the field is still cleared.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(preDrawListener);
            }
            preDrawListener = null;
        }
    }

    // Reports the hot list component once per component id while it is actually visible on screen.
    public final void reportHotExposure(String source) {
        // The checks run in order and the first one that fails names the reason; null means every
        // check passed.
        String reason;
        if (!isResumed) {
            reason = "页面未处于Resume状态";
        } else if (isFinishing() || isDestroyed()) {
            reason = "页面正在销毁";
        } else if (flContent.getVisibility() == View.VISIBLE) {
            reason = "搜索结果层正在展示";
        } else if (hotItems.isEmpty()) {
            reason = "热门推荐数据为空";
        } else if (TextUtils.isEmpty(componentId)) {
            reason = "component_id为空";
        } else if (rvHotList.getVisibility() != View.VISIBLE) {
            reason = "rvHotList未显示";
        } else if (rvHotList == null || rvHotList.getVisibility() != View.VISIBLE || !rvHotList.isAttachedToWindow()) {
            reason = "rvHotList未进入屏幕可见区域";
        } else {
            Rect itemRect = new Rect();
            // getGlobalVisibleRect returns false when the view is fully clipped, and a zero width
            // or height also counts as not on screen.
            if (rvHotList.getGlobalVisibleRect(itemRect) && itemRect.width() > 0 && itemRect.height() > 0) {
                reason = null;
            } else {
                reason = "rvHotList未进入屏幕可见区域";
            }
        }

        // A failed check clears hasExposed but keeps lastExposedComponentId, so the next passing
        // check reports again even for the same id; calls from the scroll source skip the
        // not-exposed log.
        if (reason != null) {
            if (hasExposed) {
                Logger2.log(
                    "SearchActivity",
                    "热门推荐组件曝光状态重置：source=" + source + "，原因=" + reason);
            } else if (!"热门推荐列表滚动".equals(source)) {
                Logger2.log(
                    "SearchActivity",
                    "热门推荐组件未曝光：source=" + source + "，原因=" + reason);
            }
            hasExposed = false;
            return;
        }

        // Skips only when already exposed with the same id: after id A has been exposed, a new
        // componentId B passes and is reported.
        if (hasExposed && TextUtils.equals(lastExposedComponentId, componentId)) {
            if (!"热门推荐列表滚动".equals(source)) {
                Logger2.log(
                    "SearchActivity",
                    "热门推荐组件已曝光，跳过重复上报：source=" + source + "，componentId=" + componentId);
            }
            return;
        }

        Logger2.log(
            "SearchActivity",
            "热门推荐组件曝光命中：source=" + source
                + "，componentId=" + componentId
                + "，pageName=" + TrackManager.getInstance().getLastViewPage()
                + "，itemCount=" + hotItems.size()
                + "，abTestInfos=" + abTestInfos.size());

        BookComponentExposureTracker.trackComponentExposure(
            componentId, TrackManager.getInstance().getLastViewPage(), null, null, null, abTestInfos);
        // Recorded after tracking, so later calls with the same id are skipped until a reset or a
        // failed check.
        hasExposed = true;
        lastExposedComponentId = componentId;
    }

    @Override
    public final void showRecommendations(List data) {
        // Data is appended, not replaced. A null list leaves both the list and the visibility
        // unchanged. An empty list still makes reHotList visible.
        if (data != null) {
            reHotList.setVisibility(View.VISIBLE);
            popularItems.addAll(data);
            popularKeywordsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showSearchResults(List items) {
    }
}
