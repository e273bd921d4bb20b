/*
 * Install outcome that carries the system's confirmation Intent, with equality and hash delegated
 * to that Intent.
 */
package app.install;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Android wants user confirmation (STATUS_PENDING_USER_ACTION); the caller
 * starts the confirmation Intent.
 */
public final class UserActionRequired extends InstallResult {
    /**
     * InstallResultReceiver builds it with FLAG_ACTIVITY_NEW_TASK already set, so it can be
     * started from any Context.
     */
    public final Intent confirmationIntent;

    public UserActionRequired(Intent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserActionRequired)) {
            return false;
        }
        UserActionRequired userActionRequired = (UserActionRequired) obj;
        // Intent does not override equals, so two results are equal only when they hold the same
        // Intent object.
        if (!Intrinsics.areEqual(this.confirmationIntent, userActionRequired.confirmationIntent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Intent's identity hash, consistent with the identity-based equality above.
        return this.confirmationIntent.hashCode();
    }

    @Override
    public final String toString() {
        return "UserActionRequired(confirmationIntent=" + this.confirmationIntent + ")";
    }
}
