/*
 * Contract for an object whose StatusType value can be read and replaced.
 */
package com.calvotia.read.ui.widget.expandable;

public interface ExpandableStatusFix {

  StatusType getStatus();

  void setStatus(StatusType status);
}
