/*
 * Backs two different lists with one adapter class: the first constructor shows history records
 * with a set of drawable backgrounds, and the second shows coin-pack subscription products bound
 * through the view model. clear and addAll edit the shared item list in place, and only addAll
 * refreshes the view.
 */
package com.calvotia.read.ui.sub.coin

import ui.click.BaseAdapter
import com.calvotia.read.R
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate

class ProductAdapter : BaseAdapter<Any> {
    /**
     * Typed Any because it holds either the drawable array or the style function, depending on
     * which constructor ran.
     */
    val styleProvider: Any

    /**
     * 历史记录
     */
    constructor(items: ArrayList<Any>) : super(items) {
        this.styleProvider = intArrayOf(R.drawable.bg_history_day,R.drawable.bg_history_month,R.drawable.bg_history_year,R.drawable.bg_history_date,R.drawable.bg_history_date,R.drawable.bg_history_date)
        addDelegate(RecordAdapterDelegate(this, 14))
    }
    /**
     * 当前币包订阅的单品
     */
    constructor(
        list: ArrayList<Any>,
        viewModel: CoinPackViewModel,
        productStyleProvider: (CoinPackSubscriptionOption) -> CoinPackProductStyle
    ) : super(list) {
        this.styleProvider = productStyleProvider
        // The same style function is kept in styleProvider and handed to the binder that draws
        // each product.
        addDelegate(CoinPackSubscriptionBinder(viewModel, productStyleProvider))
    }

    /**
     * Empties the list without notifying the view; callers follow it with addAll, which does
     * refresh, as SubscribeStateCollector does.
     */
    fun clear() = (items as MutableList<Any?>).clear()

    fun addAll(list: List<*>) {
        (items as MutableList<Any?>).addAll(list)
        notifyDataSetChanged()
    }
}
