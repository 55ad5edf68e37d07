/*
 * Holder with final fields that ties a carousel section's delegate, its BookListAdapter and the
 * section bean together. BookstoreCarouselDelegate puts one on the loadingState field of each new
 * adapter.
 */
package app.bookstore;

import com.calvotia.read.model.entity.BookstoreV2Bean;

public final class CarouselClickParams {

    public final BookstoreCarouselDelegate owner;
    public final BookListAdapter adapter;
    public final BookstoreV2Bean bean;

    public CarouselClickParams(BookstoreCarouselDelegate owner, BookListAdapter adapter, BookstoreV2Bean bean) {
        this.owner = owner;
        this.adapter = adapter;
        this.bean = bean;
    }
}
