/*
 * Watches the search field and resets the screen when the text becomes empty while the results
 * panel flContent is visible. The reset hides the panel and keyboard, sends the search and
 * hot-list exposure reports, and posts a SearchQueryPostRunnable so a second hot-list report
 * follows on the next frame.
 */
package com.calvotia.read.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String text = charSequence.toString();
        // Any non-empty text returns without doing anything; only a fully cleared field triggers
        // the reset.
        if (text.isEmpty()) {
            SearchActivity searchActivity = activity;
            // Acting only while flContent is visible means that clearing an already hidden panel
            // reports nothing again.
            if (searchActivity.flContent.getVisibility() != View.VISIBLE) {
                return;
            }

            searchActivity.flContent.setVisibility(View.GONE);
            searchActivity.hideKeyboard(searchActivity.etSearch);
            SearchActivity.reportSearchExposure();
            searchActivity.reportHotExposure("\u641c\u7d22\u8bcd\u6e05\u7a7a");
            // Removed before posting so a listener left from an earlier clear cannot fire
            // alongside the new one.
            searchActivity.removePreDrawListener();
            // The same fixed label is reported now and again through the posted runnable, which
            // appends its suffix on the next frame.
            searchActivity.rvHotList.post(new SearchQueryPostRunnable(searchActivity, "\u641c\u7d22\u8bcd\u6e05\u7a7a"));

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
