package ui.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list with one ItemDelegate per item type: an item's type is the
 * first delegate that matches it. Taps on items of clickable delegates go to itemClickListener.
 */
open class BaseAdapter<T>(@JvmField val items: List<T>) : RecyclerView.Adapter<ItemHolder>() {

    private val delegates = ArrayList<ItemDelegate>()

    @JvmField
    var itemClickListener: ItemCallback? = null

    fun getItems(): List<T> = items

    fun getItemOrNull(position: Int): T? = items.getOrNull(position)

    fun addDelegate(delegate: ItemDelegate) {
        delegates.add(delegate)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val type = delegates.indexOfFirst { it.matches(item) }
        check(type >= 0) { "No item delegate for position $position" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val delegate = delegates[viewType]
        val holder = ItemHolder(LayoutInflater.from(parent.context).inflate(delegate.layoutRes, parent, false))
        if (delegate.isItemClickable) {
            holder.itemView.setOnClickListener {
                // The position is read at click time; a holder no longer bound (-1) is ignored.
                val position = holder.bindingAdapterPosition
                if (position >= 0) itemClickListener?.onItemClick(position, items[position])
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        delegates[holder.itemViewType].bindItem(holder, items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
