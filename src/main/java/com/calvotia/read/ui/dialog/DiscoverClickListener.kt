/*
 * Handles clicks for several kinds of views through one listener that branches on an integer kind:
 * a rating-star tap, a coin pack product pick, adding or removing a book from the collection, or
 * opening book details with a cover gallery. The first constructor takes kind from the caller,
 * while the RateDialog constructor always sets kind to 0. target and data are stored untyped and
 * cast in onClick to the types that kind expects, so passing objects that don't match kind fails
 * with a ClassCastException only when the view is clicked.
 */
package com.calvotia.read.ui.dialog

import adapter.BaseBinder
import android.view.View
import android.widget.ImageView
import app.bookstore.BookListBinder
import app.bookstore.FeaturedBookDelegate
import com.calvotia.common.view.DestroyableContext
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.BookGalleryBean
import com.calvotia.read.model.entity.BookstoreV2Bean
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.sub.coin.CoinPackProductBinder
import network.RequestUtil
import app.presenter.BookCollectionAddCallback
import app.presenter.BookCollectionCallback
import java.io.Serializable

class DiscoverClickListener : View.OnClickListener {
    /**
     * Values 0, 1 and 2 pick their own branches, and any other value, including negatives, runs
     * the featured-book branch.
     */
    val kind: Int

    constructor(owner: BaseBinder, data: Serializable?, index: Int, kind: Int) {
        this.kind = kind
        target = owner
        this.data = data
        this.index = index
    }


    /**
     * Here data is the list of star ImageViews, and index is passed unchanged to
     * RateDialog.onStarClick.
     */
    constructor(owner: RateDialog, index: Int, starList: MutableList<ImageView>) {
        kind = 0
        this.index = index
        target = owner
        data = starList
    }

    /**
     * Set once in a constructor and cast in onClick, so it must be of the type the chosen kind
     * expects.
     */
    val target: Any
    val data: Any?
    val index: Int
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = target as RateDialog
                // Unchecked cast: the element type is not verified at runtime.
                val starList = data as MutableList<ImageView>
                RateDialog.onStarClick(dialog, index, starList, v)
            }

            1 -> {
                val owner = target as CoinPackProductBinder
                val product = data as SubscriptionInfoBean.ProductBean
                owner.viewModel.selectProduct(index, product)
            }

            2 -> {
                val holder = target as BookListBinder.BookListViewHolder
                val dto = data as BookstoreV2Bean.BookstoreV2DTO?
                val params = holder.owner.params
                // If the binder has no params or the host has no callback, the click does nothing
                // at all.
                if (params != null) {
                    val callback = params.owner.host.callback
                    if (callback != null) {
                        val adapter = params.adapter
                        val fragment = callback.fragment
                        // These three fields are overwritten on every click, even when dto is null
                        // and no request is sent.
                        fragment.innerAdapter = adapter
                        fragment.featuredDto = dto
                        fragment.changedPosition = index
                        if (dto != null) {
                            val context = fragment.mContext
                            // The loading indicator appears only when the fragment's context
                            // implements DestroyableContext, and the request is sent either way.
                            if (context != null && context is DestroyableContext) {
                                context.showLoading()
                            }
                            // The current collected flag picks the request: a collected book is
                            // cancelled by its id as a string, and any other book is added with a
                            // JSON-style body.
                            if (fragment.featuredDto!!.isIs_collected) {
                                val presenter = fragment.collectionPresenter
                                val novelId = "" + fragment.featuredDto!!.novel_id
                                val model = presenter.model
                                val cancelCallback = BookCollectionCallback(presenter, novelId)
                                RequestUtil.subscribe(model.api().cancelCollect(novelId), cancelCallback)
                            } else {
                                val map = HashMap<String, Any?>()
                                map["novel_id"] = fragment.featuredDto!!.novel_id
                                val presenter = fragment.collectionPresenter
                                val model = presenter.model
                                val addCallback = BookCollectionAddCallback(presenter, map)
                                RequestUtil.subscribe(model.api().addCollect(RequestUtil.createBody(map)), addCallback)
                            }
                        }
                    }
                }
            }

            else -> {
                val delegate = target as FeaturedBookDelegate
                val bean = data as BookstoreV2Bean
                val callback = delegate.host.callback
                if (callback != null) {
                    val dailyFeatured = bean.dailyFeaturedBean
                    val list = ArrayList<BookGalleryBean>()
                    val fragment = callback.fragment
                    // Used when no section id matches the clicked bean; if this default is null as
                    // well, the click is ignored.
                    var section = fragment.defaultSection()
                    val feedList = fragment.feedList
                    // find the section holding the clicked bean; not found counts as the last one
                    var isLastSection = true
                    for (candidate in fragment.sectionList) {
                        // An exception here, such as bean.id being null under !!, skips that
                        // candidate instead of failing the click.
                        try {
                            if (bean.id!! != candidate.id) {
                                continue
                            }
                            // indexOf returns the first match, so with duplicate entries the
                            // last-section check uses the earliest position.
                            isLastSection = fragment.sectionList.indexOf(candidate) == fragment.sectionList.size - 1
                            section = candidate
                        } catch (e: Exception) {
                            continue
                        }
                        break
                    }
                    if (section == null) {
                        return
                    }
                    if (isLastSection) {
                        // gallery from the block of ten feed entries containing the clicked position
                        val start = fragment.feedStartIndex
                        // Rounds down to a multiple of ten counted from start, e.g. start 3 and
                        // index 27 give (24 / 10) * 10 + 3 = 23, covering positions 23 to 32;
                        // integer division truncates toward zero, so any index from 0 up to start
                        // + 9 gives first = start.
                        val first = (index - start) / 10 * 10 + start
                        for (position in first until first + 10) {
                            if (position < feedList.size) {
                                val item = feedList[position]
                                // Only style 9 entries that carry a daily featured bean go into
                                // the gallery, so it can hold fewer than ten covers.
                                if (item.style == 9) {
                                    val featured = item.dailyFeaturedBean
                                    if (featured != null) {
                                        val gallery = BookGalleryBean()
                                        gallery.id = featured.id
                                        gallery.cover = featured.cover
                                        list.add(gallery)
                                    }
                                }
                            }
                        }
                    } else {
                        // gallery from up to ten section items starting five before the clicked one
                        val items = section.items
                        if (items != null && items.isNotEmpty()) {
                            // An index of 12 gives first 7 and positions 7 to 16; if the bean
                            // isn't in the list, indexOf returns -1 and first becomes 0.
                            val first = Math.max(items.indexOf(bean.dailyFeaturedBean) - 5, 0)
                            for (position in first until first + 10) {
                                if (position < items.size) {
                                    val item = items[position]
                                    if (item != null) {
                                        val gallery = BookGalleryBean()
                                        gallery.id = item.id
                                        gallery.cover = item.cover
                                        list.add(gallery)
                                    }
                                }
                            }
                        }
                    }
                    // The details screen opens even if the gallery list is empty.
                    BookDetailsActivity.start(fragment.mContext, dailyFeatured.id, list, bean.trace,
                        dailyFeatured.alias_id)
                    // The report pairs the bean's trace, sent as position, with the clicked book
                    // id.
                    val map = HashMap<String, Any?>()
                    map["position"] = bean.trace
                    map["novel_id"] = dailyFeatured.id
                    DataReporterV2Manager.getInstance().report("CLICK", map)
                    // Click tracking runs after the details screen has been started, and it also
                    // receives the whole clicked bean.
                    fragment.eventTracker.trackClick(dailyFeatured.id, bean)
                }
            }
        }
    }
}
