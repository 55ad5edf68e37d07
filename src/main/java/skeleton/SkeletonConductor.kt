package skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows placeholder rows in a list until it is released: while suspended the list holds count
 * rows of the placeholder layout; dispatch() then puts the real adapter in when released.
 */
class SkeletonConductor(
    private val list: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
    private val placeholderLayout: Int,
    private val count: Int,
) {
    var suspended = true

    /** Placeholder layout of each row where the rows differ; rows past its end use placeholderLayout. */
    var rowLayouts: IntArray? = null

    fun dispatch() {
        list.adapter = if (suspended) Placeholders() else adapter
    }

    private inner class Placeholders : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        override fun getItemViewType(position: Int): Int = rowLayouts?.getOrNull(position) ?: placeholderLayout

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

        override fun getItemCount(): Int = count
    }
}
