/*
 * Binds style-6 bookstore sections as a header plus a nested three-column book grid. bindItem tags
 * the card with the bean's trace and styles it through the host adapter. It then reuses or creates
 * the nested ThreeColumnBookAdapter and keeps that adapter's exposure context matched to the bean.
 * Each bound nested adapter gets the host's visible2 flag and is appended to host.nestedAdapters.
 * Header clicks are dispatched with the host and the bean.
 */
package app.bookstore

import app.dispatch.CallbackDispatcher
import ui.click.ClickDispatcher
import ui.click.ItemDelegate
import ui.click.ItemHolder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.R
import com.calvotia.read.model.entity.BookstoreV2Bean

class BookstoreGridBinder(val host: BookstoreBannerAdapter) : ItemDelegate {

    override fun getLayoutRes(): Int = R.layout.item_bookstore_grid

    override fun isItemClickable(): Boolean = false

    override fun matches(item: Any): Boolean {
        // Every item that reaches matches is assumed to be a BookstoreV2Bean; any other type
        // throws ClassCastException.
        val bean = item as BookstoreV2Bean
        return bean.style == 6
    }

    override fun bindItem(holder: ItemHolder, item: Any, position: Int) {
        val bean = item as BookstoreV2Bean
        holder.itemView.tag = bean.trace
        BookstoreBannerAdapter.applyCardStyle(host, holder.itemView)
        val header = BookstoreBannerAdapter.bindSectionHeader(holder, bean)

        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        // The grid is itself an item of an outer list, so nested scrolling is turned off. The
        // layout manager is set only once because a recycled holder keeps it.
        recyclerView.isNestedScrollingEnabled = false
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        }

        val exposureContext = BookstoreBannerAdapter.createExposureContext(host, bean)
        val adapter = recyclerView.adapter as? ThreeColumnBookAdapter
        val nestedAdapter = if (adapter == null) {
            val newAdapter = ThreeColumnBookAdapter(
                bean.items,
                host.lifecycleOwner,
                host.forceShow
            )
            // A fresh adapter takes the new context only when it differs. Its tracker records are
            // then cleared and evaluation reset, so exposures are judged against this context.
            if (exposureContext != newAdapter.exposureContext) {
                newAdapter.exposureContext = exposureContext
                newAdapter.exposureTracker?.let { tracker ->
                    tracker.exposureState.exposureRecords.clear()
                    tracker.resetEvaluation()
                }
                newAdapter.notifyDataSetChanged()
            }
            recyclerView.adapter = newAdapter
            newAdapter
        } else {
            bean.items.also { items ->
                if (exposureContext != adapter.exposureContext) {
                    adapter.exposureContext = exposureContext
                    adapter.exposureTracker?.let { tracker ->
                        tracker.exposureState.exposureRecords.clear()
                        tracker.resetEvaluation()
                    }
                }
                adapter.setData(items)
            }
            adapter
        }

        nestedAdapter.setVisible(host.visible2)
        host.nestedAdapters += nestedAdapter

        nestedAdapter.callback = CallbackDispatcher(26, this, bean)

        header.setOnClickListener(ClickDispatcher(25, host, bean))
    }
}
