/*
 * Holds the selection index, a key array and a details bean for a book-details list, and resolves
 * two colors when it is built. It registers a single MultiTypeItemDelegate created with type 3.
 */
package app.bookstore;

import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.BookDetailsBean;
import com.calvotia.read.ui.me.bonus.records.MultiTypeItemDelegate;

import java.util.ArrayList;

import ui.click.BaseAdapter;
import com.calvotia.common.BaseApp;

public final class BookDetailsAdapter extends BaseAdapter {
    /**
     * Starts at -1, which is outside any valid list index, and stays there until something assigns
     * it.
     */
    public int selectedPosition = -1;
    public char[] keys;
    public BookDetailsBean details;
    public final int accentColor;
    public int highlightColor;

    public BookDetailsAdapter(ArrayList arrayList, char[] chArr) {
        super(arrayList);
        this.keys = chArr;
        this.accentColor = BaseApp.getContext().getColor(2131099773);
        // A page background value of 3 picks a different highlight color; any other value gets the
        // default one. Both colors are resolved through Context.getColor once, in the constructor,
        // so a later background change does not reach an adapter that already exists.
        if (ReadConfigManager.getInstance().getPageBg() == 3) {
            this.highlightColor = BaseApp.getContext().getColor(2131099738);
        } else {
            this.highlightColor = BaseApp.getContext().getColor(2131099732);
        }
        addDelegate(new MultiTypeItemDelegate(this, 3));
    }
}
