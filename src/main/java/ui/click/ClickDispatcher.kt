/*
 * Routes clicks from many bookstore, library, mission, dialog and banner views through one
 * View.OnClickListener, choosing the behaviour by the integer type and casting target and extra to
 * what that branch expects. Most bookstore branches follow one path: check the host's sharedState,
 * build a BookGalleryBean list from the section's books, open a details, tag or reader screen,
 * report a CLICK event with position and novel_id, then pass the book to BookshelfAddHelper. Other
 * branches forward the click to a listener: item click, mission claim, category selection or
 * banner page click. The casts are unchecked, so a type paired with the wrong target or extra
 * throws ClassCastException when the click happens, not at construction.
 */
package ui.click

import adapter.LoopRecyclerAdapter
import adapter.LoopViewHolder
import adapter.OnPageClickListener
import app.bookstore.BookCategoryListener
import app.bookstore.BookReadRecordDelegate
import app.bookstore.BookstoreBannerAdapter
import app.bookstore.BookstoreCardBinder
import app.bookstore.BookstoreGridAdapter
import app.bookstore.BookstoreGridBinder
import app.bookstore.CardClickData
import app.bookstore.CardRowDelegate
import app.bookstore.CategoryDelegate
import app.bookstore.ClaimTaskDelegate
import app.bookstore.CountTaskDelegate
import app.bookstore.GridBookBinder
import app.bookstore.GridRowDelegate
import app.bookstore.NestedRowDelegate
import app.bookstore.NovelRowDelegate
import app.bookstore.RankedBookSection
import app.bookstore.ShelfRowDelegate
import app.bookstore.SimpleTaskDelegate
import app.bookstore.SummaryBookDelegate
import app.bookstore.TaskProgressDelegate
import app.bookstore.ThreeColumnBookDelegate
import app.track.BookClickTracker
import app.track.DramaClickEvent
import app.track.DramaTrackingContext
import com.calvotia.read.model.BookshelfBucketInfoBean
import com.calvotia.read.ui.discover.BookshelfAddHelper
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate
import com.calvotia.track.TrackManager
import logging.Logger2
import pager.PagerUtils
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.ui.discover.BookstoreAdapter
import com.calvotia.read.R
import com.calvotia.read.model.AsyncAttributionDialogState
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.dialog.LimitedTimeSubDialog
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.BookGalleryBean
import com.calvotia.read.model.entity.BookHotCategoryBean
import com.calvotia.read.model.entity.BookMostSearchedBean
import com.calvotia.read.model.entity.BookReadRecordBean
import com.calvotia.read.model.entity.BookstoreV2Bean
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.activity.BookTagsActivity
import com.calvotia.read.ui.dialog.AsyncAttributionDialog
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import com.calvotia.read.ui.reader.ReaderLauncher
import java.util.ArrayList
import java.util.HashMap

/**
 * The three values are fixed for the life of the instance and read again on every click. Keeping
 * them fixed is what lets the type 1 branch keep the last firing time in the same LongRef across
 * clicks.
 */
class ClickDispatcher(
    val type: Int,
    val target: Any?,
    val extra: Any?
) : android.view.View.OnClickListener {

    /**
     * Returns nothing; every effect is a side effect such as navigation, reporting or a listener
     * call. Many branches chain `?.let` on nullable fields, so a missing holder, callback or
     * sharedState ends the click without any error.
     */
    override fun onClick(v: android.view.View) {
        // Any type value not listed below, including gaps such as 2, 6 to 11 and 27, falls through
        // to the else branch, which treats target as a LoopRecyclerAdapter.
        when (type) {
            // Adapter item click with its position
            0 -> (target as BaseAdapter<*>).let { adapter ->
                (extra as ItemHolder).also { holder ->
                    if (adapter.itemClickListener != null) {
                        // adapterPosition is -1 when the holder is not bound to a position, for
                        // example while it is being removed, so the next line checks for a
                        // non-negative value before indexing items.
                        val pos = holder.adapterPosition
                        // The guard only rejects negative positions. The listener receives both
                        // the index and the element found at that index in adapter.items.
                        if (pos >= 0) adapter.itemClickListener?.onItemClick(pos, adapter.items[pos])
                    }
                }
            }
            
            // Debounce Click Listener
            1 -> (target as kotlin.jvm.internal.Ref.LongRef).let { ref ->
                val listener = (extra as (android.view.View) -> Unit)
                // elapsedRealtime counts from boot and is not moved by wall-clock changes, so the
                // debounce window cannot be skipped or stretched by a clock adjustment.
                val currentTimeMillis = android.os.SystemClock.elapsedRealtime()
                // Example: if the last fire was at 1000 ms, a click at 1500 ms gives 500, which is
                // below 800, so it is dropped; a click at 1800 ms gives 800 and fires.
                if (currentTimeMillis - ref.element >= 800L) {
                    // The stored time is updated before the listener runs, so a listener that
                    // throws still starts a new window. Dropped clicks never update it, so they do
                    // not extend the window.
                    ref.element = currentTimeMillis
                    listener(v)
                }
            }
            
            // Async Attribution Tip
            3 -> (target as AsyncAttributionDialogState).let { state ->
                val dialog = extra as AsyncAttributionDialog
                // The action comes from the dialog state and is the object passed on to the
                // fragment result below.
                val action = state.action
                // Logs the action name, button name and params before anything else happens, so
                // the log entry exists even if a later step fails.
                Logger2.debug("AsyncAttribution", "异步补偿归因弹窗点击: jsbridge={action=${action.action}, btn=${action.btn_name}, params=${action.params}}")
                // The dialog is dismissed before the result is posted. The fragment manager is
                // read from the dialog after the dismiss call.
                dialog.dismissSafely(false)
                val fragmentManager = dialog.parentFragmentManager
                val bundle = Bundle()
                // The action is stored as a Serializable under "result_action". A receiver must
                // read it under that same key.
                bundle.putSerializable("result_action", action)
                // Only a listener registered on this request key with the parent fragment manager
                // receives the bundle.
                fragmentManager.setFragmentResult("async_attribution_dialog_request", bundle)
            }

            // Limited Subscription Tip
            4 -> (target as LimitedTimeSubDialog).let { self ->
                val product = extra as SubscriptionInfoBean.ProductBean
                // The source string is assigned before select, so it is already in place when
                // select runs.
                KikiChannelManager.source = "discover_limited_time_subscription_dialog"
                // The product choice itself is left to storeViewModel.select; this branch adds
                // nothing beyond setting the source.
                self.storeViewModel.select(product)
            }

            // Banner item opens the book details
            5 -> (target as BookstoreAdapter).let { self ->
                val cover = extra as BookstoreV2Bean.BookstoreV2DTO?
                val holder = self.bookClickListener
                // The banner adapter reaches its fragment and banner pager through
                // bookClickListener. The pager view is then used as the key into the fragment's
                // pager cache.
                val bookstoreAdapter = holder.fragment
                val bannerView = holder.bannerPager
                val clickHandler = bookstoreAdapter.sharedState
                // Only the presence of sharedState is checked; nothing happens while it is null.
                if (clickHandler != null) {
                    // If the cache has no entry for this banner, dataFromKey is null. Details
                    // still open with an empty gallery, and the bookshelf step is skipped.
                    val dataFromKey = bookstoreAdapter.pagerCache[bannerView] as BookstoreV2Bean?
                    if (cover != null) {
                        val list = ArrayList<BookGalleryBean>()
                        val items = dataFromKey?.items
                        if (items != null) {
                            for (item in items) {
                                // Null entries are skipped. For example, items [A, null, B] give a
                                // gallery of [A, B].
                                if (item == null) continue
                                val bookGalleryBean = BookGalleryBean()
                                bookGalleryBean.setId(item.novel_id)
                                bookGalleryBean.setCover(item.novel_cover)
                                list.add(bookGalleryBean)
                            }
                        }
                        // The position string is fixed to "position_special" for banner clicks and
                        // is reused as the reported position below.
                        BookDetailsActivity.startBookDetails(v.context, cover.novel_id, list, "position_special", cover.alias_id)
                        val map = HashMap<String, Any>()
                        map["position"] = "position_special"
                        map["novel_id"] = cover.novel_id
                        // The CLICK event is reported after the details screen has been started,
                        // with the same position and novel_id used for navigation.
                        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                        if (dataFromKey != null) {
                            BookshelfAddHelper.addToBookshelf(cover.novel_id, dataFromKey)
                        }
                    }
                }
            }

            // Recommended book on the details page
            12 -> (target as RecordAdapterDelegate).let { self ->
                val bookDetailsBean = extra as BookDetailsBean
                (v.context as? BookDetailsActivity)?.let { activity ->
                    var mRecommendBooks = activity.recommendList.map { it as BookDetailsBean }
                    // Reached only when the view's context is a BookDetailsActivity; otherwise the
                    // click does nothing. The bucket fields are read with safe calls, so a null
                    // bucketInfo passes nulls. Only the BookshelfBucketInfoBean entries of
                    // trackingTags are forwarded. The cast of every recommendList element to
                    // BookDetailsBean has already run by this point.
                    BookClickTracker.trackBookClick(bookDetailsBean.id, activity.entryPosition, TrackManager.getInstance().lastViewPage, activity.bucketInfo?.experimentId, activity.bucketInfo?.group, activity.bucketInfo?.isFallback, activity.trackingTags.filterIsInstance<BookshelfBucketInfoBean>())
                    val list = ArrayList<BookGalleryBean>()
                    // The gallery holds every recommended book in list order, including the one
                    // that was clicked.
                    for (i in mRecommendBooks.indices) {
                        val bookGalleryBean = BookGalleryBean()
                        bookGalleryBean.setCover(mRecommendBooks[i].cover)
                        bookGalleryBean.setId(mRecommendBooks[i].id)
                        list.add(bookGalleryBean)
                    }
                    // Unlike the bookstore branches, this passes activity.originNovelId and
                    // reports no CLICK event through DataReporterV2Manager.
                    BookDetailsActivity.startBookDetailsWithOrigin(activity, bookDetailsBean.id, list, "position_novel_detail_recommend", bookDetailsBean.alias_id, activity.originNovelId)
                }
            }

            // Library
            13 -> (target as BookReadRecordDelegate).let { self ->
                val bookReadRecordBean = extra as BookReadRecordBean?
                    if (bookReadRecordBean != null) {
                        // The context is that of the screen holding the clicked row.
                        val context = v.context
                        // A record with a null novel does nothing, whether or not it is a drama.
                        val bookDetailsBean = bookReadRecordBean.novel
                        if (bookDetailsBean != null) {
                            if (bookReadRecordBean.isDrama()) {
                                    // In the drama path the click is tracked with DramaClickEvent,
                                    // and no CLICK event is reported to DataReporterV2Manager.
                                    DramaClickEvent(bookDetailsBean.id, "library_viewed", "library_viewed", DramaTrackingContext(bookDetailsBean.bucketInfos)).track()
                                    ShortDramaFeedActivity.start(context, bookDetailsBean.id, "position_bookshelf_viewed", null)
                            } else {
                                // The reader gets both the first chapter id and the record's
                                // latest chapter id and index. The boolean argument is true
                                // exactly when timeLimitedInfoBean is non-null.
                                ReaderLauncher.openReader(context, bookDetailsBean.id, bookDetailsBean.first_chapter_id, bookDetailsBean.alias_id, null, bookDetailsBean.timeLimitedInfoBean != null, bookReadRecordBean.latest_chapter_id, bookReadRecordBean.latest_chapter_idx, "position_bookshelf_viewed", false)
                                // The same position string is used for the reader launch and the
                                // report, so both name the library source.
                                val params = hashMapOf<String, Any>("position" to "position_bookshelf_viewed", "novel_id" to bookDetailsBean.id)
                                DataReporterV2Manager.getInstance().reportV2Event("CLICK", params)
                            }
                        }
                    }
            }

            // Section item opens the book details by id
            14 -> (target as SummaryBookDelegate).let { self ->
                val bookstoreV2DTO = extra as BookstoreV2Bean.BookstoreV2DTO
                // A null callback ends the click. Otherwise its owner and extra are cast to the
                // row delegate and the section bean.
                self.adapter.callback?.let { bookstoreViewHolder ->
                    val section = bookstoreViewHolder.owner as NestedRowDelegate
                    val bookstorez1Bean = bookstoreViewHolder.extra as BookstoreV2Bean
                    section.fragment.sharedState?.let { clickHandler ->
                        val bookGalleryBeans = ArrayList<BookGalleryBean>()
                        val items = bookstorez1Bean.items
                        // Unlike the banner branch, items are not null-checked here, so the whole
                        // list is copied into the gallery.
                        items.forEach { book ->
                            val bookGalleryBean = BookGalleryBean()
                            bookGalleryBean.setId(book.novel_id)
                            bookGalleryBean.setCover(book.novel_cover)
                            bookGalleryBeans.add(bookGalleryBean)
                        }
                        // This branch opens the book by the DTO's id. The sibling branches use
                        // novel_id. A drama opens the drama feed.
                        if (bookstoreV2DTO.isPlaylet) ShortDramaFeedActivity.start(v.context, bookstoreV2DTO.id, bookstorez1Bean.trace, null)
                        else BookDetailsActivity.startBookDetails(v.context, bookstoreV2DTO.id, bookGalleryBeans, bookstorez1Bean.trace, bookstoreV2DTO.alias_id)
                        // The CLICK event and the bookshelf step run for both the drama and the
                        // details path.
                        val map = HashMap<String, Any>()
                        map["position"] = bookstorez1Bean.trace
                        map["novel_id"] = bookstoreV2DTO.id
                        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                        // The section bean is passed along so the helper receives the section the
                        // book came from.
                        BookshelfAddHelper.addToBookshelf(bookstoreV2DTO.id, bookstorez1Bean)
                    }
                }
            }

            // Section item opens the book details by novel id
            15 -> (target as ThreeColumnBookDelegate).let { self ->
                val bookstoreV2DTO = extra as BookstoreV2Bean.BookstoreV2DTO
                // The callback is null-checked explicitly here; its owner is cast to
                // BookstoreGridBinder, not to a row delegate.
                val bookstoreEngagementViewHolder = self.adapter.callback
                if (bookstoreEngagementViewHolder != null) {
                    val itemHolder = bookstoreEngagementViewHolder.owner as BookstoreGridBinder
                    val bookstoreV2Bean = bookstoreEngagementViewHolder.extra as BookstoreV2Bean
                    // sharedState is reached through the binder's host; when it is null nothing is
                    // opened or reported.
                    itemHolder.host.sharedState?.let { clickHandler ->
                        val bookGalleryBeans = ArrayList<BookGalleryBean>()
                        bookstoreV2Bean.items.forEach { book ->
                            val bookGalleryBean = BookGalleryBean()
                            bookGalleryBean.setId(book.novel_id)
                            bookGalleryBean.setCover(book.novel_cover)
                            bookGalleryBeans.add(bookGalleryBean)
                        }
                        // The section trace serves as the position for navigation, reporting and,
                        // through the bean, the bookshelf helper.
                        BookDetailsActivity.startBookDetails(v.context, bookstoreV2DTO.novel_id, bookGalleryBeans, bookstoreV2Bean.trace, bookstoreV2DTO.alias_id)
                        val map = HashMap<String, Any>()
                        map["position"] = bookstoreV2Bean.trace
                        map["novel_id"] = bookstoreV2DTO.novel_id
                        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                        BookshelfAddHelper.addToBookshelf(bookstoreV2DTO.novel_id, bookstoreV2Bean)
                    }
                }
            }

            // Section item opens the tag list
            16 -> (target as CategoryDelegate).let { self ->
                val bookstoreV2DTO = extra as BookstoreV2Bean.BookstoreV2DTO
                // A null section delegate or a null sharedState ends the click with no navigation.
                self.section.delegate?.let { bookstoreViewHolder ->
                    val section = bookstoreViewHolder.owner as ShelfRowDelegate
                    val bookstorez1Bean = bookstoreViewHolder.extra as BookstoreV2Bean
                    section.fragment.sharedState?.let { clickHandler ->
                        val context = v.context
                        // The category id is converted to a string for the tag id, and the section
                        // trace is passed as the position. This branch reports no CLICK event and
                        // does not touch the bookshelf.
                        BookTagsActivity.start(context, bookstoreV2DTO.id.toString() + "", bookstoreV2DTO.name, bookstorez1Bean.trace, "", false)
                    }
                }
            }

            // Most searched book opens the book details
            17 -> (target as RecordAdapterDelegate).let { self ->
                val bookMostSearchedBean = extra as BookMostSearchedBean
                (self.config as RankedBookSection).delegate?.let { bookstoreViewHolder ->
                    val section = bookstoreViewHolder.owner as GridRowDelegate
                    // The section bean is cast from the holder's extra; its most-searched list,
                    // not items, supplies the gallery below.
                    val bookstorez1Bean = bookstoreViewHolder.extra as BookstoreV2Bean
                    section.host.sharedState?.let { clickHandler ->
                        val bookGalleryBeans = ArrayList<BookGalleryBean>()
                        // The gallery holds the section's most-searched books, so paging in the
                        // details screen follows that list.
                        bookstorez1Bean.getMostSearchedBeans().forEach { book ->
                            val bookGalleryBean = BookGalleryBean()
                            bookGalleryBean.setId(book.novel_id)
                            bookGalleryBean.setCover(book.novel_cover)
                            bookGalleryBeans.add(bookGalleryBean)
                        }
                        // Ids and alias come from the clicked BookMostSearchedBean rather than
                        // from a BookstoreV2DTO.
                        BookDetailsActivity.startBookDetails(v.context, bookMostSearchedBean.novel_id, bookGalleryBeans, bookstorez1Bean.trace, bookMostSearchedBean.alias_id)
                        val map = HashMap<String, Any>()
                        map["position"] = bookstorez1Bean.trace
                        map["novel_id"] = bookMostSearchedBean.novel_id
                        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                        BookshelfAddHelper.addToBookshelf(bookMostSearchedBean.novel_id, bookstorez1Bean)
                    }
                }
            }

            // Section item opens the book details
            18 -> (target as BookstoreCardBinder).let { self ->
                val bookstoreV2DTO = extra as BookstoreV2Bean.BookstoreV2DTO
                (self.section.component as CardClickData?)?.let { bookstoreTabHolder ->
                    bookstoreTabHolder.owner.host.sharedState?.let { clickHandler ->
                        val bookstorez1Bean = bookstoreTabHolder.bean
                        // Here the bean comes directly from the CardClickData component instead of
                        // a holder's extra cast.
                        val bookGalleryBeans = ArrayList<BookGalleryBean>()
                        bookstorez1Bean.items.forEach { book ->
                            val bookGalleryBean = BookGalleryBean()
                            // novel_id is converted to a string for the gallery and for
                            // startBookDetails. The report map and the bookshelf helper below
                            // receive the unconverted value.
                            bookGalleryBean.setId(book.novel_id.toString() + "")
                            bookGalleryBean.setCover(book.novel_cover)
                            bookGalleryBeans.add(bookGalleryBean)
                        }
                        BookDetailsActivity.startBookDetails(v.context, bookstoreV2DTO.novel_id.toString() + "", bookGalleryBeans, bookstorez1Bean.trace, bookstoreV2DTO.alias_id)
                        val map = HashMap<String, Any>()
                        map["position"] = bookstorez1Bean.trace
                        // The map holds novel_id as it stands, so its runtime type in the report
                        // may differ from the string used for navigation.
                        map["novel_id"] = bookstoreV2DTO.novel_id
                        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                        BookshelfAddHelper.addToBookshelf(bookstoreV2DTO.novel_id, bookstorez1Bean)
                    }
                }
            }

            // Section item opens the book details
            19 -> (target as GridBookBinder).let { self ->
                val bookstoreV2DTO = extra as BookstoreV2Bean.BookstoreV2DTO
                // Follows the same shape as the type 15 branch, but reaches the holder through
                // section.delegate and casts its owner to NovelRowDelegate.
                self.section.delegate?.let { bookstoreViewHolder ->
                    val itemHolder = bookstoreViewHolder.owner as NovelRowDelegate
                    val bookstoreV2Bean = bookstoreViewHolder.extra as BookstoreV2Bean
                    itemHolder.host.sharedState?.let { clickHandler ->
                        val bookGalleryBeans = ArrayList<BookGalleryBean>()
                        // The whole items list is copied in order, with no null check.
                        bookstoreV2Bean.items.forEach { book ->
                            val bookGalleryBean = BookGalleryBean()
                            bookGalleryBean.setId(book.novel_id)
                            bookGalleryBean.setCover(book.novel_cover)
                            bookGalleryBeans.add(bookGalleryBean)
                        }
                        BookDetailsActivity.startBookDetails(v.context, bookstoreV2DTO.novel_id, bookGalleryBeans, bookstoreV2Bean.trace, bookstoreV2DTO.alias_id)
                        val map = HashMap<String, Any>()
                        map["position"] = bookstoreV2Bean.trace
                        map["novel_id"] = bookstoreV2DTO.novel_id
                        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                        // The bookshelf helper is called last, after navigation and reporting.
                        BookshelfAddHelper.addToBookshelf(bookstoreV2DTO.novel_id, bookstoreV2Bean)
                    }
                }
            }

            // Mission item clicks
            20 -> (target as ClaimTaskDelegate).let { self ->
                val mission = extra as MissionsBean.DailyBean
                // Types 20, 21 and 22 differ only in the cast of target. Each passes the mission
                // to the claim listener when one is set and does nothing otherwise.
                self.adapter.claimListener?.onClaim(mission)
            }

            21 -> (target as CountTaskDelegate).let { self ->
                val mission = extra as MissionsBean.DailyBean
                // Forwards the mission without checking its status, unlike type 23.
                self.adapter.claimListener?.onClaim(mission)
            }

            22 -> (target as TaskProgressDelegate).let { self ->
                val mission = extra as MissionsBean.DailyBean
                // Forwards the mission without checking its status, unlike type 23.
                self.adapter.claimListener?.onClaim(mission)
            }

            // Only missions whose task_status is not 1 are forwarded
            23 -> (target as SimpleTaskDelegate).let { self ->
                val mission = extra as MissionsBean.DailyBean
                // Example: a mission with task_status 1 is dropped, while 0 or 2 is passed to
                // onClaim.
                if (self.adapter.claimListener != null && mission.task_status != 1) {
                    self.adapter.claimListener?.onClaim(mission)
                }
            }

            // Hot category click
            24 -> (target as RecordAdapterDelegate).let { self ->
                val bookHotCategoryBean = extra as BookHotCategoryBean
                (self.config as BookstoreGridAdapter).extra?.let { listener ->
                    (listener as BookCategoryListener).onCategorySelected(bookHotCategoryBean)
                }
            }

            // Section "more" opens the tag list, titled "All" when empty
            25 -> (target as BookstoreBannerAdapter).let { self ->
                val data = extra as BookstoreV2Bean?
                self.sharedState?.let { bookstoreTabHolder ->
                        if (data != null) {
                            // TextUtils.isEmpty is true for both null and "", so either case shows
                            // "All".
                            val title = data.title
                            // Every "more" branch passes an empty tag id and the section id, with
                            // the ranking flag off.
                            BookTagsActivity.start(v.context, "", if (TextUtils.isEmpty(title)) "All" else title, data.trace, data.id, false)
                        }
                }
            }

            // Section "more" opens the tag list
            26 -> (target as NestedRowDelegate).let { self ->
                val bookstoreV2Bean = extra as BookstoreV2Bean
                // The title comes from a string resource, so it follows the device locale instead
                // of the section data.
                self.fragment.sharedState?.let { clickHandler ->
                    BookTagsActivity.start(v.context, "", v.context.getString(R.string.nv_tags_all), bookstoreV2Bean.trace, bookstoreV2Bean.id, false)
                }
            }

            // New Novel
            28 -> (target as CardRowDelegate).let { self ->
                val bookstoreV2Bean = extra as BookstoreV2Bean
                // Same call as type 26 except for the title resource. A null sharedState ends the
                // click.
                self.host.sharedState?.let { bookstoreTabHolder ->
                        BookTagsActivity.start(v.context, "", v.context.getString(R.string.nv_suggest_nw), bookstoreV2Bean.trace, bookstoreV2Bean.id, false)
                }
            }

            // Banner page click with the real (non-looped) position
            else -> (target as LoopRecyclerAdapter<*>).let { banner ->
                (extra as LoopViewHolder).let { bindingViewHolder ->
                    val adapterPos = bindingViewHolder.absoluteAdapterPosition
                    // NO_POSITION is -1, returned while the holder is not bound to a position. A
                    // null indicator also ends the click.
                    if (banner.indicator != null && adapterPos != RecyclerView.NO_POSITION) {
                        // The absolute adapter position of the looped list is converted using
                        // banner.items.size, and only the converted index is sent on.
                        val realPostion = PagerUtils.getRealPosition(adapterPos, banner.items.size)
                        val binding = banner.indicator
                        val owner = binding.primary
                        // indicator.secondary must hold an OnPageClickListener; any other value
                        // makes this cast throw during the click.
                        val clickListener = binding.secondary as OnPageClickListener
                        // Only the mapped position is sent to the listener. The owner read above
                        // is not passed on.
                        clickListener.onPageClick(realPostion)
                    }
                }
            }
        }
    }
}
