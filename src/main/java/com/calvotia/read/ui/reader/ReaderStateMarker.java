/*
 * Empty interface with no methods, acting only as a type tag.
 */
package com.calvotia.read.ui.reader;

public interface ReaderStateMarker {
}
