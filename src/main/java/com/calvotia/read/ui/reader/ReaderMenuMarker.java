/*
 * Empty interface with no methods; implementing classes gain only a type tag.
 */
package com.calvotia.read.ui.reader;

public interface ReaderMenuMarker {
}
