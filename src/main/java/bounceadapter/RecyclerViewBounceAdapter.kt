package bounceadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * The list a bounce decorator watches.
 */
class RecyclerViewBounceAdapter(val recyclerView: RecyclerView)
