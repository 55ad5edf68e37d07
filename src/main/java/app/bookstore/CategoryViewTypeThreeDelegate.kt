package app.bookstore

import com.calvotia.read.model.Categories
import app.clicks.ItemBinder
import app.clicks.ItemViewHolder

/**
 * Item binder for categories whose view type is 3.
 */
class CategoryViewTypeThreeDelegate : ItemBinder{
    override fun bindViewHolder(holder: ItemViewHolder, item: Any, position: Int) {
        val data = item as Categories
    }

    /**
     * The cast is unconditional, so every item offered to this binder must be a Categories or this
     * throws.
     */
    override fun matchesItem(entity: Any): Boolean = (entity as Categories).getViewType() == 3

    override fun layoutResId(): Int = 2131558475

    override fun isFullSpan(): Boolean = false

}
