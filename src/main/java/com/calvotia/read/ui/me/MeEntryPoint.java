/*
 * Declares an empty interface with no methods in the ui.me package.
 */
package com.calvotia.read.ui.me;

public interface MeEntryPoint {
}
