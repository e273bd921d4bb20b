/*
 * Immutable holder for a parsed patch header: an old size, a new size and the new file's digest
 * string, with value equality over all three fields.
 */
package app.patch;

public final class PatchHeader {
   public final long oldSize;
   public final long newSize;
   public final String newMd5;

   public PatchHeader(long oldSize, long newSize, String newMd5) {
      this.oldSize = oldSize;
      this.newSize = newSize;
      this.newMd5 = newMd5;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof PatchHeader)) {
         return false;
      }
      PatchHeader header = (PatchHeader) other;
      // The two primitive size checks come first, and the string comparison runs only if both
      // match.
      if (this.oldSize != header.oldSize) {
         return false;
      }
      if (this.newSize != header.newSize) {
         return false;
      }
      return C2.l_2.a(this.newMd5, header.newMd5);
   }

   @Override
   public final int hashCode() {
      int hash = (Long.hashCode(this.oldSize) * 31 + Long.hashCode(this.newSize)) * 31;
      // newMd5 is dereferenced here, so it must be non-null for hashCode to succeed.
      return this.newMd5.hashCode() + hash;
   }

   @Override
   public final String toString() {
      return "PatchHeader(oldSize=" + this.oldSize + ", newSize=" + this.newSize + ", newMd5=" + this.newMd5 + ")";
   }
}
