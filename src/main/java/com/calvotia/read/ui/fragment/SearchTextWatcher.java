package com.calvotia.read.ui.fragment;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
    public final TabSearchFragment owner;

    public SearchTextWatcher(TabSearchFragment tabSearchFragment) {
        this.owner = tabSearchFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        TabSearchFragment tabSearchFragment = this.owner;
        // Any pending debounced search is dropped on every change, so only text left unchanged for
        // a full second gets searched.
        if (tabSearchFragment.searchHandler.hasMessages(1002)) {
            tabSearchFragment.searchHandler.removeMessages(1002);
        }
        if (charSequence.toString().isEmpty()) {
            // Clearing the text closes the results panel only if it was visible. In that case
            // it also hides the keyboard and re-reports exposure for the sections shown again.
            if (tabSearchFragment.flContent.getVisibility() == View.VISIBLE) {
                tabSearchFragment.flContent.setVisibility(View.GONE);
                tabSearchFragment.hideKeyboard(tabSearchFragment.etSearch);
                TabSearchFragment.reportExposure();
                return;
            }
            return;
        }
        // debounce: search one second after typing stops
        Message obtain = Message.obtain();
        obtain.what = 1002;
        // The message carries the text as it was when posted, so the handler can compare it with
        // the current text.
        obtain.obj = charSequence.toString();
        tabSearchFragment.searchHandler.sendMessageDelayed(obtain, 1000L);
    }
}
