package app.clicks

import account.UserManager
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import banner.BannerAdapter
import banner.BaseViewHolder
import banner.PageClickCallback
import bookstore.BookCardHolder
import bookstore.BookGridHolder
import bookstore.BookItemAdapter
import bookstore.BookListHolder
import bookstore.BookRowHolder
import bookstore.CardSectionBinder
import bookstore.CategoryClickListener
import bookstore.GridSectionBinder
import bookstore.ListSectionBinder
import bookstore.MostSearchedAdapter
import bookstore.MostSearchedSectionBinder
import bookstore.ReadRecordHolder
import bookstore.RowSectionBinder
import bookstore.SimpleTaskHolder
import bookstore.SpecialBookHolder
import bookstore.SpecialSectionBinder
import bookstore.TagHolder
import bookstore.TagSectionBinder
import bookstore.TaskProgressHolder
import bookstore.TaskStatusHolder
import bookstore.TaskWithCountHolder
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.BookGalleryBean
import com.calvotia.read.model.entity.BookHotCategoryBean
import com.calvotia.read.model.entity.BookMostSearchedBean
import com.calvotia.read.model.entity.BookReadRecordBean
import com.calvotia.read.model.entity.BookstoreV2Bean
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.activity.BookTagsActivity
import com.calvotia.read.ui.activity.RecommendClickListener
import com.calvotia.read.ui.fragment.book.ReadRecordFragment
import com.calvotia.read.ui.me.bonus.records.RecordItemHolder
import com.calvotia.read.ui.me.settings.SettingsFragment
import com.calvotia.read.ui.me.settings.`SettingsFragment$initializeViews$9$1`
import com.calvotia.read.ui.me.sub.records.PurchaseRecordDetailFragment
import com.calvotia.read.ui.me.sub.records.`PurchaseRecordDetailFragment$initializeViews$4$1$3$1$1$1$dialog$1`
import com.calvotia.read.ui.reader.ReaderLauncher
import com.calvotia.read.ui.store.third.ThirdPurchaseResultActivity
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1`
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showPayFailDialog$dialog$1`
import com.calvotia.read.ui.store.third.`ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1`
import com.calvotia.read.utils.PageState
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import app.debug.kits.DeviceIdKit
import kotlin.jvm.internal.Ref
import app.track.event.BookClickTracker
import util.PositionUtils
import java.util.ArrayList
import java.util.HashMap

/**
 * One listener class serves many screens. kind selects the branch, and that branch casts target
 * and payload to its own fixed types. A pair that does not match its kind throws
 * ClassCastException on click, not when the listener is built.
 */
class ActionClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = target as ClickableListAdapter
                val holder = payload as ClickableItemHolder
                if (adapter.itemClickListener != null) {
                    // adapterPosition is negative (NO_POSITION) while the holder is unbound or
                    // being removed. The check keeps a stale click from indexing items at -1.
                    val position = holder.adapterPosition
                    if (position >= 0) {
                        adapter.itemClickListener.onItemClick(position, adapter.items[position])
                    }
                }
            }
            1 -> {
                val editText = target as EditText
                val dialog = payload as Dialog
                // The page-state cache is cleared before the custom device id is replaced.
                PageState.getInstance().cache.reset()
                // Trimming every char up to ' ' removes leading and trailing spaces and ASCII
                // control characters, as Java's String.trim does, rather than Kotlin's Unicode
                // whitespace trim. Example: "  ab\t" becomes "ab", and a blank field becomes "".
                DeviceIdKit.customId = editText.text.toString().trim { it <= ' ' }
                dialog.dismiss()
            }
            2 -> {
                // Ignores clicks that follow the previous one within 800 ms
                val lastTime = target as Ref.LongRef
                // The cast is unchecked because of type erasure. A payload of the wrong function
                // type only fails when it is invoked.
                val action = payload as (View) -> Unit
                // elapsedRealtime is monotonic and keeps counting through deep sleep, so changing
                // the wall clock cannot reopen or extend the window.
                val currentTime = SystemClock.elapsedRealtime()
                // Example: the last accepted click was at 1000 ms. A click at 1500 ms is ignored,
                // since 500 is under 800. A click at 1800 ms runs the action and stores 1800.
                // Ignored clicks never update the stored time, so the window always counts from
                // the last accepted click.
                if (currentTime - lastTime.element >= 800L) {
                    lastTime.element = currentTime
                    // Throws NullPointerException if onClick is called with a null view.
                    action.invoke(v!!)
                }
            }
            3 -> {
                val vipInfo = target as UserInfoBean.VipInfo
                val holder2 = payload as BaseViewHolder
                // Subscriptions paid through Google Play are managed in the Play Store
                if (vipInfo.payment_gateway == 2) {
                    // startActivity throws ActivityNotFoundException when the Play Store app is
                    // missing or disabled. The catch turns that into a logged no-op. Gateways
                    // other than 2 do nothing on click.
                    try {
                        val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // Pinning the package means there is no browser or chooser fallback for
                        // the subscriptions page.
                        intent.setPackage("com.android.vending")
                        // NEW_TASK lets the start succeed even when the item view's context is not
                        // an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        holder2.itemView.context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Kinds 4 to 9 forward target, payload and the clicked view to static handlers on
            // their owning screens. Any argument order or cast there must match these calls.
            4 -> `SettingsFragment$initializeViews$9$1`.a(target as `SettingsFragment$initializeViews$9$1`, payload as SettingsFragment, v)
            5 -> `PurchaseRecordDetailFragment$initializeViews$4$1$3$1$1$1$dialog$1`.a(target as PurchaseRecordDetailFragment, payload as `PurchaseRecordDetailFragment$initializeViews$4$1$3$1$1$1$dialog$1`, v)
            6 -> `ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1`.f(target as ThirdPurchaseResultActivity, payload as `ThirdPurchaseResultActivity$showCoinPackSuccess$dialog$1`, v)
            7 -> `ThirdPurchaseResultActivity$showPayFailDialog$dialog$1`.g(target as ThirdPurchaseResultActivity, payload as `ThirdPurchaseResultActivity$showPayFailDialog$dialog$1`, v)
            8 -> `ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1`.c(target as ThirdPurchaseResultActivity, payload as `ThirdPurchaseResultActivity$showReadPassSuccess$dialog$1`, v)
            9 -> FeedBackLinerLayout.b(target as FeedBackLinerLayout, payload as RadioButton, v)
            10 -> {
                val holder3 = target as RecordItemHolder
                val bean = payload as BookDetailsBean
                // The owner cast is not nullable, so a different owner type throws. A null
                // listener skips the click entirely, with no tracking.
                val listener = (holder3.owner as BookItemAdapter).listener as RecommendClickListener?
                if (listener != null) {
                    val activity = listener.activity
                    val books = activity.recommendBooks
                    val id = bean.id
                    val source = activity.trackSource
                    val userId = UserManager.getInstance().userId
                    val bucketId = activity.bucketInfo?.getBucketId()
                    val bucketName = activity.bucketInfo?.getBucketName()
                    // When bucketInfo is null, all three bucket values are reported as null.
                    val inBucket = activity.bucketInfo?.isBucketed()
                    BookClickTracker.reportRecommendClick(inBucket, id, source, userId, bucketId, bucketName)
                    val list = ArrayList<BookGalleryBean>()
                    // Every element of recommendBooks must be a BookDetailsBean. Only cover and id
                    // are copied, in list order.
                    for (i in 0 until books.size) {
                        val galleryBean = BookGalleryBean()
                        galleryBean.setCover((books[i] as BookDetailsBean).cover)
                        galleryBean.setId((books[i] as BookDetailsBean).id)
                        list.add(galleryBean)
                    }
                    BookDetailsActivity.startFromDetail(
                        activity,
                        bean.id,
                        list,
                        "position_novel_detail_recommend",
                        bean.alias_id,
                        activity.sourceData
                    )
                }
            }
            11 -> {
                val holder4 = target as ReadRecordHolder
                val bean = payload as BookReadRecordBean
                val listener = holder4.adapter.listener as com.ypx.imagepicker.activity.multi.b_2?
                if (listener != null && bean.novel != null) {
                    ReaderLauncher.open(
                        (listener.b as ReadRecordFragment).hostContext,
                        bean.novel.id,
                        bean.novel.first_chapter_id,
                        bean.novel.alias_id,
                        null,
                        bean.novel.timeLimitedInfoBean != null,
                        bean.latest_chapter_id,
                        bean.latest_chapter_idx,
                        "position_bookshelf_viewed",
                        false
                    )
                    // The report map starts with the position key. novel_id is added before
                    // sending.
                    val map = androidx.datastore.preferences.protobuf.i_2.s("position", "position_bookshelf_viewed")
                    map.put("novel_id", bean.novel.id)
                    DataReporterV2Manager.getInstance().report("CLICK", map)
                }
            }
            12 -> {
                val holder5 = target as BookCardHolder
                val item1 = payload as BookstoreV2Bean.BookstoreV2DTO
                val wrapper = holder5.adapter.itemClickCallback
                if (wrapper != null) {
                    val binder = wrapper.owner as CardSectionBinder
                    val section = wrapper.extra as BookstoreV2Bean
                    val discoverListener = binder.host.discoverListener
                    if (discoverListener != null) {
                        val fragment = discoverListener.fragment
                        // The details screen receives every book of the section in order, while
                        // the clicked book's id is passed separately.
                        val list = ArrayList<BookGalleryBean>()
                        for (item in section.items) {
                            val galleryBean = BookGalleryBean()
                            galleryBean.setId(item.novel_id)
                            galleryBean.setCover(item.novel_cover)
                            list.add(galleryBean)
                        }
                        // Card items are opened and reported by id, while the other section kinds
                        // use novel_id.
                        BookDetailsActivity.start(fragment.hostContext, item1.id, list, section.trace, item1.alias_id)
                        val map = HashMap<String, String>()
                        map["position"] = section.trace
                        map["novel_id"] = item1.id
                        DataReporterV2Manager.getInstance().report("CLICK", map)
                        // Two separate reports follow navigation: the generic CLICK event and the
                        // fragment's section tracker.
                        fragment.eventTracker.reportClick(item1.id, section)
                    }
                }
            }
            13 -> {
                val holder6 = target as BookGridHolder
                val item1 = payload as BookstoreV2Bean.BookstoreV2DTO
                val wrapper = holder6.adapter.itemClickCallback
                if (wrapper != null) {
                    val binder = wrapper.owner as GridSectionBinder
                    val section = wrapper.extra as BookstoreV2Bean
                    val discoverListener = binder.host.discoverListener
                    if (discoverListener != null) {
                        val fragment = discoverListener.fragment
                        val list = ArrayList<BookGalleryBean>()
                        for (item in section.items) {
                            val galleryBean = BookGalleryBean()
                            galleryBean.setId(item.novel_id)
                            galleryBean.setCover(item.novel_cover)
                            list.add(galleryBean)
                        }
                        BookDetailsActivity.start(fragment.hostContext, item1.novel_id, list, section.trace, item1.alias_id)
                        val map = HashMap<String, String>()
                        map["position"] = section.trace
                        map["novel_id"] = item1.novel_id
                        DataReporterV2Manager.getInstance().report("CLICK", map)
                        fragment.eventTracker.reportClick(item1.novel_id, section)
                    }
                }
            }
            14 -> {
                val holder7 = target as TagHolder
                val item3 = payload as BookstoreV2Bean.BookstoreV2DTO
                val wrapper = holder7.adapter.itemClickCallback
                if (wrapper != null) {
                    val binder = wrapper.owner as TagSectionBinder
                    val section = wrapper.extra as BookstoreV2Bean
                    val discoverListener = binder.host.discoverListener
                    if (discoverListener != null) {
                        val context = discoverListener.fragment.hostContext
                        // The tag id goes into the intent as a String extra.
                        val tagId = "" + item3.id
                        val name = item3.name
                        val trace = section.trace
                        val intent = Intent(context, BookTagsActivity::class.java)
                        intent.putExtra("id", tagId)
                        intent.putExtra("name", name)
                        intent.putExtra("position", trace)
                        // positionId is always sent as an empty string from this path.
                        intent.putExtra("positionId", "")
                        context.startActivity(intent)
                    }
                }
            }
            15 -> {
                val holder6 = target as RecordItemHolder
                val item4 = payload as BookMostSearchedBean
                val wrapper = (holder6.owner as MostSearchedAdapter).itemClickCallback
                if (wrapper != null) {
                    val binder = wrapper.owner as MostSearchedSectionBinder
                    val section = wrapper.extra as BookstoreV2Bean
                    val discoverListener = binder.host.discoverListener
                    if (discoverListener != null) {
                        val fragment = discoverListener.fragment
                        val list = ArrayList<BookGalleryBean>()
                        // Most-searched sections build the gallery from mostSearchedBeans, not
                        // from items.
                        for (item in section.mostSearchedBeans) {
                            val galleryBean = BookGalleryBean()
                            galleryBean.setId(item.novel_id)
                            galleryBean.setCover(item.novel_cover)
                            list.add(galleryBean)
                        }
                        BookDetailsActivity.start(fragment.hostContext, item4.novel_id, list, section.trace, item4.alias_id)
                        val map = HashMap<String, String>()
                        map["position"] = section.trace
                        map["novel_id"] = item4.novel_id
                        DataReporterV2Manager.getInstance().report("CLICK", map)
                        fragment.eventTracker.reportClick(item4.novel_id, section)
                    }
                }
            }
            16 -> {
                val holder8 = target as BookListHolder
                val item5 = payload as BookstoreV2Bean.BookstoreV2DTO
                val params = holder8.adapter.itemClickCallback
                if (params != null) {
                    val discoverListener = params.binder.host.discoverListener
                    if (discoverListener != null) {
                        val section = params.section
                        val fragment = discoverListener.fragment
                        val list = ArrayList<BookGalleryBean>()
                        for (item in section.items) {
                            val galleryBean = BookGalleryBean()
                            // novel_id is converted to a String before it reaches the gallery and
                            // the details screen.
                            galleryBean.setId("" + item.novel_id)
                            galleryBean.setCover(item.novel_cover)
                            list.add(galleryBean)
                        }
                        BookDetailsActivity.start(fragment.hostContext, "" + item5.novel_id, list, section.trace, item5.alias_id)
                        val map = HashMap<String, String>()
                        map["position"] = section.trace
                        map["novel_id"] = item5.novel_id
                        DataReporterV2Manager.getInstance().report("CLICK", map)
                        fragment.eventTracker.reportClick(item5.novel_id, section)
                    }
                }
            }
            17 -> {
                val holder9 = target as SpecialBookHolder
                val item6 = payload as BookstoreV2Bean.BookstoreV2DTO
                val wrapper = holder9.adapter.itemClickCallback
                if (wrapper != null) {
                    val binder = wrapper.owner as SpecialSectionBinder
                    val section = wrapper.extra as BookstoreV2Bean
                    val discoverListener = binder.host.discoverListener
                    if (discoverListener != null) {
                        val fragment = discoverListener.fragment
                        val list = ArrayList<BookGalleryBean>()
                        for (item in section.items) {
                            val galleryBean = BookGalleryBean()
                            galleryBean.setId(item.novel_id)
                            galleryBean.setCover(item.novel_cover)
                            list.add(galleryBean)
                        }
                        // Special sections open and report with the fixed position
                        // "position_special" and ignore section.trace. The tracker still receives
                        // the section.
                        BookDetailsActivity.start(fragment.hostContext, item6.novel_id, list, "position_special", item6.alias_id)
                        val map = HashMap<String, String>()
                        map["position"] = "position_special"
                        map["novel_id"] = item6.novel_id
                        DataReporterV2Manager.getInstance().report("CLICK", map)
                        fragment.eventTracker.reportClick(item6.novel_id, section)
                    }
                }
            }
            18 -> {
                val holder10 = target as BookRowHolder
                val item7 = payload as BookstoreV2Bean.BookstoreV2DTO
                val wrapper = holder10.adapter.itemClickCallback
                if (wrapper != null) {
                    val binder = wrapper.owner as RowSectionBinder
                    val section = wrapper.extra as BookstoreV2Bean
                    val discoverListener = binder.host.discoverListener
                    if (discoverListener != null) {
                        val fragment = discoverListener.fragment
                        val list = ArrayList<BookGalleryBean>()
                        for (item in section.items) {
                            val galleryBean = BookGalleryBean()
                            galleryBean.setId(item.novel_id)
                            galleryBean.setCover(item.novel_cover)
                            list.add(galleryBean)
                        }
                        BookDetailsActivity.start(fragment.hostContext, item7.novel_id, list, section.trace, item7.alias_id)
                        val map = HashMap<String, String>()
                        map["position"] = section.trace
                        map["novel_id"] = item7.novel_id
                        DataReporterV2Manager.getInstance().report("CLICK", map)
                        fragment.eventTracker.reportClick(item7.novel_id, section)
                    }
                }
            }
            // Kinds 19 to 21 forward the task whatever its status. Only kind 22 filters by status.
            19 -> {
                val holder11 = target as TaskStatusHolder
                val bean = payload as MissionsBean.DailyBean
                val listener2 = holder11.delegate.taskClickListener
                if (listener2 != null) {
                    listener2.a(bean)
                }
            }
            20 -> {
                val holder12 = target as TaskWithCountHolder
                val bean = payload as MissionsBean.DailyBean
                val listener2 = holder12.delegate.taskClickListener
                if (listener2 != null) {
                    listener2.a(bean)
                }
            }
            21 -> {
                val holder13 = target as TaskProgressHolder
                val bean = payload as MissionsBean.DailyBean
                val listener2 = holder13.delegate.taskClickListener
                if (listener2 != null) {
                    listener2.a(bean)
                }
            }
            22 -> {
                val holder14 = target as SimpleTaskHolder
                val bean = payload as MissionsBean.DailyBean
                val binder = holder14.delegate
                // Tasks with status 1 are not clickable
                if (binder.taskClickListener != null && bean.task_status != 1) {
                    binder.taskClickListener.a(bean)
                }
            }
            23 -> {
                val holder15 = target as RecordItemHolder
                val item8 = payload as BookHotCategoryBean
                val wrapper = (holder15.owner as BookItemAdapter).listener
                if (wrapper != null) {
                    (wrapper as CategoryClickListener).onCategoryClick(item8)
                }
            }
            24 -> {
                val holder16 = target as CardSectionBinder
                val item2 = payload as BookstoreV2Bean
                val discoverListener = holder16.host.discoverListener
                if (discoverListener != null) {
                    val fragment = discoverListener.fragment
                    // Each "more" branch passes its own type code (card 5, grid 2, list 3, special
                    // 4) together with the section's trace and id.
                    BookTagsActivity.open(fragment.hostContext, fragment.getString(2131952784), item2.trace, 5, item2.id)
                }
            }
            25 -> {
                val holder17 = target as GridSectionBinder
                val item2 = payload as BookstoreV2Bean
                val discoverListener = holder17.host.discoverListener
                if (discoverListener != null) {
                    val fragment = discoverListener.fragment
                    val title = item2.title
                    // A null or empty section title falls back to a string resource.
                    val shownTitle = if (TextUtils.isEmpty(title)) fragment.getString(2131952785) else title
                    BookTagsActivity.open(fragment.hostContext, shownTitle, item2.trace, 2, item2.id)
                }
            }
            26 -> {
                val holder18 = target as ListSectionBinder
                val item2 = payload as BookstoreV2Bean
                val discoverListener = holder18.host.discoverListener
                if (discoverListener != null) {
                    val fragment = discoverListener.fragment
                    BookTagsActivity.open(fragment.hostContext, fragment.getString(2131952788), item2.trace, 3, item2.id)
                }
            }
            27 -> {
                val holder19 = target as SpecialSectionBinder
                val item2 = payload as BookstoreV2Bean
                val discoverListener = holder19.host.discoverListener
                if (discoverListener != null) {
                    val fragment = discoverListener.fragment
                    BookTagsActivity.open(fragment.hostContext, fragment.getString(2131952794), item2.trace, 4, item2.id)
                }
            }
            else -> {
                val binder = target as BannerAdapter
                // absoluteAdapterPosition is -1 when the holder is unbound. Such clicks are
                // dropped.
                val position = (payload as BaseViewHolder).absoluteAdapterPosition
                if (binder.pageClickListener != null && position != -1) {
                    // Maps the adapter position to an index into pages, using the page count. The
                    // callback receives that index, not the raw adapter position.
                    val pos = PositionUtils.getRealPosition(position, binder.pages.size)
                    val clickHandler = binder.pageClickListener
                    val callback = clickHandler.callback as PageClickCallback
                    callback.onPageClick(pos)
                }
            }
        }
    }
}
