/*
 * Empty interface with no methods.
 */
package com.calvotia.read.ui.book.pack;

public interface PackUnlockListener {
}
