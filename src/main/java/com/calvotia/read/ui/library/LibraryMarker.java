/*
 * Declares an empty final class with no members.
 */
package com.calvotia.read.ui.library;

public final class LibraryMarker {
}
