package com.calvotia.read.ui.genres;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvotia.read.ui.activity.SearchActivity;

/**
 * One listener for two targets picked by type; target must be the class that type expects, or the
 * cast throws ClassCastException.
 */
public final class GenresClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public GenresClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 forwards to the adapter's itemListener and does nothing when it is null; any
        // other type opens SearchActivity without extras.
        switch (this.type) {
            case 0:
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.target;
                BookCategoryFunction bookCategoryFunction = categoryAdapter.getBookCategoryFunction();
                if (bookCategoryFunction != null) {
                    bookCategoryFunction.invoke();
                    return;
                }
                return;
            default:
                TabGenresFragmentV2 tabGenresFragmentV2 = (TabGenresFragmentV2) this.target;
                TabGenresFragmentV2.Companion companion = TabGenresFragmentV2.Companion;
                Context requireContext = tabGenresFragmentV2.requireContext();
                int i = SearchActivity.DEFAULT_STATE;
                requireContext.startActivity(new Intent(requireContext, SearchActivity.class));
                return;
        }
    }
}
