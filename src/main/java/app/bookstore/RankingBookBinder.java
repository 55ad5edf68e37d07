/*
 * Binds every item of a RankingBookSection as a ranked row. After looking up its views, it returns
 * early for a null item. Otherwise it sets the title, a one-based rank whose badge background
 * depends on position, and the views text, and it loads the cover through Glide at the section's
 * sizes.
 */
package app.bookstore;

import android.widget.ImageView;
import android.widget.TextView;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

public final class RankingBookBinder implements ItemDelegate {

    public final RankingBookSection section;

    public RankingBookBinder(RankingBookSection section) {
        this.section = section;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.layout_ranked_book;
    }

    @Override
    public final boolean matches(Object item) {
        return true;
    }

    @Override
    public final boolean isItemClickable() {
        // This binder reports rows as clickable, although bindItem itself sets no click listener.
        return true;
    }

    @Override
    public final void bindItem(ItemHolder holder, Object Model, int position) {
        BookstoreV2Bean.BookstoreV2DTO item = (BookstoreV2Bean.BookstoreV2DTO) Model;

        TextView headerTitle = (TextView) holder.findView(R.id.headerTitle);
        TextView clearCategory = (TextView) holder.findView(R.id.clearCategory);
        ImageView allCategory = (ImageView) holder.findView(R.id.allCategory);
        TextView category = (TextView) holder.findView(R.id.category);

        TextView rankBadge = (TextView) holder.findView(R.id.rankBadge);
        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView description = (TextView) holder.findView(R.id.bookCount);
        TextView title = (TextView) holder.findView(R.id.title);

        // A null item returns before any view is set, so a recycled row keeps what an earlier bind
        // showed.
        if (item == null) return;
        // 设置书名
        title.setText(item.getTitle());
        // 设置排名
        rankBadge.setText((position + 1) + "");

        // Ranks 1 to 3 get distinct backgrounds, and every later rank shares one.
        int bgRes = position == 0 ? 2131755370
                : position == 1 ? 2131755373
                : position == 2 ? 2131755372
                : 2131755371;
        rankBadge.setBackgroundResource(bgRes);

        description.setText(item.getViews());
        // 加载封面
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(img).load(item.getCover());
        // Glide decodes at badgeSize wide by coverSize tall, that is, 90 by 120 dp in pixels.
        request.override(section.badgeSize, section.coverSize).placeholder(2131755050)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(section.imageOptions))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(img);
    }
}
