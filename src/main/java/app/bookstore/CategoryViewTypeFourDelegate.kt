package app.bookstore

import com.calvotia.read.model.Categories
import app.clicks.ItemBinder
import app.clicks.ItemViewHolder

/**
 * Item binder for categories whose view type is 4.
 */
class CategoryViewTypeFourDelegate: ItemBinder{
    override fun bindViewHolder(holder: ItemViewHolder, item: Any, position: Int) {
        val data = item as Categories
    }

    /**
     * Only view type 4 matches, and the type-3 binder takes only 3, so these two never claim the
     * same item.
     */
    override fun matchesItem(entity: Any): Boolean = (entity as Categories).getViewType() == 4

    override fun layoutResId(): Int = 2131558474

    override fun isFullSpan(): Boolean = false

}
