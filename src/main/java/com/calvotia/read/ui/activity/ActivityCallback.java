/*
 * Declares an interface without methods, so implementing it requires nothing.
 */
package com.calvotia.read.ui.activity;

public interface ActivityCallback {
}
