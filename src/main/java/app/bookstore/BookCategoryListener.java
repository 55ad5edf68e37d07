/*
 * Callback interface that receives a selected hot category bean.
 */
package app.bookstore;

import com.calvotia.read.model.entity.BookHotCategoryBean;

public interface BookCategoryListener {

    void onCategorySelected(BookHotCategoryBean categorybean);
}
