/*
 * Orders three kinds of records with one comparator, choosing by an integer kind which single
 * field to compare through ComparisonsKt.compareValues.
 */
package com.oblanex.launcher.hub;

import kotlin.comparisons.ComparisonsKt;

import entries.Entry;

import rows.Row;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    /**
     * 0 compares HubEvent end times, 1 compares Entry keys, and any other value compares Row
     * order; both arguments must be of the matching type or the cast fails.
     */
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                HubEvent hubEvent = (HubEvent) a;
                HubEvent hubEvent2 = (HubEvent) b;
                // Ascending by end time: an event ending at 1000 sorts before one ending at 2000.
                return ComparisonsKt.compareValues(Long.valueOf(hubEvent.endsAtMillis), Long.valueOf(hubEvent2.endsAtMillis));
            case 1:
                return ComparisonsKt.compareValues(((Entry) a).key, ((Entry) b).key);
            default:
                Row row = (Row) a;
                Row row2 = (Row) b;
                return ComparisonsKt.compareValues(Integer.valueOf(row.order), Integer.valueOf(row2.order));
        }
    }
}
