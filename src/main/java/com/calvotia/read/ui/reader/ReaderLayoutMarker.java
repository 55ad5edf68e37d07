/*
 * Empty interface with no methods, serving only as a type tag.
 */
package com.calvotia.read.ui.reader;

public interface ReaderLayoutMarker {
}
