/*
 * Item delegate that inflates item_book_hot_tag and shows each BookHotTagBean's name by setting
 * the text of the row's root view, which bindItem assumes is a TextView.
 */
package app.bookstore;

import android.widget.TextView;

import com.calvotia.read.model.entity.BookHotTagBean;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import com.calvotia.read.R;

public class BookHotTagDelegate implements ItemDelegate {
    @Override
    public boolean matches(Object data) {
        // The cast is the only check here, and the method returns true for every item. An item of
        // any other type throws ClassCastException, so this delegate belongs only in lists that
        // hold nothing but BookHotTagBean.
        BookHotTagBean bean = (BookHotTagBean) data;
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_book_hot_tag;
    }

    @Override
    public boolean isItemClickable() {
        return true;
    }

    @Override
    public void bindItem(ItemHolder ctx, Object data, int position) {
        BookHotTagBean hotTagBean = (BookHotTagBean) data;
        ((TextView) ctx.itemView).setText(hotTagBean.getName());
    }
}
