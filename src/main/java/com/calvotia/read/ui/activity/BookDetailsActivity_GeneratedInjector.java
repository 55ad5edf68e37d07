/*
 * Declares the single method that supplies BookDetailsActivity with its injected dependencies.
 */
package com.calvotia.read.ui.activity;

public interface BookDetailsActivity_GeneratedInjector {
    void injectBookDetailsActivity(BookDetailsActivity bookDetailsActivity);
}
