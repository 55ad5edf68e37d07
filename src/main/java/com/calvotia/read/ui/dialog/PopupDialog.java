package com.calvotia.read.ui.dialog;

/** Type of the other-version Discover tab's popupDialog field, which nothing sets. */
public class PopupDialog {
}
