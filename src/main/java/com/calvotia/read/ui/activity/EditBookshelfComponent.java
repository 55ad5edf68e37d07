/*
 * Marker interface with no members that ActivityInjector casts the bookshelf screen's generated
 * component to.
 */
package com.calvotia.read.ui.activity;

public interface EditBookshelfComponent {}
