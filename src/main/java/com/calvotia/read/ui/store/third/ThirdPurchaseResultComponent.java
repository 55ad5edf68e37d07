/*
 * Empty marker type; inject casts the generated component to it.
 */
package com.calvotia.read.ui.store.third;

public interface ThirdPurchaseResultComponent {
}
