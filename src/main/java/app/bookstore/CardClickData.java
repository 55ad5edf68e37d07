package app.bookstore;

import com.calvotia.read.model.entity.BookstoreV2Bean;

/**
 * Immutable bundle of the card row delegate, the ScrollableBookSection it bound and the section
 * bean, stored on that adapter's component field.
 */
public final class CardClickData {

    public final CardRowDelegate owner;

    public final ScrollableBookSection adapter;

    public final BookstoreV2Bean bean;

    public CardClickData(CardRowDelegate owner, ScrollableBookSection adapter, BookstoreV2Bean bean) {
        this.owner = owner;
        this.adapter = adapter;
        this.bean = bean;
    }

}
