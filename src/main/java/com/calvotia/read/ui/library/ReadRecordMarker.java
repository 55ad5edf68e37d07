/*
 * Interface with no members, used purely as a type to implement.
 */
package com.calvotia.read.ui.library;

public interface ReadRecordMarker {
}
