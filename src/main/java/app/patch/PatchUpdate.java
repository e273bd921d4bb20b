/*
 * PatchSource case that pairs a patch file with a base apk, a size and a digest string, with value
 * equality over all four fields in declaration order.
 */
package app.patch;

import java.io.File;

public final class PatchUpdate extends PatchSource {
   public final File patch;
   public final File baseApk;
   public final long size;
   public final String md5;

   public PatchUpdate(File patch, File baseApk, long size, String md5) {
      // Only patch is passed to C2.l_2.e, while baseApk and md5 are stored as given.
      super();
      C2.l_2.e(patch, "patch");
      this.patch = patch;
      this.baseApk = baseApk;
      this.size = size;
      this.md5 = md5;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof PatchUpdate)) {
         return false;
      }
      PatchUpdate update = (PatchUpdate) other;
      if (!C2.l_2.a(this.patch, update.patch)) {
         return false;
      }
      if (!C2.l_2.a(this.baseApk, update.baseApk)) {
         return false;
      }
      if (this.size != update.size) {
         return false;
      }
      return C2.l_2.a(this.md5, update.md5);
   }

   @Override
   public final int hashCode() {
      int hash = this.patch.hashCode() * 31;
      // Folds patch, baseApk and size in field order before md5 is added; patch, baseApk and md5
      // are all dereferenced, so each must be non-null for hashCode.
      int mixed = ((this.baseApk.hashCode() + hash) * 31 + Long.hashCode(this.size)) * 31;
      return this.md5.hashCode() + mixed;
   }

   @Override
   public final String toString() {
      return "Patch(patch=" + this.patch + ", baseApk=" + this.baseApk + ", size=" + this.size + ", md5=" + this.md5 + ")";
   }
}
