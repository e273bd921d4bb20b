/*
 * Immutable pair of an event name and its end time in milliseconds, compared on both fields.
 * KeyComparator kind 0 sorts these by end time.
 */
package com.oblanex.launcher.hub;

import kotlin.jvm.internal.Intrinsics;

public final class HubEvent {

    public final String name;

    public final long endsAtMillis;

    public HubEvent(String name, long endsAtMillis) {
        this.name = name;
        this.endsAtMillis = endsAtMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HubEvent)) {
            return false;
        }
        HubEvent hubEvent = (HubEvent) other;
        if (!Intrinsics.areEqual(this.name, hubEvent.name)) {
            return false;
        }
        return this.endsAtMillis == hubEvent.endsAtMillis;
    }

    @Override
    public int hashCode() {
        // Same as name.hashCode()*31 plus the hash of endsAtMillis, which matches equals using
        // both fields.
        return Long.hashCode(this.endsAtMillis) + (this.name.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "HubEvent(name=" + this.name + ", endsAtMillis=" + this.endsAtMillis + ")";
    }
}
