/*
 * Empty interface; ComponentContextInjector casts the book-details activity's generated component
 * to this type.
 */
package com.calvotia.read.ui.activity;

public interface BookDetailsComponent {
}
