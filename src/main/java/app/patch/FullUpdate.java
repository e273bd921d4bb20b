/*
 * PatchSource case for a whole apk file paired with a digest string, compared and hashed over both
 * fields.
 */
package app.patch;

import java.io.File;

public final class FullUpdate extends PatchSource {
   public final File apk;
   public final String md5;

   public FullUpdate(File apk, String md5) {
      super();
      C2.l_2.e(apk, "apk");
      C2.l_2.e(md5, "md5");
      this.apk = apk;
      this.md5 = md5;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof FullUpdate)) {
         return false;
      }
      FullUpdate update = (FullUpdate) other;
      // File equality depends on the path, as java.io.File defines it, and not on the file's
      // contents.
      if (!C2.l_2.a(this.apk, update.apk)) {
         return false;
      }
      return C2.l_2.a(this.md5, update.md5);
   }

   @Override
   public final int hashCode() {
      // The hash is apk.hashCode() * 31 + md5.hashCode(), so two instances with equal fields hash
      // alike.
      int hash = this.apk.hashCode() * 31;
      return this.md5.hashCode() + hash;
   }

   @Override
   public final String toString() {
      return "Full(apk=" + this.apk + ", md5=" + this.md5 + ")";
   }
}
