/*
 * Binds every item of a ScrollableBookSection as a book card. It sets the row to a fraction of the
 * screen width and the cover to the section's fixed size. It fills in the title, the summary and a
 * read count that is shortened to thousands at 1000 and above, then loads the cover through Glide
 * with the section's crossfade. Finally it attaches click handlers to the star and to the whole
 * row, and the star icon follows the item's collected flag.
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
import com.calvotia.read.ui.dialog.DialogClickListener;
import com.calvotia.read.utils.TextFormatUtils;
import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

import java.text.DecimalFormat;

public final class BookstoreCardBinder implements ItemDelegate {

    public final ScrollableBookSection section;

    public BookstoreCardBinder(ScrollableBookSection section) {
        this.section = section;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_scrolling_book_store;
    }

    @Override
    public final boolean matches(Object item) {
        // Accepts any item, so every entry of the section is drawn with this layout and must be a
        // BookstoreV2DTO, or the cast in bindItem throws.
        return true;
    }

    @Override
    public final boolean isItemClickable() {
        return false;
    }

    @Override
    public final void bindItem(ItemHolder holder, Object model, int position) {
        BookstoreV2Bean.BookstoreV2DTO item = (BookstoreV2Bean.BookstoreV2DTO) model;

        View itemView = holder.itemView;
        TextView headerTitle = (TextView) holder.findView(R.id.headerTitle);
        TextView clearCategory = (TextView) holder.findView(R.id.clearCategory);
        ImageView allCategory = (ImageView) holder.findView(R.id.allCategory);
        TextView category = (TextView) holder.findView(R.id.category);

        View layoutTop = (ConstraintLayout) holder.findView(R.id.contentContainer);
        ViewGroup.LayoutParams layoutParams = layoutTop.getLayoutParams();
        // The row width is the screen width times the section's ratio; for example, 1080 px times
        // 0.8 gives 864 px.
        layoutParams.width = (int) (section.screenWidth * section.widthRatio);

        View cardView = (CardView) holder.findView(R.id.cardView);
        cardView.getLayoutParams().width = section.coverWidth;
        cardView.getLayoutParams().height = section.coverHeight;

        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView title = (TextView) holder.findView(R.id.title);
        TextView info = (TextView) holder.findView(R.id.info);
        TextView bookCount = (TextView) holder.findView(R.id.bookCount);
        ImageView star = (ImageView) holder.findView(R.id.star);
        // The icon is chosen on every bind, so a recycled row takes the current item's collected
        // state instead of the previous one.
        star.setImageResource(
                item.isIs_collected() ? 2131755172 : 2131755173);

        star.setTag(Integer.valueOf(position));
        // 设置书名和简介
        title.setText(item.getTitle());
        info.setText(item.getSummary());
        // 设置阅读数量
        StringBuilder countText = new StringBuilder();
        int readNum = item.getRead_num();
        // Float division keeps the fraction, so 1500 reads become 1.5, while 999 reads become
        // 0.999 and stay below the threshold.
        float thousands = readNum / 1000.0F;
        String formattedCount;
        // Counts under 1000, such as 500, take this branch and show the plain number.
        if (thousands < 1.0F) {
            DecimalFormat decimalFormat = TextFormatUtils.decimalFormat;
            formattedCount = readNum + "";
        } else {
            // A count of 1000 or more is shown in thousands through the shared TextFormatUtils
            // pattern with a K suffix, so 1500 becomes the formatted 1.5 plus K.
            formattedCount = TextFormatUtils.decimalFormat.format(thousands) + "K";
        }
        // The count is followed by a space and the localized unit string from resources.
        bookCount.setText(countText.append(formattedCount).append(" ")
                .append(bookCount.getContext().getString(R.string.books_unit)).toString());

        // 加载封面
        com.bumptech.glide.Glide.with(img).load(item.getCover())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(section.imageOptions))
                .into(img);

        // The star and the row get separate listeners, each built from this binder and the bound
        // item; the star's listener also receives the position.
        star.setOnClickListener(new DialogClickListener(BookstoreCardBinder.this, item, position, 2));

        itemView.setOnClickListener(
                new ClickDispatcher(18, BookstoreCardBinder.this, item));
    }
}
