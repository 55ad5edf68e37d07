/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.calvotia.read.ui.activity;

public interface ActivityMarker {
}
