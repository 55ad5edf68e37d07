package app.bookstore;

import android.view.View;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import app.ui.tabs.BookstoreItemClickHandler;
import ui.click.ItemDelegate;

/**
 * Click listener for one book in a daily-featured section, holding the book, its section bean and
 * its position, and passing them to the host fragment's shared click handler.
 */
public final class BookClickListener implements View.OnClickListener {

    public final ItemDelegate delegate;

    public final BookstoreV2Bean.BookstoreV2DTO dto;

    public final BookstoreV2Bean bean;

    public final int position;

    public final int kind;

    public BookClickListener(ItemDelegate delegate, BookstoreV2Bean.BookstoreV2DTO dto,
                             BookstoreV2Bean bean, int position, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.dto = dto;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // kind tells which delegate type created this listener
        switch (kind) {
            // Kind 0 needs a DailyFeaturedBinder. Any other value needs a DailyFeaturedDelegate,
            // or the cast throws ClassCastException.
            case 0:
                BookstoreItemClickHandler handler = ((DailyFeaturedBinder) delegate).getListener().fragment.sharedState;
                // A null handler drops the click; otherwise the book, bean and position go through
                // unchanged.
                if (handler != null) handler.onItemClick(dto, bean, position);
                break;
            default:
                BookstoreItemClickHandler handler2 = ((DailyFeaturedDelegate) delegate).fragment.sharedState;
                if (handler2 != null) handler2.onItemClick(dto, bean, position);
                break;
        }
    }

}
