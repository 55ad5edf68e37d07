/*
 * Makes the SearchActivity's etSearch field size its text uniformly to fit, from 8 to 14 in steps
 * of 1, with unit code 2, which is TypedValue.COMPLEX_UNIT_SP.
 */
package com.calvotia.read.ui.activity;

import android.os.Build;
import android.widget.EditText;

public final class SearchEditTextAutoSizeRunnable implements Runnable {
    public final SearchActivity activity;

    public SearchEditTextAutoSizeRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditText etSearch = activity.etSearch;
        // From API 27 on, the call goes straight to the EditText and the method returns, so the
        // compat path below runs only on older devices.
        if (Build.VERSION.SDK_INT >= 27) {
            etSearch.setAutoSizeTextTypeUniformWithConfiguration(8, 14, 1, 2);
            return;
        }

        // Below API 27 sizing is set only if the field implements AutoSizeableTextView; otherwise nothing
        // changes.
        if (etSearch instanceof androidx.core.widget.AutoSizeableTextView) {
            androidx.core.widget.AutoSizeableTextView autoSizeable = (androidx.core.widget.AutoSizeableTextView) etSearch;
            autoSizeable.setAutoSizeTextTypeUniformWithConfiguration(8, 14, 1, 2);
        }

    }
}
