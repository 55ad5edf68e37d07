/*
 * Supplies the row layout and the match rule for category items whose view type is 4, and marks
 * those rows as not clickable.
 */
package app.bookstore

import com.calvotia.read.model.Categories
import ui.click.ItemDelegate
import ui.click.ItemHolder
import com.calvotia.read.R

/**
 * Item binder for categories whose view type is 4.
 */
class CategoryViewTypeFourDelegate: ItemDelegate{
    override fun bindItem(holder: ItemHolder, item: Any, position: Int) {
        val data = item as Categories
    }

    /**
     * Casts without a type check, so an entity that is not Categories throws ClassCastException.
     */
    override fun matches(entity: Any): Boolean = (entity as Categories).getViewType() == 4

    override fun getLayoutRes(): Int = R.layout.item_category_view_type_four

    override fun isItemClickable(): Boolean = false

}
