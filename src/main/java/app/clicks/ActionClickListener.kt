package app.clicks

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.BookCardBinder
import app.bookstore.BookCategoryListener
import app.bookstore.BookListBinder
import app.bookstore.BookstoreBannerDelegate
import app.bookstore.BookstoreCarouselDelegate
import app.bookstore.BookstoreGridDelegate
import app.bookstore.BookstoreLinearDelegate
import app.bookstore.BookstoreMultiAdapter
import app.bookstore.BookstoreSearchGridDelegate
import app.bookstore.CategoryBinder
import app.bookstore.CoverTitleBinder
import app.bookstore.NestedListDelegate
import app.bookstore.ReadRecordBinder
import app.bookstore.ShelfAdapter
import app.bookstore.TaskStatusDelegate
import app.bookstore.TaskWithCountDelegate
import app.track.BookClickTracker
import com.calvotia.read.model.BookshelfBucketInfoBean
import com.calvotia.read.ui.discover.BookshelfAddHelper
import com.calvotia.read.ui.me.bonus.records.MultiTypeItemDelegate
import com.calvotia.track.TrackManager
import ui.click.BaseAdapter
import ui.click.ItemHolder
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
import com.calvotia.read.ui.reader.ReaderLauncher
import app.debug.kits.DeviceIdKit
import kotlin.jvm.internal.Ref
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
                val adapter = target as BaseAdapter<*>
                val holder = payload as ItemHolder
                if (adapter.itemClickListener != null) {
                    // adapterPosition is negative (NO_POSITION) while the holder is unbound or
                    // being removed. The check keeps a stale click from indexing items at -1.
                    val position = holder.adapterPosition
                    if (position >= 0) {
                        adapter.itemClickListener?.onItemClick(position, adapter.items[position])
                    }
                }
            }
            1 -> {
                val editText = target as EditText
                val dialog = payload as Dialog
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
                val holder2 = payload as RecyclerView.ViewHolder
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
            10 -> {
                val holder3 = target as MultiTypeItemDelegate
                val bean = payload as BookDetailsBean
                // Only a click inside the details screen, which holds the recommendations, is
                // handled.
                val activity = v?.context as? BookDetailsActivity
                if (activity != null) {
                    val books = activity.recommendList
                    val id = bean.id
                    val source = activity.entryPosition
                    val bucketId = activity.bucketInfo?.experimentId
                    val bucketName = activity.bucketInfo?.group
                    // When bucketInfo is null, all three bucket values are reported as null.
                    val inBucket = activity.bucketInfo?.isFallback
                    BookClickTracker.trackBookClick(id, source, TrackManager.getInstance().lastViewPage, bucketId, bucketName, inBucket, activity.trackingTags.filterIsInstance<BookshelfBucketInfoBean>())
                    val list = ArrayList<BookGalleryBean>()
                    // Every element of recommendList must be a BookDetailsBean. Only cover and id
                    // are copied, in list order.
                    for (i in 0 until books.size) {
                        val galleryBean = BookGalleryBean()
                        galleryBean.setCover((books[i] as BookDetailsBean).cover)
                        galleryBean.setId((books[i] as BookDetailsBean).id)
                        list.add(galleryBean)
                    }
                    BookDetailsActivity.startBookDetailsWithOrigin(
                        activity,
                        bean.id,
                        list,
                        "position_novel_detail_recommend",
                        bean.alias_id,
                        activity.originNovelId
                    )
                }
            }
            11 -> {
                val holder4 = target as ReadRecordBinder
                val bean = payload as BookReadRecordBean
                if (bean.novel != null) {
                    ReaderLauncher.openReader(
                        v!!.context,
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
                    val map = hashMapOf<String, Any>("position" to "position_bookshelf_viewed")
                    map.put("novel_id", bean.novel.id)
                    DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                }
            }
            12 -> {
                val holder5 = target as BookCardBinder
                val item1 = payload as BookstoreV2Bean.BookstoreV2DTO
                val wrapper = holder5.owner.loadingState
                if (wrapper != null) {
                    val binder = wrapper.owner as NestedListDelegate
                    val section = wrapper.extra as BookstoreV2Bean
                    // The home list's click callback type is absent here, so the click is
                    // taken as handled by this section.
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
                        BookDetailsActivity.startBookDetails(v!!.context, item1.id, list, section.trace, item1.alias_id)
                        val map = HashMap<String, Any>()
                        map["position"] = section.trace
                        map["novel_id"] = item1.id
                        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                        // Two separate reports follow navigation: the generic CLICK event and the
                        // section's click tracking.
                        BookshelfAddHelper.addToBookshelf(item1.id, section)
                }
            }
            13 -> {
                val holder6 = target as CoverTitleBinder
                val item1 = payload as BookstoreV2Bean.BookstoreV2DTO
                val wrapper = holder6.owner.loadingState
                if (wrapper != null) {
                    val binder = wrapper.owner as BookstoreGridDelegate
                    val section = wrapper.extra as BookstoreV2Bean
                    val discoverListener = binder.owner.sharedState
                    if (discoverListener != null) {
                        val list = ArrayList<BookGalleryBean>()
                        for (item in section.items) {
                            val galleryBean = BookGalleryBean()
                            galleryBean.setId(item.novel_id)
                            galleryBean.setCover(item.novel_cover)
                            list.add(galleryBean)
                        }
                        BookDetailsActivity.startBookDetails(v!!.context, item1.novel_id, list, section.trace, item1.alias_id)
                        val map = HashMap<String, Any>()
                        map["position"] = section.trace
                        map["novel_id"] = item1.novel_id
                        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                        BookshelfAddHelper.addToBookshelf(item1.novel_id, section)
                    }
                }
            }
            14 -> {
                val holder7 = target as CategoryBinder
                val item3 = payload as BookstoreV2Bean.BookstoreV2DTO
                val wrapper = holder7.owner.loadingState
                if (wrapper != null) {
                    val binder = wrapper.owner as BookstoreLinearDelegate
                    val section = wrapper.extra as BookstoreV2Bean
                    val discoverListener = binder.owner.sharedState
                    if (discoverListener != null) {
                        val context = v!!.context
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
                val holder6 = target as MultiTypeItemDelegate
                val item4 = payload as BookMostSearchedBean
                val wrapper = (holder6.config as ShelfAdapter).loadingState
                if (wrapper != null) {
                    val binder = wrapper.owner as BookstoreSearchGridDelegate
                    val section = wrapper.extra as BookstoreV2Bean
                    val discoverListener = binder.owner.sharedState
                    if (discoverListener != null) {
                        val list = ArrayList<BookGalleryBean>()
                        // Most-searched sections build the gallery from mostSearchedBeans, not
                        // from items.
                        for (item in section.mostSearchedBeans) {
                            val galleryBean = BookGalleryBean()
                            galleryBean.setId(item.novel_id)
                            galleryBean.setCover(item.novel_cover)
                            list.add(galleryBean)
                        }
                        BookDetailsActivity.startBookDetails(v!!.context, item4.novel_id, list, section.trace, item4.alias_id)
                        val map = HashMap<String, Any>()
                        map["position"] = section.trace
                        map["novel_id"] = item4.novel_id
                        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                        BookshelfAddHelper.addToBookshelf(item4.novel_id, section)
                    }
                }
            }
            16 -> {
                val holder8 = target as BookListBinder
                val item5 = payload as BookstoreV2Bean.BookstoreV2DTO
                val params = holder8.owner.carouselClickParams
                if (params != null) {
                    val discoverListener = params.owner.owner.sharedState
                    if (discoverListener != null) {
                        val section = params.bean
                        val list = ArrayList<BookGalleryBean>()
                        for (item in section.items) {
                            val galleryBean = BookGalleryBean()
                            // novel_id is converted to a String before it reaches the gallery and
                            // the details screen.
                            galleryBean.setId("" + item.novel_id)
                            galleryBean.setCover(item.novel_cover)
                            list.add(galleryBean)
                        }
                        BookDetailsActivity.startBookDetails(v!!.context, "" + item5.novel_id, list, section.trace, item5.alias_id)
                        val map = HashMap<String, Any>()
                        map["position"] = section.trace
                        map["novel_id"] = item5.novel_id
                        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                        BookshelfAddHelper.addToBookshelf(item5.novel_id, section)
                    }
                }
            }
            // Kinds 19 and 20 forward the task whatever its status.
            19 -> {
                val holder11 = target as TaskStatusDelegate
                val bean = payload as MissionsBean.DailyBean
                val listener2 = holder11.adapter.claimHandler
                if (listener2 != null) {
                    listener2.a(bean)
                }
            }
            20 -> {
                val holder12 = target as TaskWithCountDelegate
                val bean = payload as MissionsBean.DailyBean
                val listener2 = holder12.adapter.claimHandler
                if (listener2 != null) {
                    listener2.a(bean)
                }
            }
            23 -> {
                val holder15 = target as MultiTypeItemDelegate
                val item8 = payload as BookHotCategoryBean
                val wrapper = (holder15.config as BookstoreMultiAdapter).payload
                if (wrapper != null) {
                    (wrapper as BookCategoryListener).onCategorySelected(item8)
                }
            }
            24 -> {
                val holder16 = target as NestedListDelegate
                val item2 = payload as BookstoreV2Bean
                // Each "more" branch passes the section's title, trace and id.
                BookTagsActivity.start(v!!.context, "", v!!.context.getString(2131952784), item2.trace, item2.id, false)
            }
            25 -> {
                val holder17 = target as BookstoreGridDelegate
                val item2 = payload as BookstoreV2Bean
                val discoverListener = holder17.owner.sharedState
                if (discoverListener != null) {
                    val title = item2.title
                    // A null or empty section title falls back to a string resource.
                    val shownTitle = if (TextUtils.isEmpty(title)) v!!.context.getString(2131952785) else title
                    BookTagsActivity.start(v!!.context, "", shownTitle, item2.trace, item2.id, false)
                }
            }
            26 -> {
                val holder18 = target as BookstoreCarouselDelegate
                val item2 = payload as BookstoreV2Bean
                val discoverListener = holder18.owner.sharedState
                if (discoverListener != null) {
                    BookTagsActivity.start(v!!.context, "", v!!.context.getString(2131952788), item2.trace, item2.id, false)
                }
            }
            27 -> {
                val holder19 = target as BookstoreBannerDelegate
                val item2 = payload as BookstoreV2Bean
                val discoverListener = holder19.owner.sharedState
                if (discoverListener != null) {
                    BookTagsActivity.start(v!!.context, "", v!!.context.getString(2131952794), item2.trace, item2.id, false)
                }
            }
        }
    }
}
