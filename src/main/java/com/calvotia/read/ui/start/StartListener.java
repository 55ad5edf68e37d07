/*
 * Declares an empty interface with no methods in the start package.
 */
package com.calvotia.read.ui.start;

public interface StartListener {
}
