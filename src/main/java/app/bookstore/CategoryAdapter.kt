package app.bookstore

import ui.click.BaseAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.R
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate

class CategoryAdapter(
    val context: Context
) : BaseAdapter<Any>(ArrayList()) {

    /**
     * Starts as RecyclerView.NO_POSITION, which is -1.
     */
    var selectedIndex: Int = RecyclerView.NO_POSITION

    /**
     * Inflated on first access only. With a null root, the layout params of the XML root are not
     * applied.
     */
    val headerLazy: Lazy<View> = lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.view_header_network_state_players, null)
    }

    val footerLazy: Lazy<View> = lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.rv_style_empty, null)
    }


    /**
     * Registers the viewType 4 and 3 placeholders and the record delegate.
     */
    init {
        addDelegate(EmptyStyleFourBinder())
        addDelegate(EmptyStyleThreeBinder())
        addDelegate(RecordAdapterDelegate(this, 8))
    }
}
