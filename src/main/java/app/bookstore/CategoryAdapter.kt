/*
 * Tab adapter over Categories. setItems replaces the whole list and refreshes it. Delegates
 * registered in init render viewType 4 and 3 placeholder rows, plus a RecordAdapterDelegate.
 * Header and footer views and both typefaces are built lazily on first access.
 */
package app.bookstore

import ui.click.BaseAdapter
import android.content.Context
import android.graphics.Typeface
import com.calvotia.read.model.Categories
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.R
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate

class CategoryAdapter(
    @JvmField val context: Context
) : BaseAdapter<Any>(ArrayList()) {

    /**
     * Starts at RecyclerView.NO_POSITION (-1), meaning no index has been set yet.
     */
    var selectedIndex: Int = RecyclerView.NO_POSITION

    /** Typefaces of the other tabs (miri) and of the selected tab (krist), each loaded once. */
    val headerLabelLazy: Lazy<Typeface> = lazy { TypefaceProvider(this, 0).invoke() as Typeface }
    val footerLabelLazy: Lazy<Typeface> = lazy { TypefaceProvider(this, 1).invoke() as Typeface }

    val headerLazy: Lazy<View> = lazy {
        // Inflated without a parent, so layout_ attributes on the layout's root view are not
        // applied.
        LayoutInflater.from(context)
            .inflate(R.layout.view_header_network_state_players, null)
    }

    val footerLazy: Lazy<View> = lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.rv_style_empty, null)
    }


    /** Replaces the tabs (placeholders included) with the given list. */
    fun setItems(list: List<Categories>) {
        (items as ArrayList<Any>).apply { clear(); addAll(list) }
        notifyDataSetChanged()
    }

    init {
        addDelegate(EmptyStyleFourBinder())
        addDelegate(EmptyStyleThreeBinder())
        addDelegate(RecordAdapterDelegate(this, 8))
    }
}
