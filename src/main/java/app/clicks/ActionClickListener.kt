/*
 * Routes each click to one of several behaviours chosen by kind, with target and payload carrying
 * the objects that behaviour needs. The creator must pair each kind with matching target and
 * payload types, since every branch casts them unchecked and a mismatch throws ClassCastException
 * on click. The branches cover adapter item clicks, a custom device id typed into a dialog,
 * debounced actions, Play subscription management, opening a recommended book with tracking,
 * resuming a read record with an event report, and selecting a hot category. A kind with no branch
 * does nothing.
 */
package app.clicks

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.BookCategoryListener
import app.bookstore.BookstoreMultiAdapter
import app.bookstore.ReadRecordBinder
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
 * The meaning of target and payload depends on kind; for kind 2, target must be a LongRef shared
 * across clicks so the debounce time persists.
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
                    // adapterPosition is negative when the holder is no longer bound, so such
                    // clicks are dropped rather than indexing items with -1.
                    val position = holder.adapterPosition
                    if (position >= 0) {
                        adapter.itemClickListener?.onItemClick(position, adapter.items[position])
                    }
                }
            }
            1 -> {
                val editText = target as EditText
                val dialog = payload as Dialog
                // The predicate trims every character up to space, so control characters go too: "
                // abc\n" becomes "abc".
                DeviceIdKit.customId = editText.text.toString().trim { it <= ' ' }
                dialog.dismiss()
            }
            2 -> {
                // Ignores clicks that follow the previous one within 800 ms
                val lastTime = target as Ref.LongRef
                val action = payload as (View) -> Unit
                val currentTime = SystemClock.elapsedRealtime()
                // Example: clicks at 10000 ms, 10500 ms and 10850 ms run, skip, run. A skipped
                // click leaves the stored time unchanged, so 10850 - 10000 = 850 passes. The
                // stored time starts at zero, so the first click passes once the clock reads at
                // least 800 ms.
                if (currentTime - lastTime.element >= 800L) {
                    lastTime.element = currentTime
                    action.invoke(v!!)
                }
            }
            3 -> {
                val vipInfo = target as UserInfoBean.VipInfo
                val holder2 = payload as RecyclerView.ViewHolder
                // Subscriptions paid through Google Play are managed in the Play Store
                if (vipInfo.payment_gateway == 2) {
                    try {
                        val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // Restricting to the Play Store package makes startActivity throw if that
                        // app is missing; the catch below only logs it. Other gateway values make
                        // the click do nothing.
                        intent.setPackage("com.android.vending")
                        // NEW_TASK lets the activity start from the item view's context even if it
                        // is not an Activity.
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
                    val inBucket = activity.bucketInfo?.isFallback
                    // Tracking is sent before navigation; the three bucket values are null when
                    // bucketInfo is null.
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
                    // The new details screen receives the gallery list, the recommend position tag
                    // and this screen's originNovelId.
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
                // Without a novel the click neither opens the reader nor reports an event.
                if (bean.novel != null) {
                    // Opens at the latest chapter id and index with the first chapter id also
                    // supplied; the time-limited flag is true exactly when timeLimitedInfoBean is
                    // set.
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
                    // The event uses the same position tag passed to the reader, plus the novel
                    // id.
                    val map = hashMapOf<String, Any>("position" to "position_bookshelf_viewed")
                    map.put("novel_id", bean.novel.id)
                    DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
                }
            }
            23 -> {
                val holder15 = target as MultiTypeItemDelegate
                val item8 = payload as BookHotCategoryBean
                // The delegate's config must be a BookstoreMultiAdapter, and its non-null payload
                // must implement BookCategoryListener; a null payload silently drops the
                // selection.
                val wrapper = (holder15.config as BookstoreMultiAdapter).payload
                if (wrapper != null) {
                    (wrapper as BookCategoryListener).onCategorySelected(item8)
                }
            }
        }
    }
}
