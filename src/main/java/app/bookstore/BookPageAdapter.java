/*
 * List adapter that holds the text as a char array and picks a highlight color and a text color at
 * construction. It renders items through a single record delegate built with this adapter and 3.
 */
package app.bookstore;

import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate;

import java.util.ArrayList;

import com.calvotia.common.BaseApp;
import ui.click.BaseAdapter;

public final class BookPageAdapter extends BaseAdapter {

    public BookDetailsBean bookDetails;
    public final int highlightColor;
    public int textColor;
    public int selectedIndex;
    public char[] text;

    public BookPageAdapter(ArrayList items, char[] text) {
        super(items);
        // Starts at -1 until an index is assigned.
        selectedIndex = -1;
        this.text = text;
        highlightColor = BaseApp.getContext().getColor(2131099775);
        // Page background setting 3 selects a different text color from every other value, and it
        // is read only once, here.
        if (ReadConfigManager.getInstance().getPageBg() == 3) {
            textColor = BaseApp.getContext().getColor(2131099738);
        } else
            textColor = BaseApp.getContext().getColor(2131099732);
        addDelegate(new RecordAdapterDelegate(this, 3));
    }
}
