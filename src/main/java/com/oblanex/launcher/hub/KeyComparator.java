/*
 * Orders records with one comparator, choosing by an integer kind which single field to compare
 * through ComparisonsKt.compareValues. Only kind 0 (HubEvent) is left: the other kinds compared
 * records of code this app does not hold.
 */
package com.oblanex.launcher.hub;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    /**
     * 0 compares HubEvent end times; both arguments must be HubEvents or the cast fails.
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
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
