/*
 * Empty interface that declares no members and requires nothing of implementers.
 */
package com.calvotia.read.ui.me.sub.records;

public interface SubRecordsMarker {
}
