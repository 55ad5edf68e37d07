/*
 * Compares ShortDramaWatchRecord timestamps with the arguments swapped, so a record updated at 200
 * ms sorts before one updated at 100 ms; arguments of any other type throw ClassCastException.
 */
package com.calvotia.read.data.local.drama;

import com.calvotia.read.model.ShortDramaWatchRecord;

import java.util.Comparator;

// Orders records by most recent update first.
public final class WatchRecordComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ShortDramaWatchRecord) o2).getUpdatedAtMs(), ((ShortDramaWatchRecord) o1).getUpdatedAtMs());
    }
}
