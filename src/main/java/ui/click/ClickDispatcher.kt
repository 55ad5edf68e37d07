package ui.click

import account.UserSession
import android.os.Bundle
import android.text.TextUtils
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import banner.BannerItemHolder
import banner.BannerPageAdapter
import banner.BannerPageClickListener
import bannerutil.BannerPositions
import bookstore.BookListAdapter
import com.calvotia.read.ui.discover.BookstoreAdapter
import bookstore.CategoryItemClick
import bookstore.CheckInMissionClick
import bookstore.DailyMissionClick
import bookstore.EditorPickItemClick
import bookstore.EditorPickSectionHolder
import bookstore.FriendMissionClick
import bookstore.HorizontalItemClick
import bookstore.HorizontalSectionHolder
import bookstore.HotCategoryListener
import bookstore.HotDramaItemClick
import bookstore.HotDramaSectionHolder
import bookstore.MostSearchedAdapter
import bookstore.MostSearchedSectionHolder
import bookstore.NewNovelSectionHolder
import bookstore.PartnerMissionClick
import bookstore.ReadRecordClick
import bookstore.SubTagItemClick
import bookstore.SubTagSectionHolder
import com.calvotia.read.R
import com.calvotia.read.dokit.AdMobPreloadDebugRunner
import com.calvotia.read.dokit.AdPreloadActionListener
import com.calvotia.read.dokit.AdPreloadDebugPanel
import com.calvotia.read.model.AsyncAttributionDialogState
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.BookGalleryBean
import com.calvotia.read.model.entity.BookHotCategoryBean
import com.calvotia.read.model.entity.BookMostSearchedBean
import com.calvotia.read.model.entity.BookReadRecordBean
import com.calvotia.read.model.entity.BookstoreV2Bean
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.activity.BookTagsActivity
import com.calvotia.read.ui.activity.RecommendItemListener
import com.calvotia.read.ui.dialog.AsyncAttributionDialog
import com.calvotia.read.ui.dialog.LimitedTimeSubDialog
import com.calvotia.read.ui.discover.SpecialBannerAdapter
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import com.calvotia.read.ui.library.ReadRecordPageFragment
import com.calvotia.read.ui.me.bonus.records.AdapterItemBinding
import com.calvotia.read.ui.me.settings.SettingsFragment
import com.calvotia.read.ui.me.settings.`SettingsFragment$initializeViews$9$1`
import com.calvotia.read.ui.me.sub.records.PurchaseRecordDetailFragment
import com.calvotia.read.ui.me.sub.records.`PurchaseRecordDetailFragment$initializeViews$4$1$3$1$1$1$dialog$1`
import com.calvotia.read.ui.reader.ReaderLauncher
import com.calvotia.read.ui.store.StoreViewModel
import com.calvotia.read.ui.store.third.ThirdPurchaseResultActivity
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1`
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showPayFailDialog$dialog$1`
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1`
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.zhpan.bannerview.BannerViewPager
import logging.AppLog
import storefront.BookstorePage
import tracking.BookDetailsTracker
import tracking.DramaEntrance
import tracking.DramaTracker
import java.util.ArrayList
import java.util.HashMap

/**
 * One listener class serves many views: type selects the branch, and target and extra are cast to
 * the types that branch expects. A type paired with the wrong objects throws ClassCastException on
 * the first click. Any type outside 0 to 28 falls through to the banner branch at the end.
 */
class ClickDispatcher(
    val type: Int,
    val target: Any?,
    val extra: Any?
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (type) {
            // Adapter item click with its position
            0 -> (target as BaseAdapter).let { adapter ->
                (extra as ItemHolder).also { holder ->
                    if (adapter.itemClickListener != null) {
                        // The holder's position is read at click time, not at bind time, so that
                        // inserts or removals after binding still resolve to the item now shown.
                        val pos = holder.adapterPosition
                        // A negative position means the holder is no longer bound to an item, for
                        // example during removal. Such clicks are dropped so that items is never
                        // indexed with -1.
                        if (pos >= 0) adapter.itemClickListener?.onItemClick(pos, adapter.items[pos])
                    }
                }
            }
            
            // Debounce Click Listener
            1 -> (target as kotlin.jvm.internal.Ref.LongRef).let { ref ->
                val listener = (extra as (android.view.View) -> Unit)
                // elapsedRealtime is monotonic and ignores wall-clock changes, so setting the
                // device time cannot open or close the window.
                val currentTimeMillis = android.os.SystemClock.elapsedRealtime()
                // The window is 800 ms from the last accepted click. With the ref at 10000, a tap
                // at 10500 is ignored and a tap at 10800 is accepted.
                if (currentTimeMillis - ref.element >= 800L) {
                    // The stamp is updated only when a click is accepted. Rapid ignored taps
                    // therefore do not push the window further out.
                    ref.element = currentTimeMillis
                    // The listener runs after the stamp is stored, so a re-entrant click raised
                    // from inside it is already inside the window.
                    listener(v)
                }
            }
            
            // AdMob Debug OnClick
            2 -> (target as AdPreloadDebugPanel).let { self ->
                val position = extra as AdPosition
                // The dialog uses the panel's activity as its context. The list items and their
                // handler come from the panel, and the negative button only closes the dialog.
                android.app.AlertDialog.Builder(self.activity)
                    .setTitle(AdMobPreloadDebugRunner.getAdUnitKey(position))
                    .setItems(AdPreloadDebugPanel.labels, AdPreloadActionListener(self, position))
                    .setNegativeButton("关闭", null)
                    .show()
            }
            
            // Async Attribution Tip
            3 -> (target as AsyncAttributionDialogState).let { state ->
                val dialog = extra as AsyncAttributionDialog
                // The action is taken from the state before the dialog is dismissed, so the logged
                // value and the posted value are the same.
                val action = state.action
                AppLog.debug("AsyncAttribution", "异步补偿归因弹窗点击: " + AsyncAttributionDialog.describeAction(action))
                dialog.dismissSafely(false)
                val fragmentManager = dialog.parentFragmentManager
                val bundle = Bundle()
                // The key "result_action" and the request key below must match what the listener
                // registered on the parent fragment manager reads.
                bundle.putSerializable("result_action", action)
                fragmentManager.d0(bundle, "async_attribution_dialog_request")
            }

            // Limited Subscription Tip
            4 -> (target as LimitedTimeSubDialog).let { self ->
                val product = extra as SubscriptionInfoBean.ProductBean
                // The source is set before the purchase starts so that this purchase is attributed
                // to the limited-time dialog.
                KikiChannelManager.currentSource = "discover_limited_time_subscription_dialog"
                (self.storeViewModel.value as StoreViewModel).purchaseProduct(product)
            }

            // Banner item opens the book details
            5 -> (target as SpecialBannerAdapter).let { self ->
                val cover = extra as BookstoreV2Bean.BookstoreV2DTO?
                val holder = self.bannerHolder
                val bookstoreAdapter = holder.bookstoreAdapter
                val bannerView = holder.bannerView
                val clickHandler = bookstoreAdapter.clickHandler
                if (clickHandler != null) {
                    // Section data is looked up by the banner view. It may be null, and then the
                    // gallery list stays empty and no click is recorded.
                    val dataFromKey = bookstoreAdapter.bannerBeans[bannerView] as BookstoreV2Bean?
                    val activity = clickHandler.page
                    // A null cover does nothing: no navigation and no report.
                    if (cover != null) {
                        val list = ArrayList<BookGalleryBean>()
                        val items = dataFromKey?.items
                        if (items != null) {
                            for (item in items) {
                                // Null entries are skipped, so the gallery can be shorter than
                                // items.
                                if (item == null) continue
                                val bookGalleryBean = BookGalleryBean()
                                bookGalleryBean.setId(item.novel_id)
                                bookGalleryBean.setCover(item.novel_cover)
                                list.add(bookGalleryBean)
                            }
                        }
                        // The gallery list holds every book in the banner section, not only the
                        // clicked one.
                        BookDetailsActivity.startBookDetails(activity.hostContext, cover.novel_id, list, "position_special", cover.alias_id)
                        val map = HashMap<String, String>()
                        map["position"] = "position_special"
                        map["novel_id"] = cover.novel_id
                        DataReporterV2Manager.getInstance().reportEvent("CLICK", map)
                        if (dataFromKey != null) {
                            // The click is recorded only when the section data was found, because
                            // the recorder is keyed by section.
                            activity.clickRecorder.recordClick(cover.novel_id, dataFromKey)
                        }
                    }
                }
            }

            6 -> `SettingsFragment$initializeViews$9$1`.a(target as `SettingsFragment$initializeViews$9$1`, extra as SettingsFragment, v)

            7 -> `PurchaseRecordDetailFragment$initializeViews$4$1$3$1$1$1$dialog$1`.a(target as PurchaseRecordDetailFragment, extra as `PurchaseRecordDetailFragment$initializeViews$4$1$3$1$1$1$dialog$1`, v)

            8 -> `ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1`.f(target as ThirdPurchaseResultActivity, extra as `ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1`, v)

            9 -> `ThirdPurchaseResultActivity$showPayFailDialog$dialog$1`.g(target as ThirdPurchaseResultActivity, extra as `ThirdPurchaseResultActivity$showPayFailDialog$dialog$1`, v)

            10 -> `ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1`.c(target as ThirdPurchaseResultActivity, extra as `ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1`, v)

            // FeedBack Radio
            11 -> FeedBackLinerLayout.b(target as FeedBackLinerLayout, extra as RadioButton, v)

            // Recommended book on the details page
            12 -> (target as AdapterItemBinding).let { self ->
                val bookDetailsBean = extra as BookDetailsBean
                ((self.owner as BookListAdapter).itemListener as RecommendItemListener?)?.let { listener ->
                    val activity = listener.activity
                    var mRecommendBooks = activity.recommendBooks
                    // Tracking runs before navigation. The bucket fields are null-safe, so a
                    // missing bucketInfo sends nulls and the click is still tracked.
                    BookDetailsTracker.trackRecommendClick(bookDetailsBean.id, activity.sourcePosition, UserSession.getInstance().userId, activity.bucketInfo?.action, activity.bucketInfo?.bookDetails, activity.bucketInfo?.isFallback(), activity.bucketInfoList)
                    val list = ArrayList<BookGalleryBean>()
                    // The gallery comes from the activity's full recommendation list, in list
                    // order, whatever item was clicked.
                    for (i in mRecommendBooks.indices) {
                        val bookGalleryBean = BookGalleryBean()
                        bookGalleryBean.setCover(mRecommendBooks[i].cover)
                        bookGalleryBean.setId(mRecommendBooks[i].id)
                        list.add(bookGalleryBean)
                    }
                    // The activity's origin position is passed on, so the next details page keeps
                    // the entry point of the first one.
                    BookDetailsActivity.startBookDetailsWithOrigin(activity, bookDetailsBean.id, list, "position_novel_detail_recommend", bookDetailsBean.alias_id, activity.originPosition)
                }
            }

            // Library
            13 -> (target as ReadRecordClick).let { self ->
                val bookReadRecordBean = extra as BookReadRecordBean?
                val adapter2 = self.adapter.recordListener
                if (adapter2 != null) {
                    if (bookReadRecordBean != null) {
                        // The context is null when the fragment is not attached. The drama path
                        // checks for null and the reader path does not.
                        val context = (adapter2.a as ReadRecordPageFragment).context
                        val bookDetailsBean = bookReadRecordBean.novel
                        if (bookDetailsBean != null) {
                            // Drama records open the drama feed, and all other records open the
                            // reader.
                            if (bookReadRecordBean.isDrama()) {
                                if (context != null) {
                                    // In the drama path the click is tracked with DramaTracker,
                                    // and no CLICK event is reported to DataReporterV2Manager.
                                    DramaTracker.trackDramaClick(DramaEntrance.LIBRARY, bookDetailsBean.id, "library_viewed", "library_viewed", bookDetailsBean.bucketInfos)
                                    ShortDramaFeedActivity.start(context, bookDetailsBean.id, "position_bookshelf_viewed", null)
                                }
                            } else {
                                // Reading resumes at the record's latest chapter id and index. The
                                // first chapter id is passed as well, and the time-limited flag is
                                // true only when timeLimitedInfoBean exists.
                                ReaderLauncher.openReaderWithDefaults(context, bookDetailsBean.id, bookDetailsBean.first_chapter_id, bookDetailsBean.alias_id, null, bookDetailsBean.timeLimitedInfoBean != null, bookReadRecordBean.latest_chapter_id, bookReadRecordBean.latest_chapter_idx, "position_bookshelf_viewed", false, false, 1024)
                                // In this branch only the reader path reports the CLICK event.
                                val params = hashMapOf("position" to "position_bookshelf_viewed", "novel_id" to bookDetailsBean.id)
                                DataReporterV2Manager.getInstance().reportEvent("CLICK", params)
                            }
                        }
                    }
                }
            }

            // Section item opens the book details by id
            14 -> (target as HorizontalItemClick).let { self ->
                val bookstoreV2DTO = extra as BookstoreV2Bean.BookstoreV2DTO
                // A null itemCallback or a null clickHandler turns the click into a no-op.
                self.adapter.itemCallback?.let { bookstoreViewHolder ->
                    val section = bookstoreViewHolder.section as HorizontalSectionHolder
                    val bookstorez1Bean = bookstoreViewHolder.data as BookstoreV2Bean
                    section.bookstoreAdapter.clickHandler?.let { clickHandler ->
                        val activity = clickHandler.page
                        val bookGalleryBeans = ArrayList<BookGalleryBean>()
                        val items = bookstorez1Bean.items
                        items.forEach { book ->
                            val bookGalleryBean = BookGalleryBean()
                            bookGalleryBean.setId(book.novel_id)
                            bookGalleryBean.setCover(book.novel_cover)
                            bookGalleryBeans.add(bookGalleryBean)
                        }
                        // This branch opens the book by the DTO's id. The sibling branches use
                        // novel_id.
                        BookDetailsActivity.startBookDetails(activity.hostContext, bookstoreV2DTO.id, bookGalleryBeans, bookstorez1Bean.trace, bookstoreV2DTO.alias_id)
                        val map = HashMap<String, String>()
                        // The section's trace is used both as the details page position and as the
                        // reported position, so the two stay consistent.
                        map["position"] = bookstorez1Bean.trace
                        map["novel_id"] = bookstoreV2DTO.id
                        DataReporterV2Manager.getInstance().reportEvent("CLICK", map)
                        // The click is recorded under the same id that was used to open the
                        // details page.
                        activity.clickRecorder.recordClick(bookstoreV2DTO.id, bookstorez1Bean)
                    }
                }
            }

            // Section item opens the book details by novel id
            15 -> (target as HotDramaItemClick).let { self ->
                val bookstoreV2DTO = extra as BookstoreV2Bean.BookstoreV2DTO
                val bookstoreEngagementViewHolder = self.adapter.itemCallback
                if (bookstoreEngagementViewHolder != null) {
                    val itemHolder = bookstoreEngagementViewHolder.section as HotDramaSectionHolder
                    val bookstoreV2Bean = bookstoreEngagementViewHolder.data as BookstoreV2Bean
                    itemHolder.bookstoreAdapter.clickHandler?.let { clickHandler ->
                        val activity = clickHandler.page
                        val bookGalleryBeans = ArrayList<BookGalleryBean>()
                        bookstoreV2Bean.items.forEach { book ->
                            val bookGalleryBean = BookGalleryBean()
                            bookGalleryBean.setId(book.novel_id)
                            bookGalleryBean.setCover(book.novel_cover)
                            bookGalleryBeans.add(bookGalleryBean)
                        }
                        // This branch opens the book by novel_id, unlike the id used in the
                        // horizontal section branch.
                        BookDetailsActivity.startBookDetails(activity.hostContext, bookstoreV2DTO.novel_id, bookGalleryBeans, bookstoreV2Bean.trace, bookstoreV2DTO.alias_id)
                        val map = HashMap<String, String>()
                        map["position"] = bookstoreV2Bean.trace
                        map["novel_id"] = bookstoreV2DTO.novel_id
                        DataReporterV2Manager.getInstance().reportEvent("CLICK", map)
                        activity.clickRecorder.recordClick(bookstoreV2DTO.novel_id, bookstoreV2Bean)
                    }
                }
            }

            // Section item opens the tag list
            16 -> (target as SubTagItemClick).let { self ->
                val bookstoreV2DTO = extra as BookstoreV2Bean.BookstoreV2DTO
                self.adapter.itemCallback?.let { bookstoreViewHolder ->
                    val section = bookstoreViewHolder.section as SubTagSectionHolder
                    val bookstorez1Bean = bookstoreViewHolder.data as BookstoreV2Bean
                    section.bookstoreAdapter.clickHandler?.let { clickHandler ->
                        val context = clickHandler.page.hostContext
                        // The id is turned into a string by concatenation. The sub tag is passed
                        // as the tag id with an empty section id, the reverse of the "more"
                        // branches.
                        BookTagsActivity.start(context, bookstoreV2DTO.id.toString() + "", bookstoreV2DTO.name, bookstorez1Bean.trace, "", false)
                    }
                }
            }

            // Most searched book opens the book details
            17 -> (target as AdapterItemBinding).let { self ->
                val bookMostSearchedBean = extra as BookMostSearchedBean
                (self.owner as MostSearchedAdapter).itemCallback?.let { bookstoreViewHolder ->
                    val section = bookstoreViewHolder.section as MostSearchedSectionHolder
                    val bookstorez1Bean = bookstoreViewHolder.data as BookstoreV2Bean
                    section.bookstoreAdapter.clickHandler?.let { clickHandler ->
                        val activity = clickHandler.page
                        val bookGalleryBeans = ArrayList<BookGalleryBean>()
                        // The gallery here is built from getMostSearchedBeans, not from items.
                        bookstorez1Bean.getMostSearchedBeans().forEach { book ->
                            val bookGalleryBean = BookGalleryBean()
                            bookGalleryBean.setId(book.novel_id)
                            bookGalleryBean.setCover(book.novel_cover)
                            bookGalleryBeans.add(bookGalleryBean)
                        }
                        BookDetailsActivity.startBookDetails(activity.hostContext, bookMostSearchedBean.novel_id, bookGalleryBeans, bookstorez1Bean.trace, bookMostSearchedBean.alias_id)
                        val map = HashMap<String, String>()
                        map["position"] = bookstorez1Bean.trace
                        map["novel_id"] = bookMostSearchedBean.novel_id
                        DataReporterV2Manager.getInstance().reportEvent("CLICK", map)
                        activity.clickRecorder.recordClick(bookMostSearchedBean.novel_id, bookstorez1Bean)
                    }
                }
            }

            // Section item opens the book details
            18 -> (target as CategoryItemClick).let { self ->
                val bookstoreV2DTO = extra as BookstoreV2Bean.BookstoreV2DTO
                // The section bean comes from the tab holder, not from an item callback.
                self.adapter.sectionBinding?.let { bookstoreTabHolder ->
                    bookstoreTabHolder.sectionHolder.bookstoreAdapter.clickHandler?.let { clickHandler ->
                        val bookstorez1Bean = bookstoreTabHolder.bean
                        val activity = clickHandler.page
                        val bookGalleryBeans = ArrayList<BookGalleryBean>()
                        bookstorez1Bean.items.forEach { book ->
                            val bookGalleryBean = BookGalleryBean()
                            // The novel ids are turned into strings before they are stored in the
                            // gallery.
                            bookGalleryBean.setId(book.novel_id.toString() + "")
                            bookGalleryBean.setCover(book.novel_cover)
                            bookGalleryBeans.add(bookGalleryBean)
                        }
                        // The id is turned into a string here in the same way, so the page opened
                        // matches the gallery entries.
                        BookDetailsActivity.startBookDetails(activity.hostContext, bookstoreV2DTO.novel_id.toString() + "", bookGalleryBeans, bookstorez1Bean.trace, bookstoreV2DTO.alias_id)
                        val map = HashMap<String, String>()
                        map["position"] = bookstorez1Bean.trace
                        map["novel_id"] = bookstoreV2DTO.novel_id
                        DataReporterV2Manager.getInstance().reportEvent("CLICK", map)
                        activity.clickRecorder.recordClick(bookstoreV2DTO.novel_id, bookstorez1Bean)
                    }
                }
            }

            // Section item opens the book details
            19 -> (target as EditorPickItemClick).let { self ->
                val bookstoreV2DTO = extra as BookstoreV2Bean.BookstoreV2DTO
                self.adapter.itemCallback?.let { bookstoreViewHolder ->
                    val itemHolder = bookstoreViewHolder.section as EditorPickSectionHolder
                    val bookstoreV2Bean = bookstoreViewHolder.data as BookstoreV2Bean
                    itemHolder.bookstoreAdapter.clickHandler?.let { clickHandler ->
                        val activity = clickHandler.page
                        val bookGalleryBeans = ArrayList<BookGalleryBean>()
                        bookstoreV2Bean.items.forEach { book ->
                            val bookGalleryBean = BookGalleryBean()
                            bookGalleryBean.setId(book.novel_id)
                            bookGalleryBean.setCover(book.novel_cover)
                            bookGalleryBeans.add(bookGalleryBean)
                        }
                        BookDetailsActivity.startBookDetails(activity.hostContext, bookstoreV2DTO.novel_id, bookGalleryBeans, bookstoreV2Bean.trace, bookstoreV2DTO.alias_id)
                        val map = HashMap<String, String>()
                        map["position"] = bookstoreV2Bean.trace
                        map["novel_id"] = bookstoreV2DTO.novel_id
                        DataReporterV2Manager.getInstance().reportEvent("CLICK", map)
                        activity.clickRecorder.recordClick(bookstoreV2DTO.novel_id, bookstoreV2Bean)
                    }
                }
            }

            // Mission item clicks
            20 -> (target as DailyMissionClick).let { self ->
                val bannerView = extra as MissionsBean.DailyBean
                // Daily, check-in and partner missions are forwarded unfiltered. Only the friend
                // mission below filters on task_status.
                self.adapter.missionListener?.a(bannerView)
            }

            21 -> (target as CheckInMissionClick).let { self ->
                val bannerView = extra as MissionsBean.DailyBean
                self.adapter.missionListener?.a(bannerView)
            }

            22 -> (target as PartnerMissionClick).let { self ->
                val bannerView = extra as MissionsBean.DailyBean
                self.adapter.missionListener?.a(bannerView)
            }

            // Only missions whose task_status is not 1 are forwarded
            23 -> (target as FriendMissionClick).let { self ->
                val bannerView = extra as MissionsBean.DailyBean
                // Both conditions are needed: a null listener or a status of 1 drops the click.
                if (self.adapter.missionListener != null && bannerView.task_status != 1) {
                    self.adapter.missionListener?.a(bannerView)
                }
            }

            // Hot category click
            24 -> (target as AdapterItemBinding).let { self ->
                val bookHotCategoryBean = extra as BookHotCategoryBean
                (self.owner as BookListAdapter).itemListener?.let { listener ->
                    (listener as HotCategoryListener).onCategoryClick(bookHotCategoryBean)
                }
            }

            // Section "more" opens the tag list, titled "All" when empty
            25 -> (target as BookstoreAdapter).let { self ->
                val data = extra as BookstoreV2Bean?
                self.clickHandler?.let { bookstoreTabHolder ->
                    bookstoreTabHolder.page.let { activity ->
                        if (data != null) {
                            // An empty title falls back to the literal "All". The next branch uses
                            // a string resource instead.
                            val title = data.title
                            // Every "more" branch passes an empty tag id and the section id. The
                            // drama flag comes from the section data.
                            BookTagsActivity.start(activity.hostContext, "", if (TextUtils.isEmpty(title)) "All" else title, data.trace, data.id, BookstorePage.isDramaSection(data))
                        }
                    }
                }
            }

            // Section "more" opens the tag list
            26 -> (target as HorizontalSectionHolder).let { self ->
                val bookstoreV2Bean = extra as BookstoreV2Bean
                self.bookstoreAdapter.clickHandler?.let { clickHandler ->
                    val activity = clickHandler.page
                    // The title is always the tags-all resource, whatever the section's own title
                    // is.
                    BookTagsActivity.start(activity.hostContext, "", activity.getString(R.string.nv_tags_all), bookstoreV2Bean.trace, bookstoreV2Bean.id, BookstorePage.isDramaSection(bookstoreV2Bean))
                }
            }

            // Hot drama "more"
            27 -> (target as HotDramaSectionHolder).let { self ->
                val bookstoreV2Bean = extra as BookstoreV2Bean
                self.bookstoreAdapter.clickHandler?.let { bookstoreTabHolder ->
                    bookstoreTabHolder.page.let { activity ->
                        val title = bookstoreV2Bean.title
                        // An empty or null title falls back to the hot-drama resource string.
                        val name = if (TextUtils.isEmpty(title)) activity.getString(R.string.nv_suggest_hot_drama) else title
                        BookTagsActivity.start(activity.hostContext, "", name, bookstoreV2Bean.trace, bookstoreV2Bean.id, BookstorePage.isDramaSection(bookstoreV2Bean))
                    }
                }
            }

            // New Novel
            28 -> (target as NewNovelSectionHolder).let { self ->
                val bookstoreV2Bean = extra as BookstoreV2Bean
                self.bookstoreAdapter.clickHandler?.let { bookstoreTabHolder ->
                    bookstoreTabHolder.page.let { activity ->
                        BookTagsActivity.start(activity.hostContext, "", activity.getString(R.string.nv_suggest_nw), bookstoreV2Bean.trace, bookstoreV2Bean.id, BookstorePage.isDramaSection(bookstoreV2Bean))
                    }
                }
            }

            // Banner page click with the real (non-looped) position
            else -> (target as BannerPageAdapter).let { banner ->
                (extra as BannerItemHolder).let { bindingViewHolder ->
                    val adapterPos = bindingViewHolder.absoluteAdapterPosition
                    // A null click binding or NO_POSITION drops the click. This keeps an unbound
                    // holder from reaching the position mapping.
                    if (banner.pageClickBinding != null && adapterPos != RecyclerView.NO_POSITION) {
                        // The absolute adapter position of a looped banner is mapped onto the
                        // range of items, so the listener receives an index into items.
                        val realPostion = BannerPositions.toRealPosition(adapterPos, banner.items.size)
                        val binding = banner.pageClickBinding
                        val owner = binding.owner
                        val clickListener = binding.listener as BannerPageClickListener
                        val pagerConstant = BannerViewPager.p
                        // Only the mapped position is sent to the listener. The owner and the
                        // pager value read above are not passed on.
                        clickListener.onPageClick(realPostion)
                    }
                }
            }
        }
    }
}
