/*
 * Describes a remote patch by where it starts (from, fromTail, fromVersion) and the RemoteFile
 * that holds it, with equality that also compares the nested RemoteFile field by field.
 */
package app.patch;

public final class RemotePatch {
   public final String from;
   public final String fromTail;
   public final String fromVersion;
   public final RemoteFile file;

   public RemotePatch(String from, String fromTail, String fromVersion, RemoteFile file) {
      C2.l_2.e(fromVersion, "fromVersion");
      this.from = from;
      this.fromTail = fromTail;
      this.fromVersion = fromVersion;
      this.file = file;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof RemotePatch)) {
         return false;
      }
      RemotePatch patch = (RemotePatch) other;
      if (!C2.l_2.a(this.from, patch.from)) {
         return false;
      }
      if (!C2.l_2.a(this.fromTail, patch.fromTail)) {
         return false;
      }
      if (!C2.l_2.a(this.fromVersion, patch.fromVersion)) {
         return false;
      }
      // Relies on RemoteFile equality, so two patches match only if all five fields of their files
      // also match.
      return C2.l_2.a(this.file, patch.file);
   }

   @Override
   public final int hashCode() {
      int hash = ((this.from.hashCode() * 31 + this.fromTail.hashCode()) * 31 + this.fromVersion.hashCode()) * 31;
      // from and file are dereferenced here, so hashing needs both non-null, and file.hashCode()
      // in turn needs its ref and tail non-null.
      return this.file.hashCode() + hash;
   }

   @Override
   public final String toString() {
      return "RemotePatch(from=" + this.from + ", fromTail=" + this.fromTail + ", fromVersion=" + this.fromVersion + ", file=" + this.file + ")";
   }
}
