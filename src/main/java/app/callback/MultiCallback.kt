/*
 * Routes list-item selection, click and window-inset callbacks to one of several screens. The
 * value of `kind` decides both the screen type that `target` is cast to and the branch that
 * handles the event. The two must match: a wrong target or item type throws ClassCastException at
 * the cast. A click can update selection state, open book details, the reader or the drama feed
 * while sending analytics, or select and scroll a vertical tab list. An inset callback raises the
 * bottom of certain views by a distance derived from the insets and returns the insets unchanged.
 */
package app.callback

import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.calvotia.read.ui.dialog.ReportReasonsDialog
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
import app.track.BookClickTracker
import app.track.DramaClickEvent
import app.track.DramaTrackingContext
import app.gallery.VerticalTabAction
import ui.click.ItemCallback
import app.util.DensityUtils
/**
 * One instance serves one screen. On click, kinds 4, 5, 6, 7 and 14 have their own branches, and
 * every other kind, including 8, 9 and 10, takes the category tab branch. On insets, only kinds 8,
 * 9 and 10 do any work.
 */
class MultiCallback(
    val target: Any,
    val kind: Int,
) : ItemCallback, OnApplyWindowInsetsListener {

    // Only checks the item type, nothing else happens here
    override fun onItemSelected(item: Any?) {
        // Kind 6 uses a non-nullable cast, so a null item throws there, while the other kinds
        // accept null.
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
     * Each branch first casts the item and then casts `target` to the screen the kind belongs to,
     * so an item of the wrong type fails before the screen is touched.
     */
    override fun onItemClick(position: Int, item: Any?) {
        when (kind) {
            4 -> {
                item as UnlockBatchSku?
                val v1 = target as PackUnlockBottomSheetFragment
                // The clicked sku, which may be null, becomes the view model's selected sku, and
                // the sheet reacts through that value.
                v1.viewModel.selectedSku.value = item
            }
            5 -> {
                item as ReportReasonsBean?
                val v1 = target as ReportReasonsDialog
                v1.selectedReason = item
                // Selection is set by position, not by identity, so exactly the row at `position`
                // is flagged. A position outside the list leaves every reason unselected.
                v1.reasons.forEachIndexed { index, reportReasonsBean ->
                    (reportReasonsBean as ReportReasonsBean).setSelect(index == position)
                }
                // The whole list is redrawn because both the old and the new selected rows change.
                v1.reasonAdapter.notifyDataSetChanged()
            }
            6 -> {
                item as ClassifyBookInfoBean
                val v1 = target as BookCategoryFragmentV2
                val classifyBookInfoBeans = v1.bookList
                val bookList = ArrayList<BookGalleryBean>()
                // The gallery gets the block of ten books that holds the clicked one
                val start = position / 10 * 10
                val end = Math.min(start + 10, classifyBookInfoBeans.size)
                for (index in start until end) {
                    // getOrNull guards against indices past the list, and null entries are
                    // skipped, so the gallery can hold fewer than ten books.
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
                // The click is only reported when the book has an id. The details screen opens
                // either way.
                val bookId = item.id
                if (bookId != null) {
                    val params = mapOf("position" to "position_category_list", "novel_id" to bookId)
                    DataReporterV2Manager.getInstance().reportV2Event("CLICK", params)
                }
            }
            7 -> {
                item as BookInfoBean?
                val v1 = target as BookCollectPageFragmentV2
                // A null item does nothing at all, not even tracking.
                item?.let { bookBean ->
                    // 推荐位中的非短剧书籍需要上报
                    if (bookBean.isIs_recommend && !bookBean.isDrama) {
                        val novelId = bookBean.novel?.id
                        if (novelId != null) {
                            BookClickTracker.trackBookClick(
                                bookId = novelId,
                                pageComponentId = v1.getBucketKey(),
                                pageName = "library_shelf",
                                experimentId = v1.getBucketInfo()?.experimentId,
                                experimentGroup = v1.getBucketInfo()?.group,
                                isFallback = v1.getBucketInfo()?.isFallback,
                                abTestInfos = v1.getTrackedItems()
                            )
                        }
                    }

                    // 获取来源位置标识：如果是推荐流，返回推荐流的position标识
                    val source = if (bookBean.isIs_recommend) {
                        "position_bookshelf_recommend"
                    } else {
                        ""
                    }

                    // The context is null when the fragment is not attached. The drama path then
                    // does nothing, but the reader path still receives the null context.
                    val context = v1.context
                    val novel = bookBean.novel
                    if (novel != null) {
                        if (bookBean.isDrama) {
                            if (context != null) {
                                DramaClickEvent(
                                    novel.id,
                                    pageComponentId = "library_following",
                                    pageName = "library_shelf",
                                    recommendation = DramaTrackingContext(novel.bucketInfos)
                                ).track()
                                ShortDramaFeedActivity.start(context, novel.id, source, null)
                            }
                        } else {
                            // The time-limited flag is true whenever the novel carries
                            // time-limited info.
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
                                false
                            )
                        }
                    }
                }
            }
            14 -> {
                item as SearchBookInfoBean
                val v1 = target as SearchFragment
                // Unlike the category branch, the gallery here holds every search result rather
                // than a block of ten. Any result that is not a SearchBookInfoBean makes the cast
                // throw.
                val bookList =
                    v1.searchResults.map {
                        it as SearchBookInfoBean
                        BookGalleryBean().also { bean ->
                            bean.cover = it.cover
                            bean.id = it.id
                        }
                    }.toCollection(ArrayList())
                BookDetailsActivity.startBookDetails(
                    v1.requireContext(),
                    item.id,
                    bookList,
                    "position_search",
                    item.alias_id
                )

                // The map allows null values, so the event is still sent when the keyword is null.
                val arrayMap = ArrayMap<String, Any?>()

                arrayMap["position"] = "position_search"
                arrayMap["keyword"] = v1.keyword
                DataReporterV2Manager.getInstance().reportV2Event("CLICK", arrayMap)
            }
            else -> {
                item as Categories
                val v1 = target as VerticalTabLayout
                // A position of -1 ends the click early, and the category listener is not called.
                if (position == -1) {
                    return
                }
                // Adapter positions run one ahead of tab indices, as the +1 in notifyItemChanged
                // shows. Position 0 gives -1, which skips all tab work but still reaches the
                // listener.
                val viewPosition: Int = position - 1
                if (viewPosition >= 0) {
                    val recyclerView: RecyclerView = v1.tabList
                    // Clicking the tab that is already selected only scrolls or re-anchors the
                    // indicator. Nothing is reselected.
                    if (viewPosition == v1.selectedIndex) {
                        if (v1.scrollToTopIfNeeded(viewPosition)) {
                            recyclerView.post(VerticalTabAction(v1, 0))
                        } else {
                            v1.animateIndicatorToSelected(
                                byScroll = false,
                                skipAnimation = true
                            )
                            recyclerView.post(VerticalTabAction(v1, 3))
                        }
                    } else {
                        // The layout's index, the adapter's index and the pager are all moved to
                        // the new tab. Only the old and new rows are rebound. An old index of -1
                        // means no row was selected, so none is refreshed.
                        v1.selectedIndex = viewPosition
                        val tabAdapter = v1.tabAdapter
                        val oldSelect = tabAdapter.selectedIndex
                        tabAdapter.selectedIndex = viewPosition
                        if (oldSelect != -1) {
                            tabAdapter.notifyItemChanged(oldSelect + 1)
                        }
                        tabAdapter.notifyItemChanged(tabAdapter.selectedIndex + 1)
                        if (v1.viewPager != null) {
                            v1.viewPager!!.setCurrentItem(viewPosition, false)
                        }
                        val manager = recyclerView.layoutManager as LinearLayoutManager
                        val firstPosition = manager.findFirstVisibleItemPosition()
                        val lastPosition = manager.findLastVisibleItemPosition()
                        // Visibility is tested on the adapter position, not the tab index.
                        val visible = position in firstPosition..lastPosition
                        if (!visible) {
                            // Position 1 scrolls to row 0, so the row before the first tab also
                            // comes into view. Any other position is placed at the top edge, for
                            // example position 5 at offset 0.
                            manager.scrollToPositionWithOffset(if (position == 1) 0 else position, 0)
                        }
                        v1.animateIndicatorToSelected(byScroll = true, skipAnimation = false)
                        // The follow-up action is posted so that it runs after the scroll and
                        // layout requested above.
                        if (!visible) {
                            recyclerView.post(VerticalTabAction(v1, 0))
                        } else {
                            recyclerView.post(VerticalTabAction(v1, 3))
                        }
                    }
                }
                // The listener gets the category on every accepted click, including a click on the
                // tab that is already selected.
                v1.categoryClickListener?.invoke(item)
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            8 -> {
                val v1 = target as AboutFragment
                val layoutParams = v1.binding.tvAboutCopyRight.layoutParams as ViewGroup.MarginLayoutParams
                // The bottom margin is a fixed 50dp base plus the distance ScrollDistanceUtils
                // derives from the current insets. The sum is recomputed on each inset change.
                val baseMargin = DensityUtils.dp2px(50f).toInt()
                layoutParams.bottomMargin =
                    baseMargin + ScrollDistanceUtils.getViewDistance(insets)
                // The insets are returned unconsumed, so child views still receive them.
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
                // setPadding replaces the whole padding, so the left, top and right padding become
                // zero and only the bottom follows the insets.
                v1.binding.rvCoinsRecords.setPadding(0, 0, 0, ScrollDistanceUtils.getViewDistance(insets))
                return insets
            }
            else -> {
                // Kinds without an inset branch pass the insets through untouched.
                return insets
            }
        }
    }

    private fun clear() {
    }
}
