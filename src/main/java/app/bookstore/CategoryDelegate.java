/*
 * Binds one category entry: its name, a cover image picked from the section's itemLayouts by
 * position, and a click handler on the row.
 */
package app.bookstore;

import android.widget.ImageView;
import android.widget.TextView;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

public final class CategoryDelegate implements ItemDelegate {

    public final ShelfHeaderSection section;

    public CategoryDelegate(ShelfHeaderSection section) {
        this.section = section;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_category;
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }

    @Override
    public final boolean matches(Object item) {
        return true;
    }

    @Override
    public final void bindItem(ItemHolder holder, Object item, int position) {
        BookstoreV2Bean.BookstoreV2DTO dto = (BookstoreV2Bean.BookstoreV2DTO) item;
        TextView nameView = (TextView) holder.findView(R.id.text_name);
        ImageView coverView = (ImageView) holder.findView(R.id.image_cover);
        int[] images = this.section.itemLayouts;
        coverView.setImageResource(images[position % images.length]);
        nameView.setText(dto.getName());
        holder.itemView.setOnClickListener(new ClickDispatcher(16, this, dto));
    }
}
