/*
 * Sets uniform text autosizing on the search EditText, from 8 to 14 in steps of 1 with unit code
 * 2.
 */
package com.calvotia.read.ui.activity;

import android.os.Build;
import android.widget.EditText;

import androidx.core.widget.AutoSizeableTextView;

public final class SearchAutoSizeRunnable implements Runnable {
    public final SearchActivity activity;

    public SearchAutoSizeRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditText editText = activity.etSearch;
        // From API 27 the platform TextView method is called; before that only an
        // AutoSizeableTextView can take it, and other views stay unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            editText.setAutoSizeTextTypeUniformWithConfiguration(8, 14, 1, 2);
        } else if (editText instanceof AutoSizeableTextView) {
            ((AutoSizeableTextView) editText).setAutoSizeTextTypeUniformWithConfiguration(8, 14, 1, 2);
        }

    }
}
