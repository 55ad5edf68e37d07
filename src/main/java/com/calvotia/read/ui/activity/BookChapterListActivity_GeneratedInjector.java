/*
 * Declares the single method that supplies BookChapterListActivity with its injected dependencies.
 */
package com.calvotia.read.ui.activity;

public interface BookChapterListActivity_GeneratedInjector {
    void injectBookChapterListActivity(BookChapterListActivity bookChapterListActivity);
}
