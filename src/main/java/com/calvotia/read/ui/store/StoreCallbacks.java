/*
 * Empty interface with no members, so it declares nothing to implement.
 */
package com.calvotia.read.ui.store;

public interface StoreCallbacks {
}
