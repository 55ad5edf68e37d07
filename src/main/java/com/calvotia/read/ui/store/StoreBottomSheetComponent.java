/*
 * Empty type that Hilt_StoreBottomSheetFragment casts its generated component to during inject.
 */
package com.calvotia.read.ui.store;

public interface StoreBottomSheetComponent {
}
