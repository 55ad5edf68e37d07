/*
 * Binds one category tile. The item's name goes into the title view, an icon is picked by position
 * from the owning CategoryIconAdapter's array, and the whole tile gets a click listener with
 * action code 14 and the item.
 */
package app.bookstore;

import android.widget.ImageView;
import android.widget.TextView;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import app.clicks.ActionClickListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

public final class CategoryBinder implements ItemDelegate {

    
    public final CategoryIconAdapter owner;
    
    @Override
    public final boolean matches(final Object item) {
        // The cast throws ClassCastException for a non-null item of another class, so every item
        // offered here must be a BookstoreV2DTO.
        final BookstoreV2Bean.BookstoreV2DTO dtoItem = (BookstoreV2Bean.BookstoreV2DTO) item;
        return true;
    }
    
    @Override
    public final void bindItem(final ItemHolder holder, final Object item, final int position) {
        final BookstoreV2Bean.BookstoreV2DTO dtoItem = (BookstoreV2Bean.BookstoreV2DTO) item;
        final TextView titleView = (TextView) holder.findView(R.id.bookstore_title);
        final ImageView iconView = (ImageView) holder.findView(R.id.bookstore_book_item_img);
        final int[] iconResIds = this.owner.iconResIds;
        // Icons cycle through the array by position modulo its length; with ten icons, position 12
        // gets index 2. An empty array would throw ArithmeticException here.
        iconView.setImageResource(iconResIds[position % iconResIds.length]);
        titleView.setText(dtoItem.getName());
        holder.itemView.setOnClickListener(new ActionClickListener(14, this, dtoItem));
    }
    
    @Override
    public final int getLayoutRes() {
        return R.layout.bookstore_category_tv_item;
    }
    
    @Override
    public final boolean isItemClickable() {
        return false;
    }
    
    public CategoryBinder(final CategoryIconAdapter categoryAdapter2) {
        this.owner = categoryAdapter2;

    }
}
