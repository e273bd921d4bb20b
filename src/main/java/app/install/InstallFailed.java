/*
 * Failure outcome of an install, pairing the status message with an InstallFailureKind and
 * compared by value on both.
 */
package app.install;

import kotlin.jvm.internal.Intrinsics;

/** PackageInstaller reported an error: message text plus a broad failure kind. */
public final class InstallFailed extends InstallResult {
    public final String message;
    public final InstallFailureKind kind;

    public InstallFailed(String message, InstallFailureKind kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallFailed)) {
            return false;
        }
        InstallFailed installFailed = (InstallFailed) obj;
        // Messages compare with String.equals. Kinds compare by identity, which is enough for enum
        // constants.
        if (!Intrinsics.areEqual(this.message, installFailed.message)) {
            return false;
        }
        return this.kind == installFailed.kind;
    }

    @Override
    public final int hashCode() {
        // Combines the message hash times 31 with the kind's hash, so objects that are equal here
        // hash alike.
        int i = this.message.hashCode() * 31;
        return this.kind.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "Failed(message=" + this.message + ", kind=" + this.kind + ")";
    }
}
