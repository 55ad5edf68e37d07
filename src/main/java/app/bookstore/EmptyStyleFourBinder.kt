/*
 * Placeholder delegate for Categories whose viewType is 4. It inflates rv_style_empty_four, is not
 * clickable and binds no data, so the row shows only its static layout.
 */
package app.bookstore

import ui.click.ItemDelegate
import ui.click.ItemHolder
import com.calvotia.read.R
import com.calvotia.read.model.Categories

class EmptyStyleFourBinder: ItemDelegate {
    override fun getLayoutRes(): Int = R.layout.rv_style_empty_four

    override fun matches(item: Any): Boolean {
        return (item as Categories).viewType == 4
    }

    override fun isItemClickable(): Boolean {
        return false
    }

    override fun bindItem(holder: ItemHolder, item: Any, position: Int) {
        val categoryItem = item as Categories
    }
}
