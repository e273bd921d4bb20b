/*
 * Value object for a file on the remote side, made of a reference, a name, a digest, a size and a
 * tail string, with field-wise equality and a readable text form.
 */
package app.patch;

public final class RemoteFile {
   public final String ref;
   public final String name;
   public final String md5;
   public final long size;
   public final String tail;

   public RemoteFile(String ref, String name, String md5, long size, String tail) {
      // Only name and tail go through C2.l_2.e; ref and md5 are stored as given, yet hashCode
      // dereferences ref and tail, so both must be non-null to hash.
      C2.l_2.e(name, "name");
      C2.l_2.e(tail, "tail");
      this.ref = ref;
      this.name = name;
      this.md5 = md5;
      this.size = size;
      this.tail = tail;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof RemoteFile)) {
         return false;
      }
      RemoteFile file = (RemoteFile) other;
      if (!C2.l_2.a(this.ref, file.ref)) {
         return false;
      }
      if (!C2.l_2.a(this.name, file.name)) {
         return false;
      }
      if (!C2.l_2.a(this.md5, file.md5)) {
         return false;
      }
      // size is the only primitive field and is compared by value.
      if (this.size != file.size) {
         return false;
      }
      return C2.l_2.a(this.tail, file.tail);
   }

   @Override
   public final int hashCode() {
      int hash = ((((this.ref.hashCode() * 31 + this.name.hashCode()) * 31 + this.md5.hashCode()) * 31) + Long.hashCode(this.size)) * 31;
      return this.tail.hashCode() + hash;
   }

   @Override
   public final String toString() {
      // ref is shown wrapped, so a ref of "a1" prints as ref=CloudFileRef(id=a1).
      String ref = "CloudFileRef(id=" + this.ref + ")";
      return "RemoteFile(ref=" + ref + ", name=" + this.name + ", md5=" + this.md5 + ", size=" + this.size + ", tail=" + this.tail + ")";
   }
}
