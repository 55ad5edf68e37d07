/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.calvotia.read.ui.activity;

public interface ActivityMarker2 {  }
