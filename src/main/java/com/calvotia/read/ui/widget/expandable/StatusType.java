/*
 * Expanded or collapsed display state for expandable text.
 */
package com.calvotia.read.ui.widget.expandable;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
