/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package com.calvotia.read.ui.store.third;

public interface ActivityComponent {
}
