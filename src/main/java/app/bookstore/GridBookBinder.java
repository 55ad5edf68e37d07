/*
 * Binds every item of a GridBookSection as a ranked grid cell. The container and the card take the
 * section's cover size, and Glide loads the cover at exactly that size, with a placeholder and the
 * section's crossfade. A one-based rank badge picks one of four backgrounds by position, and the
 * title, the views text and the category tag are filled in. Taps on the container go to a
 * ClickDispatcher built with this binder and the item.
 */
package app.bookstore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.common.widget.BookTagView;
import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

public final class GridBookBinder implements ItemDelegate {

    public final GridBookSection section;

    public GridBookBinder(GridBookSection section) {
        this.section = section;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_book_store_grid;
    }

    @Override
    public final boolean matches(Object item) {
        return true;
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }

    @Override
    public final void bindItem(ItemHolder holder, Object Model, int position) {
        BookstoreV2Bean.BookstoreV2DTO item = (BookstoreV2Bean.BookstoreV2DTO) Model;

        View contentContainer = (ConstraintLayout) holder.findView(R.id.contentContainer);
        ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
        int coverWidth = section.coverWidth;
        layoutParams.width = coverWidth;

        View cardView = (CardView) holder.findView(R.id.cardView);
        cardView.getLayoutParams().width = coverWidth;
        // The chained assignment sets the card height and also keeps the value for Glide's
        // override below.
        int coverHeight = cardView.getLayoutParams().height = section.coverHeight;

        ImageView img = holder.findView(R.id.img);
        TextView rankBadge = holder.findView(R.id.rank_badge);

        TextView title = holder.findView(R.id.title);

        TextView bookCount = holder.findView(R.id.bookCount);
        BookTagView tagView = holder.findView(R.id.tagView);


        // 加载封面
        com.bumptech.glide.Glide.with(img).load(item.getCover()).override(coverWidth, coverHeight).placeholder(2131755050)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(section.imageOptions))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(img);
        // 设置排名
        rankBadge.setText(String.valueOf(position + 1));
        // Positions 0, 1 and 2 each get their own badge background; position 3 and every later one
        // share the fourth.
        int bgRes = position == 0 ? 2131755370
                : position == 1 ? 2131755373
                : position == 2 ? 2131755372
                : 2131755371;
        rankBadge.setBackgroundResource(bgRes);
        // 设置阅读数量
        bookCount.setText(item.getViews());

        title.setText(item.getTitle());

        tagView.setBookTag(item.getCategory());



        contentContainer.setOnClickListener(new ClickDispatcher(19, GridBookBinder.this, item));
    }


}
