/*
 * Declares an empty interface with no methods.
 */
package com.calvotia.read.ui.me;

public interface MeFragmentEntryPoint {
}
