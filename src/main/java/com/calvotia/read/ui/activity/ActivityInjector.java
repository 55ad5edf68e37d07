/*
 * Runs the one-time injection step for Hilt-based activity bases when each activity reports that a
 * context is available. BaseActivityWebViewActivity, BaseBookChapterListActivity,
 * BaseBookDetailsActivity, BaseBookTagsActivity, BaseEditBookshelfActivity and BaseSearchActivity
 * register it from their constructors with codes 0 to 5; any other code is treated as a
 * HiltBaseActivity. Each branch checks and sets the base's injected flag, then asks the base for
 * its generated component, which the base builds lazily. That flag is the state shared with each
 * base, and it limits the step to one run per activity instance.
 */
package com.calvotia.read.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.activity.ComponentActivity;

public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Picks the switch branch, and so the class that target is cast to. A code that doesn't match
     * target's class makes the cast throw ClassCastException.
     */
    public final int action;
    public final ComponentActivity target;

    public ActivityInjector(ComponentActivity rootActivity, int i) {
        this.action = i;
        this.target = rootActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        // Example: BaseSearchActivity passes 5, so case 5 casts target to BaseSearchActivity and
        // then to SearchActivity.
        switch (this.action) {
            case 0:
                BaseActivityWebViewActivity baseActivityWebViewActivity = (BaseActivityWebViewActivity) this.target;
                // The flag is set before the component is fetched, so a second callback on the
                // same instance goes straight to return.
                if (!baseActivityWebViewActivity.injected) {
                    baseActivityWebViewActivity.injected = true;
                    ActivityWebViewComponent webViewComponent = (ActivityWebViewComponent) baseActivityWebViewActivity.generatedComponent();
                    // getClass() throws NullPointerException if the component came back null, and
                    // it is the only call made on the component.
                    webViewComponent.getClass();
                }
                return;
            case 1:
                BaseBookChapterListActivity baseBookChapterListActivity = (BaseBookChapterListActivity) this.target;
                if (!baseBookChapterListActivity.injected) {
                    baseBookChapterListActivity.injected = true;
                    ActivityMarker2 chapterListComponent = (ActivityMarker2) baseBookChapterListActivity.generatedComponent();
                    // This cast requires target to be the concrete BookChapterListActivity, not
                    // just the base class; the branches below follow the same pattern with their
                    // own classes.
                    BookChapterListActivity bookChapterListActivity = (BookChapterListActivity) baseBookChapterListActivity;
                    chapterListComponent.getClass();
                }
                return;
            case 2:
                BaseBookDetailsActivity baseBookDetailsActivity = (BaseBookDetailsActivity) this.target;
                if (!baseBookDetailsActivity.injected) {
                    baseBookDetailsActivity.injected = true;
                    BookDetailsComponent bookDetailsComponent = (BookDetailsComponent) baseBookDetailsActivity.generatedComponent();
                    BookDetailsActivity bookDetailsActivity = (BookDetailsActivity) baseBookDetailsActivity;
                    bookDetailsComponent.getClass();
                }
                return;
            case 3:
                BaseBookTagsActivity baseBookTagsActivity = (BaseBookTagsActivity) this.target;
                if (!baseBookTagsActivity.injected) {
                    baseBookTagsActivity.injected = true;
                    ActivityListenerInterface bookTagsComponent = (ActivityListenerInterface) baseBookTagsActivity.generatedComponent();
                    BookTagsActivity bookTagsActivity = (BookTagsActivity) baseBookTagsActivity;
                    bookTagsComponent.getClass();
                }
                return;
            case 4:
                BaseEditBookshelfActivity baseEditBookshelfActivity = (BaseEditBookshelfActivity) this.target;
                if (!baseEditBookshelfActivity.injected) {
                    baseEditBookshelfActivity.injected = true;
                    EditBookshelfComponent editBookshelfComponent = (EditBookshelfComponent) baseEditBookshelfActivity.generatedComponent();
                    EditBookshelfActivity editBookshelfActivity = (EditBookshelfActivity) baseEditBookshelfActivity;
                    editBookshelfComponent.getClass();
                }
                return;
            case 5:
                BaseSearchActivity baseSearchActivity = (BaseSearchActivity) this.target;
                if (!baseSearchActivity.injected) {
                    baseSearchActivity.injected = true;
                    ActivityMarkerInterface searchComponent = (ActivityMarkerInterface) baseSearchActivity.generatedComponent();
                    SearchActivity searchActivity = (SearchActivity) baseSearchActivity;
                    searchComponent.getClass();
                }
                return;
            default:
                // Reached for any code outside 0 to 5, so target must be a HiltBaseActivity and
                // also, through the later cast, a Task2Activity.
                HiltBaseActivity hiltBaseActivity = (HiltBaseActivity) this.target;
                if (!hiltBaseActivity.injected) {
                    hiltBaseActivity.injected = true;
                    ActivityTagInterface taskComponent = (ActivityTagInterface) hiltBaseActivity.generatedComponent();
                    Task2Activity task2Activity = (Task2Activity) hiltBaseActivity;
                    taskComponent.getClass();
                }
                return;
        }
    }
}
