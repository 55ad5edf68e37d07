/*
 * Binds hot tag items into a TextView that is the row's root view and shows the tag name. The row
 * is clickable.
 */
package app.bookstore;

import android.widget.TextView;

import com.calvotia.read.model.entity.BookHotTagBean;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import com.calvotia.read.R;

public class TagDelegate implements ItemDelegate {

    @Override
    public final void bindItem(ItemHolder itemholder, Object obj, int i) {
        BookHotTagBean tagbean = (BookHotTagBean)obj;
        // The layout's root must be a TextView, or this cast throws ClassCastException.
        TextView textview = (TextView)itemholder.itemView;
        textview.setText(tagbean.getName());
    }

    @Override
    public final boolean matches(Object obj) {
        // Every item matches, so this delegate takes all rows of its adapter. The cast still
        // throws ClassCastException for an item that is not a BookHotTagBean.
        BookHotTagBean tagbean = (BookHotTagBean)obj;
        return true;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.adapter_book_detail_tag;
    }

    @Override
    public final boolean isItemClickable() {
        return true;
    }
}
