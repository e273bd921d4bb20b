/*
 * Immutable value holding a label, an enabled flag, an optional progress and a busy flag, with
 * field-by-field equality, hashing and a readable toString.
 */
package app.launcher2;

import hashing.Hashes;

import kotlin.jvm.internal.Intrinsics;

public final class Look {
    public final boolean busy;
    public final boolean enabled;
    public final String label;
    public final Float progress;

    public Look(String label, boolean enabled, Float progress, boolean busy) {
        this.label = label;
        this.enabled = enabled;
        this.progress = progress;
        this.busy = busy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Look)) {
            return false;
        }
        Look look = (Look) other;
        // Two values are equal only when all four fields match. Label and progress are compared
        // null-safely, so two null progress values count as equal.
        return Intrinsics.areEqual(this.label, look.label) && this.enabled == look.enabled && Intrinsics.areEqual(this.progress, look.progress) && this.busy == look.busy;
    }

    @Override
    public final int hashCode() {
        // The label is dereferenced here, so hashCode needs a non-null label even though equals
        // tolerates null. A null progress contributes 0.
        int hash = Hashes.combine(this.label.hashCode() * 31, 31, this.enabled);
        Float progress = this.progress;
        return Boolean.hashCode(this.busy) + ((hash + (progress == null ? 0 : progress.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        String label = this.label;
        boolean enabled = this.enabled;
        Float progress = this.progress;
        boolean busy = this.busy;
        StringBuilder sb = new StringBuilder("Look(label=");
        sb.append(label);
        sb.append(", enabled=");
        sb.append(enabled);
        sb.append(", progress=");
        sb.append(progress);
        sb.append(", busy=");
        sb.append(busy);
        sb.append(")");
        return sb.toString();
    }

    /** Applies the defaults selected by {@code defaults}: bit 4 clears the progress, bit 8 the busy flag. */
    public Look(String label, boolean enabled, Float progress, boolean busy, int defaults) {
        // Example: defaults 12 sets both bits, so progress becomes null and busy becomes false
        // whatever was passed. Defaults 0 keeps both arguments. Label and enabled are always
        // passed through unchanged.
        this(label, enabled, (defaults & 4) != 0 ? null : progress, (defaults & 8) != 0 ? false : busy);
    }
}
