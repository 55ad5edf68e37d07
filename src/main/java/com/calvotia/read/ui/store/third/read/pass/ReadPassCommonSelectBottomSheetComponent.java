package com.calvotia.read.ui.store.third.read.pass;

/**
 * Memberless interface. inject() in Hilt_ReadPassCommonSelectBottomSheet casts the fragment's
 * component to it.
 */
public interface ReadPassCommonSelectBottomSheetComponent {
}
