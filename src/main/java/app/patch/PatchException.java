/*
 * Checked exception that carries an UpdateError and takes its message and cause from that error.
 */
package app.patch;

import app.update.UpdateError;

public final class PatchException extends Exception {
   public final UpdateError cause;

   public PatchException(UpdateError cause) {
      super(cause.message, cause.cause);
      this.cause = cause;
   }
}
