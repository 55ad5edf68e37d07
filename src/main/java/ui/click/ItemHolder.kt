package ui.click

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of a BaseAdapter item; child views are looked up once by id and kept. */
open class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <V : View> getView(id: Int): V {
        return (views.get(id) ?: itemView.findViewById<View>(id).also { views.put(id, it) }) as V
    }

    fun <V : View> findView(id: Int): V = getView(id)

    fun <V : View> findViewById(id: Int): V = getView(id)
}
