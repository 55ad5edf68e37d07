/*
 * LiveData observer that ignores the value it receives and logs a fixed error message under the
 * SearchActivity tag.
 */
package com.calvotia.read.ui.activity;

import androidx.lifecycle.Observer;

import logging.Logger2;

public final class HotRecommendFailObserver implements Observer {

    @Override
    public final void onChanged(Object obj) {
        Logger2.error("SearchActivity", "\u70ed\u95e8\u63a8\u8350\u63a5\u53e3\u8bf7\u6c42\u5931\u8d25");
    }
}
