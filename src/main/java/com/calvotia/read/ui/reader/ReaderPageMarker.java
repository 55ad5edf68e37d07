/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.calvotia.read.ui.reader;

public interface ReaderPageMarker {
}
