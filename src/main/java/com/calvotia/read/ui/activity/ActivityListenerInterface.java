/*
 * Declares an empty interface that adds no methods, constants or behavior.
 */
package com.calvotia.read.ui.activity;

public interface ActivityListenerInterface {
}
