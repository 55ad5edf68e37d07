/*
 * Empty interface with no methods; it marks implementing types and nothing more.
 */
package com.calvotia.read.ui.reader;

public interface ReaderSettingsMarker {
}
