/*
 * Runs an immediate search when the search field's IME search action fires. It reveals the results
 * panel if it is hidden, passes the field's text to the child search fragment with true as the
 * second argument, and hides the keyboard.
 */
package com.calvotia.read.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TabSearchFragment owner;

    public SearchEditorActionListener(TabSearchFragment tabSearchFragment) {
        this.owner = tabSearchFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView viewEt, int actionId, KeyEvent keyEvent) {
        TabSearchFragment tabSearchFragment = this.owner;
        // 3 is the IME search action
        if (actionId != 3) {
            tabSearchFragment.getClass();
            // Other action ids return false, so the text view keeps its default handling for them.
            return false;
        } else if (tabSearchFragment.searchFragment != null) {
            if (tabSearchFragment.flContent.getVisibility() == View.GONE) {
                tabSearchFragment.flContent.setVisibility(View.VISIBLE);
            }
            tabSearchFragment.searchFragment.search(tabSearchFragment.etSearch.getText().toString(), true);
            tabSearchFragment.hideKeyboard(tabSearchFragment.etSearch);
            return true;
        } else {
            // If no search fragment exists yet, the search action is not consumed.
            return false;
        }
    }
}
