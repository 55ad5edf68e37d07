/*
 * Provides static helpers for bookstore lists. One checks whether any entry has style 100. The
 * other expands a list of DTOs into beans that each carry one DTO plus metadata copied from a
 * template bean.
 */
package com.calvotia.read.ui.discover;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public final class BookstoreUtils {
    public static final int DEFAULT_VALUE = 0;

    private BookstoreUtils() {
    }

    /**
     * A null list is treated as empty and returns false, and null entries are skipped. For
     * example, [null, style 9, style 100] returns true at the third entry.
     */
    public static final boolean containsFeaturedStyle(List<BookstoreV2Bean> bookstoreV2List) {
        if (bookstoreV2List == null) {
            bookstoreV2List = (List) EmptyList.INSTANCE;
        }
        // The Collection check is always true for a List, so in effect any non-empty list is
        // scanned and an empty one returns false.
        if (!(bookstoreV2List instanceof Collection) || !bookstoreV2List.isEmpty()) {
            for (BookstoreV2Bean bookstoreV2Bean : bookstoreV2List) {
                if (bookstoreV2Bean != null && bookstoreV2Bean.getStyle() == 100) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns null for a null dtoList; otherwise it returns one bean per DTO, in the same order.
     * The template bean must be non-null whenever dtoList has elements, because its getters are
     * called for each one.
     */
    public static final ArrayList<BookstoreV2Bean> buildDailyFeatureBeans(List<BookstoreV2Bean.BookstoreV2DTO> dtoList, BookstoreV2Bean bookstoreV2Bean) {
        if (dtoList == null) {
            return null;
        }
        Iterable<BookstoreV2Bean.BookstoreV2DTO> iterable = dtoList;
        ArrayList<BookstoreV2Bean> arrayList = new ArrayList<>(dtoList.size());
        for (BookstoreV2Bean.BookstoreV2DTO bookstoreV2DTO : iterable) {
            // Every new bean gets its own DTO but the same id, trace, title, cover and bucket
            // infos as the template, so all returned beans share one id.
            BookstoreV2Bean bookstoreV2Bean2 = new BookstoreV2Bean();
            bookstoreV2Bean2.setDailyFeaturedBean(bookstoreV2DTO);
            bookstoreV2Bean2.setId(bookstoreV2Bean.getId());
            bookstoreV2Bean2.setTrace(bookstoreV2Bean.getTrace());
            bookstoreV2Bean2.setTitle(bookstoreV2Bean.getTitle());
            bookstoreV2Bean2.setCover(bookstoreV2Bean.getCover());
            bookstoreV2Bean2.setBucketInfos(bookstoreV2Bean.getBucketInfos());
            // The style stays 100 when the template's style is 100; any other template style
            // becomes 9, so for example 7 maps to 9.
            bookstoreV2Bean2.setStyle(bookstoreV2Bean.getStyle() == 100 ? 100 : 9);
            arrayList.add(bookstoreV2Bean2);
        }
        return arrayList;
    }
}
