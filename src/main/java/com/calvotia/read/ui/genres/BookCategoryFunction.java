/*
 * Implements three no-argument actions for BookCategoryFragmentV2 in one class, chosen by the type
 * given at construction. Type 0 builds a CategoryAdapter over the fragment's book list. Type 1
 * builds a RefreshHelper around the binding's refresh layout. Any other type calls refreshData and
 * returns Unit.
 */
package com.calvotia.read.ui.genres;

import com.calvotia.read.databinding.FragmentBookCategoryBinding;
import com.calvotia.read.model.RefreshHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookCategoryFunction implements Function0 {

    public final int type;
    public final BookCategoryFragmentV2 fragment;

    public BookCategoryFunction(BookCategoryFragmentV2 bookCategoryFragmentV2, int type) {
        this.type = type;
        this.fragment = bookCategoryFragmentV2;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        BookCategoryFragmentV2 fragment = this.fragment;
        switch (type) {
            case 0:
                return new CategoryAdapter(fragment.getBookList());
            case 1:
                BookCategoryFragmentV2.Companion companion = BookCategoryFragmentV2.Companion;
                return new RefreshHelper(10, ((FragmentBookCategoryBinding) fragment.getBinding()).refreshLayout);
            default:
                BookCategoryFragmentV2.Companion companion2 = BookCategoryFragmentV2.Companion;
                // Every type other than 0 and 1, for example 2, ends up here.
                fragment.refreshData();
                return Unit.INSTANCE;
        }
    }
}
