/*
 * Empty interface that the component is cast to on first attach.
 */
package com.calvotia.read.ui.genres;

public interface BookCategoryEntryPoint {
}
