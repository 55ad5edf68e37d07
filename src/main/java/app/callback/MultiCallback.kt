package app.callback

import android.graphics.Rect
import android.os.Build
import android.util.ArrayMap
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.t1_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.N_2
import androidx.core.view.k0_2
import androidx.core.view.o0_2
import androidx.core.view.v0_2
import androidx.core.view.y0_2
import androidx.core.view.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.calvotia.read.model.Categories
import com.calvotia.read.model.UnlockBatchSku
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.BookGalleryBean
import com.calvotia.read.model.entity.BookInfoBean
import com.calvotia.read.model.entity.ClassifyBookInfoBean
import com.calvotia.read.model.entity.ReportReasonsBean
import com.calvotia.read.model.entity.SearchBookInfoBean
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.book.pack.PackUnlockBottomSheetFragment
import com.calvotia.read.ui.dialog.ListDialog
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import com.calvotia.read.ui.fragment.search.SearchFragment
import com.calvotia.read.ui.genres.BookCategoryFragmentV2
import com.calvotia.read.ui.library.BookCollectPageFragmentV2
import com.calvotia.read.ui.me.about.AboutFragment
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.me.sub.records.SubRecordsFragment
import com.calvotia.read.ui.reader.ReaderOpenManager
import com.calvotia.read.ui.widget.VerticalTabLayout
import com.calvotia.read.utils.ScrollDistanceUtils
import com.ypx.imagepicker.activity.multi.b_2
import app.restore.A_2
import app.track.BookClickEvent
import app.track.DramaClickEvent
import app.gallery.VerticalTabAction
import picker.PositionClickListener
import ui.click.ItemCallback
import app.util.DensityUtils
/**
 * One listener object serves many screens: kind picks the branch, and target must be the type that
 * branch casts to, or the cast throws ClassCastException. Each callback reads kind on its own, so
 * the same number means different things in different methods.
 */
class MultiCallback(
    val target: Any,
    val kind: Int,
) : PAGAppOpenAdInteractionListener,
    PAGInterstitialAdInteractionListener,
    PAGNativeAdInteractionListener,
    PAGRewardedAdInteractionListener,
    ItemCallback, y_2,
    PositionClickListener {

    // Only checks the item type, nothing else happens here
    override fun onItemAction(item: Any?) {
        when (kind) {
            4 -> item as UnlockBatchSku?
            5 -> item as ReportReasonsBean?
            6 -> item as ClassifyBookInfoBean
            7 -> item as BookInfoBean?
            14 -> item as SearchBookInfoBean?
            else -> item as Categories?
        }
    }

    /**
     * Kinds 6 and 14 cast item as non-null, so a null item throws there; the other kinds accept
     * null.
     */
    override fun onItemClicked(position: Int, item: Any?) {
        when (kind) {
            4 -> {
                item as UnlockBatchSku?
                val v1 = target as PackUnlockBottomSheetFragment
                v1.getViewModel().selectedSku.k(item)
            }
            5 -> {
                item as ReportReasonsBean?
                val v1 = target as ListDialog
                v1.selectedReason = item
                // Only the row at the clicked position stays selected and all others are cleared,
                // so the whole list is redrawn instead of one row.
                v1.items.forEachIndexed { index, reportReasonsBean ->
                    reportReasonsBean.setSelect(index == position)
                }
                v1.adapter.notifyDataSetChanged()
            }
            6 -> {
                item as ClassifyBookInfoBean
                val v1 = target as BookCategoryFragmentV2
                val classifyBookInfoBeans = v1.classifyBookInfoBeans
                val bookList = ArrayList<BookGalleryBean>()
                // The gallery gets the block of ten books that holds the clicked one
                val start = position / 10 * 10
                // For example, clicking position 23 in a list of 25 gives start 20 and end min(30,
                // 25) = 25, so the gallery holds items 20 to 24.
                val end = Math.min(start + 10, classifyBookInfoBeans.size)
                for (index in start until end) {
                    // Out-of-range indexes and null entries are skipped, so the gallery can hold
                    // fewer than ten books. A non-null entry of another type still fails the cast.
                    val bookInfo = classifyBookInfoBeans.getOrNull(index) as ClassifyBookInfoBean?
                    if (bookInfo != null) {
                        bookList.add(BookGalleryBean().also { bean ->
                            bean.cover = bookInfo.cover
                            bean.id = bookInfo.id
                        })
                    }
                }
                BookDetailsActivity.startBookDetails(
                    v1.requireContext(),
                    item.id,
                    bookList,
                    "position_category_list",
                    item.alias_id
                )
                val bookId = item.id
                // The details screen opens even without an id; only the click report needs one.
                if (bookId != null) {
                    val params = mapOf("position" to "position_category_list", "novel_id" to bookId)
                    DataReporterV2Manager.getInstance().report("CLICK", params)
                }
            }
            7 -> {
                item as BookInfoBean?
                val v1 = target as BookCollectPageFragmentV2
                // A null item is ignored, so no tracking and no navigation happen.
                item?.let { bookBean ->
                    // 推荐位中的非短剧书籍需要上报
                    if (bookBean.isIs_recommend && !bookBean.isDrama) {
                        val novelId = bookBean.novel?.id
                        if (novelId != null) {
                            BookClickEvent.tracker.trackBookClick(
                                bookId = novelId,
                                bucketKey = v1.getBucketKey(),
                                from = "library_shelf",
                                experimentId = v1.getBucketInfo()?.experimentId,
                                group = v1.getBucketInfo()?.group,
                                isFallback = v1.getBucketInfo()?.isFallback,
                                trackedItems = v1.trackedItems
                            )
                        }
                    }

                    // 获取来源位置标识：如果是推荐流，返回推荐流的position标识
                    val source = if (bookBean.isIs_recommend) {
                        "position_bookshelf_recommend"
                    } else {
                        ""
                    }

                    val context = v1.context
                    val novel = bookBean.novel
                    // Without a novel nothing opens, even when the item is a recommended one.
                    if (novel != null) {
                        if (bookBean.isDrama) {
                            if (context != null) {
                                DramaClickEvent.tracker.trackDramaClick(
                                    novel.id,
                                    "library_following",
                                    "library_shelf",
                                    novel.bucketInfos
                                )
                                ShortDramaFeedActivity.start(context, novel.id, source, null)
                            }
                        } else {
                            ReaderOpenManager.openReader(
                                context,
                                novel.id,
                                novel.first_chapter_id,
                                novel.alias_id,
                                null,
                                novel.timeLimitedInfoBean != null,
                                null,
                                null,
                                source,
                                false,
                                false,
                                1024
                            )
                        }
                    }
                }
            }
            14 -> {
                item as SearchBookInfoBean
                val v1 = target as SearchFragment
                // Unlike the category list, the search gallery holds every result, and each entry
                // must be a SearchBookInfoBean or the map throws.
                val bookList =
                    v1.searchResults.map {
                        it as SearchBookInfoBean
                        BookGalleryBean().also { bean ->
                            bean.cover = it.cover
                            bean.id = it.id
                        }
                    }.toMutableList()
                BookDetailsActivity.startBookDetails(
                    v1.mContext,
                    item.id,
                    bookList,
                    "position_search",
                    item.alias_id
                )

                // The value type is nullable, so a null keyword is still reported under its key.
                val arrayMap = ArrayMap<String, String?>()

                arrayMap["position"] = "position_search"
                arrayMap["keyword"] = v1.keyword
                DataReporterV2Manager.getInstance().report("CLICK", arrayMap)
            }
            else -> {
                item as Categories?
                val v1 = target as VerticalTabLayout
                // -1 is treated as no position, and the category listener is not called.
                if (position == -1) {
                    return
                }
                // Adapter positions are one ahead of tab indexes. Position 0 maps to -1, skips
                // selection and still reaches the listener below.
                val viewPosition: Int = position - 1
                if (viewPosition >= 0) {
                    val recyclerView: RecyclerView = v1.recyclerView!!
                    // A second click on the selected tab does not change the selection; it only
                    // scrolls or realigns the indicator.
                    if (viewPosition == v1.selectedIndexWithoutFooter) {
                        if (v1.scrollToTopIfNeeded(viewPosition)) {
                            recyclerView.post(VerticalTabAction(v1, 0))
                        } else {
                            v1.animateIndicatorToSelected(
                                animate = false,
                                scrollToSelected = true
                            )
                            recyclerView.post(VerticalTabAction(v1, 3))
                        }
                    } else {
                        v1.selectedIndexWithoutFooter = viewPosition
                        val tabAdapter = v1.tabAdapter
                        val oldSelect = tabAdapter.selectedIndex
                        tabAdapter.selectedIndex = viewPosition
                        // -1 means no tab was selected yet, so there is no old row to refresh.
                        if (oldSelect != -1) {
                            // The +1 turns the tab index back into its adapter position.
                            tabAdapter.notifyItemChanged(oldSelect + 1)
                        }
                        tabAdapter.notifyItemChanged(tabAdapter.selectedIndex + 1)
                        if (v1.viewPager != null) {
                            v1.viewPager!!.c(viewPosition, false)
                        }
                        val manager = recyclerView.layoutManager as LinearLayoutManager
                        val firstPosition = manager.findFirstVisibleItemPosition()
                        val lastPosition = manager.findLastVisibleItemPosition()
                        // The visibility check uses the adapter position, not the tab index.
                        val visible = position in firstPosition..lastPosition
                        if (!visible) {
                            // For example, position 1 scrolls to 0, so the row ahead of the first
                            // tab is shown as well.
                            manager.scrollToPositionWithOffset(if (position == 1) 0 else position, 0)
                        }
                        // The indicator animates after the scroll has been requested. The posted
                        // action depends on whether a scroll was needed.
                        v1.animateIndicatorToSelected(animate = true, scrollToSelected = false)
                        if (!visible) {
                            recyclerView.post(VerticalTabAction(v1, 0))
                        } else {
                            recyclerView.post(VerticalTabAction(v1, 3))
                        }
                    }
                }
                // This runs for every position except -1, including position 0 where no tab is
                // selected.
                v1.categoryClickListener?.invoke(item)
            }
        }
    }

    /**
     * Insets listener. Each kind adjusts its own target, and every branch returns insets for the
     * caller to pass on.
     */
    override fun g(v: View, insets: y0_2): y0_2 {
        when (kind) {
            8 -> {
                val v1 = target as AboutFragment
                val layoutParams = v1.binding.tvAboutCopyRight.layoutParams as p0.d_2
                // The bottom margin is 50dp plus the inset-based distance. For example, at a
                // density of 3 with a distance of 63px it comes to 150 + 63 = 213px.
                val baseMargin = DensityUtils.dp2px(50f).toInt()
                layoutParams.bottomMargin =
                    baseMargin + ScrollDistanceUtils.getViewDistance(insets)
                return insets
            }
            9 -> {
                val v1 = target as LoginFragment
                val layoutParams = v1.binding.llAgreement.layoutParams as ViewGroup.MarginLayoutParams
                val baseMargin = DensityUtils.dp2px(50f).toInt()
                layoutParams.bottomMargin =
                    baseMargin + ScrollDistanceUtils.getViewDistance(insets)
                return insets
            }
            10 -> {
                val v1 = target as SubRecordsFragment
                // The left, top and right padding are set to 0; only the bottom follows the
                // insets.
                v1.binding.rvCoinsRecords.setPadding(0, 0, 0, ScrollDistanceUtils.getViewDistance(insets))
                return insets
            }
            12 -> {
                // Keeps the status bar guard view in step with the top inset
                val dispatchedTop = insets.d()
                val delegate = target as A_2
                val context = delegate.k
                var newTop = insets.d()
                val parentView = delegate.v
                var draw = false
                if (parentView != null && parentView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val lp =
                        delegate.v.layoutParams as ViewGroup.MarginLayoutParams
                    var hasMargins = false
                    if (delegate.v.isShown) {
                        // The two Rects are made once and reused on later calls.
                        if (delegate.d0 == null) { // lazy initialization
                            delegate.d0 = Rect()
                            delegate.e0 = Rect()
                        }
                        val insetRect = delegate.d0
                        val tempRect = delegate.e0
                        // insetRect is changed in place by the compute call below. Its resulting
                        // values become the new margins.
                        insetRect.set(
                            insets.b(),
                            insets.d(),
                            insets.c(),
                            insets.a()
                        )
                        val parentGroup = delegate.B
                        // Let the framework compute which part of the insets the content group keeps
                        if (Build.VERSION.SDK_INT >= 29) {
                            t1_2.a_2.a(parentGroup, insetRect, tempRect)
                        } else {
                            // The flag is set before the lookup, so a failed lookup is never
                            // retried. After that the method stays null and the step is skipped.
                            if (!t1_2.a) {
                                t1_2.a = true
                                try {
                                    t1_2.b = View::class.java.getDeclaredMethod(
                                        "computeFitSystemWindows",
                                        Rect::class.java,
                                        Rect::class.java
                                    )
                                    if (!t1_2.b.isAccessible) {
                                        t1_2.b.isAccessible = true
                                    }
                                } catch (e: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            val computeFitSystemWindows = t1_2.b
                            if (computeFitSystemWindows != null) {
                                try {
                                    computeFitSystemWindows.invoke(parentGroup, insetRect, tempRect)
                                } catch (e: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                                }
                            }
                        }
                        val newTopMargin = insetRect.top
                        val newLeftMargin = insetRect.left
                        val newRightMargin = insetRect.right
                        val rootInsets = N_2.d_2.a(delegate.B)
                        val extraLeft: Int = rootInsets?.b() ?: 0
                        val extraRight: Int = rootInsets?.c() ?: 0
                        // The layout params are written back only when a margin really changed,
                        // which avoids a needless layout pass.
                        hasMargins = !(lp.topMargin == newTopMargin && lp.leftMargin == newLeftMargin && lp.rightMargin == newRightMargin
                        )
                        if (hasMargins) {
                            lp.topMargin = newTopMargin
                            lp.leftMargin = newLeftMargin
                            lp.rightMargin = newRightMargin
                        }
                        // The guard view is created once, when a positive top margin first
                        // appears. It starts GONE, and index -1 appends it as the last child.
                        if (newTopMargin > 0 && delegate.D == null) {
                            val newInsetView = View(context)
                            delegate.D = newInsetView
                            newInsetView.visibility = View.GONE
                            val insetLayoutParams: FrameLayout.LayoutParams =
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    lp.topMargin,
                                    Gravity.TOP or Gravity.LEFT
                                ).apply {
                                    leftMargin = extraLeft
                                    rightMargin = extraRight
                                }
                            delegate.B.addView(
                                delegate.D,
                                -1,
                                insetLayoutParams
                            )
                        } else {
                            val currentInsetView = delegate.D
                            if (currentInsetView != null) { // We have an inset view, so just update its size.
                                val params =
                                    currentInsetView.layoutParams as ViewGroup.MarginLayoutParams
                                // Its layout params are reset only when the height or a side
                                // margin differs.
                                if (params.height != lp.topMargin || params.leftMargin != extraLeft || params.rightMargin != extraRight) {
                                    params.height = lp.topMargin
                                    params.leftMargin = extraLeft
                                    params.rightMargin = extraRight
                                    delegate.D.setLayoutParams(params)
                                }
                            }
                        }
                        val insetView = delegate.D
                        draw = insetView != null
                        // The color is set only while the view is not yet visible, so it is chosen
                        // before the guard shows.
                        if (insetView != null && insetView.visibility != View.VISIBLE) {
                            delegate.D.setBackgroundColor(
                                if ((delegate.D.windowSystemUiVisibility and 0x2000) != 0) {
                                    context.getColor(2131099654)
                                } else {
                                    context.getColor(2131099653)
                                }
                            )
                        }
                        // When the guard is drawn and delegate.I is false, the top inset is
                        // consumed, so it is not applied again further down.
                        if (!delegate.I && draw) {
                            newTop = 0
                        }
                    } else if (lp.topMargin != 0) {
                        lp.topMargin = 0
                        hasMargins = true
                    }
                    if (hasMargins) {
                        delegate.v.layoutParams = lp
                    }
                }
                // When the parent is missing or hidden, draw stays false and the guard is hidden.
                val statusGuard = delegate.D
                if (statusGuard != null) {
                    statusGuard.visibility =
                        if (draw) View.VISIBLE else View.GONE
                }
                var result = insets
                // The insets are rebuilt only when the top value changed, and the other sides are
                // copied as they were.
                if (dispatchedTop != newTop) {
                    val left = insets.b()
                    val right = insets.c()
                    val bottom = insets.a()
                    val builder = k0_2(insets)
                    val systemWindowInsets = x0.c_2.b(left, newTop, right, bottom)
                    val builderImpl: o0_2 = builder.a
                    builderImpl.g(systemWindowInsets)
                    result = builderImpl.b()
                }
                return N_2.i(v, result)
            }
            13 -> {
                val impl: v0_2 = insets.a
                val v1 = target as CoordinatorLayout
                // Only changed insets trigger the update and the relayout.
                if (v1.n != insets) {
                    v1.n = insets
                    val z = insets.d() > 0
                    v1.o = z
                    // Drawing is needed when there is a top inset or a background.
                    v1.setWillNotDraw(!(z || v1.background != null))
                    if (!impl.o()) {
                        val childCount = v1.childCount
                        for (i in 0 until childCount) {
                            val child = v1.getChildAt(i)
                            if (child.fitsSystemWindows &&
                                (child.layoutParams as androidx.coordinatorlayout.widget.c_2).a != null &&
                                impl.o()
                            ) {
                                break
                            }
                        }
                    }
                    v1.requestLayout()
                }
                return insets
            }
            15 -> {
                val v1 = target as AppBarLayout
                // When the view does not fit system windows, null is stored. Repeated insets then
                // cause no relayout.
                val lastInsets = if (v1.fitsSystemWindows) insets else null
                if (v1.g != lastInsets) {
                    v1.g = lastInsets
                    v1.setWillNotDraw(!(v1.x != null && v1.topInset > 0))
                    v1.requestLayout()
                }
                return insets
            }
            else -> {
                val v1 = target as CollapsingToolbarLayout
                val lastInsets = if (v1.fitsSystemWindows) insets else null
                if (v1.E != lastInsets) {
                    v1.E = lastInsets
                    v1.requestLayout()
                }
                return insets.a.c()
            }
        }
    }

    /**
     * Kinds 0 to 3 map to the banner, interstitial, native and rewarded holders. A missing
     * adCallback makes each call a no-op.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                val v1 = target as PangleBannerHolder
                v1.adCallback?.reportAdClicked()
            }
            1 -> {
                val v1 = target as PangleInterstitialHolder
                v1.adCallback?.reportAdClicked()
            }
            2 -> {
                val v1 = target as PangleNativeHolder
                v1.adCallback?.reportAdClicked()
            }
            else -> {
                val v1 = target as PangleRewardedHolder
                v1.adCallback?.reportAdClicked()
            }
        }
    }

    override fun onAdDismissed() {
        when (kind) {
            0 -> {
                val v1 = target as PangleBannerHolder
                v1.adCallback?.onAdClosed()
            }
            1 -> {
                val v1 = target as PangleInterstitialHolder
                v1.adCallback?.onAdClosed()
            }
            // The native holder reports no close.
            2 -> {
            }
            else -> {
                val v1 = target as PangleRewardedHolder
                v1.adCallback?.onAdClosed()
            }
        }
    }

    override fun onAdShowed() {
        when (kind) {
            0 -> {
                val v1 = target as PangleBannerHolder
                v1.adCallback?.apply {
                    onAdOpened()
                    reportAdImpression()
                }
            }
            1 -> {
                val v1 = target as PangleInterstitialHolder
                v1.adCallback?.apply {
                    onAdOpened()
                    reportAdImpression()
                }
            }
            // The native holder reports an impression but not an open.
            2 -> {
                val v1 = target as PangleNativeHolder
                v1.adCallback?.reportAdImpression()
            }
            else -> {
                val v1 = target as PangleRewardedHolder
                v1.adCallback?.apply {
                    onAdOpened()
                    reportAdImpression()
                }
            }
        }
    }

    override fun onUserEarnedReward(reward: PAGRewardItem?) {
        // This always casts to the rewarded holder, whatever kind is.
        val v1 = target as PangleRewardedHolder
        v1.adCallback?.onUserEarnedReward()
    }

    override fun onUserEarnedRewardFail(error: Int, message: String?) {
        // A failed reward is only logged, and adCallback is not told.
        val fullMessage = "Failed to reward user: $message"
        val adError = U4.a_2.c(error, fullMessage)
        Log.d(PangleMediationAdapter.TAG, adError.toString())
    }

    override fun onPositionClick(position: Int) {
        val v1 = target as b_2
        v1.W(position, true)
    }

    private fun clear() {
    }
}
