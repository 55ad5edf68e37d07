/*
 * Kinds of link that expandable text can hold.
 */
package com.calvotia.read.ui.widget.expandable;

public enum LinkType {
    LINK_TYPE, MENTION_TYPE, SELF
}
