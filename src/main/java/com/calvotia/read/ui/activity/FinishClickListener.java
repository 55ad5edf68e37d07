/*
 * Closes one of five screens on click; the action code given at construction decides which
 * activity class the stored Activity is cast to before finish() is called.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import android.app.Activity;

import com.calvotia.common.view.BaseActivity;
import com.calvotia.common.view.BaseActivityV2;

public final class FinishClickListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;

    public FinishClickListener(Activity rootActivity, int i) {
        this.action = i;
        this.activity = rootActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Activity rootActivity = this.activity;
        // Codes: 0 is BookChapterListActivity, 1 BookTagsActivity, 2 ProfileActivity, 3
        // SignRecordActivity, and any other code WebViewActivity. For example,
        // WebViewActivity.initView passes 4, which takes the default branch.
        switch (i) {
            case 0:
                // A code paired with the wrong activity throws ClassCastException here, before
                // finish() runs.
                BaseActivity chapterListActivity = (BookChapterListActivity) rootActivity;
                int i2 = BookChapterListActivity.DEFAULT_FLAG;
                chapterListActivity.finish();
                return;
            case 1:
                BaseActivityV2 bookTagsActivity = (BookTagsActivity) rootActivity;
                BookTagsActivity.Companion companion = BookTagsActivity.Companion;
                bookTagsActivity.finish();
                return;
            case 2:
                BaseActivity profileActivity = (ProfileActivity) rootActivity;
                profileActivity.finish();
                return;
            case 3:
                ((SignRecordActivity) rootActivity).finish();
                return;
            default:
                BaseActivity webViewActivity = (WebViewActivity) rootActivity;
                int i5 = WebViewActivity.DEFAULT_FLAGS;
                webViewActivity.finish();
                return;
        }
    }
}
