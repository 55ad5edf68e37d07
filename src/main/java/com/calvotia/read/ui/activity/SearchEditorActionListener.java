/*
 * Handles the keyboard search action on the search screen. It shows the results container if it is
 * hidden, runs the trimmed query through the search fragment, hides the keyboard and reports a
 * search event. Other editor actions, and searches made while the fragment is null, return false,
 * leaving the action to the default handling.
 */
package com.calvotia.read.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.track.SearchEvent;

import com.calvotia.read.ui.fragment.search.SearchFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (activity.searchFragment != null) {
                // Exposure state is reset and the pre-draw listener removed only when the
                // container goes from gone to visible, not on repeat searches.
                if (activity.flContent.getVisibility() == View.GONE) {
                    activity.flContent.setVisibility(View.VISIBLE);
                    activity.resetExposureState("");
                    activity.removePreDrawListener();
                }
                // search the content
                String keyword = activity.etSearch.getText().toString().trim();
                SearchFragment fragment = activity.searchFragment;
                fragment.search(keyword, true);
                activity.hideKeyboard(activity.etSearch);
                // report tracks
                SearchEvent searchEvent = new SearchEvent();
                searchEvent.searchText = keyword;
                searchEvent.track();
                // Returning true consumes the action, so the editor does not handle it further.
                return true;
            }
            return false;
        }
        int defaultState = SearchActivity.DEFAULT_STATE;
        return false;
    }
}
