package com.calvotia.read.ui.activity;

/**
 * Marker type for screen states. Every implementation shown here is a singleton with no fields.
 */
public interface ViewState {
}
