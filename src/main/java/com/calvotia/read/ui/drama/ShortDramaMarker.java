/*
 * Empty marker interface with no members.
 */
package com.calvotia.read.ui.drama;

public interface ShortDramaMarker {
}
