/*
 * Keeps the payment-method rows and the chosen method for the store's third-party pay list, with
 * one PayMethodItemDelegate registered per row kind. Delegates read darkMode and selectedMethod
 * from here on each bind.
 */
package com.calvotia.read.ui.store.third

import ui.click.BaseAdapter
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.PayMethodAdapterItem

class PayMethodAdapter(
    private val list: ArrayList<PayMethodAdapterItem<PayMethod>>,
    val darkMode: Boolean,
    val onMethodSelected: (PayMethod) -> Unit,
    val onCloseAction: () -> Unit,
) : BaseAdapter<PayMethodAdapterItem<PayMethod>>(list) {
    var selectedMethod: PayMethod? = null

    init {
        addDelegate(PayMethodItemDelegate(this, 2))
        addDelegate(PayMethodItemDelegate(this, 1))
        addDelegate(PayMethodItemDelegate(this, 0))
        addDelegate(PayMethodItemDelegate(this, 3))
    }

    /**
     * Stores the choice and rebinds every row, so each row's selection icon is recomputed against
     * the new value.
     */
    fun selectMethod(method: PayMethod?) {
        selectedMethod = method
        notifyDataSetChanged()
    }

    /**
     * Replaces the rows shown.
     */
    fun setItems(items: List<PayMethodAdapterItem<PayMethod>>) {
        // Refills the same list instance given to the constructor rather than swapping in a new
        // one.
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }
}
