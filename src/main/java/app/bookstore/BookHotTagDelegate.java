package app.bookstore;

import android.widget.TextView;

import com.calvotia.read.model.entity.BookHotTagBean;

import app.clicks.ItemBinder;
import app.clicks.ItemViewHolder;

public class BookHotTagDelegate implements ItemBinder {
    @Override
    public boolean matches(Object data) {
        BookHotTagBean bean = (BookHotTagBean) data;
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131558450;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public void bind(ItemViewHolder ctx, Object data, int position) {
        BookHotTagBean hotTagBean = (BookHotTagBean) data;
        ((TextView) ctx.itemView).setText(hotTagBean.getName());
    }
}
