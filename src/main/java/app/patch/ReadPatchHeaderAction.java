/*
 * Reads a patch file's PatchHeader as an action bound to one file: l() copies it for a new
 * completion, i() builds such a copy and runs o(), and o() opens the inflating stream, parses the
 * header and hands the stream to B1.x_2.I.
 */
package app.patch;

import B2.e_2;
import java.io.DataInputStream;
import java.io.File;
import t2.d_2;
import v2.i_2;

public final class ReadPatchHeaderAction extends i_2 implements e_2 {
   public final File $file;

   public ReadPatchHeaderAction(File file, d_2 completion) {
      super(2, completion);
      this.$file = file;
   }

   @Override
   public final d_2 l(Object value, d_2 completion) {
      return new ReadPatchHeaderAction(this.$file, completion);
   }

   @Override
   public final Object i(Object scope, Object completion) {
      return ((ReadPatchHeaderAction) this.l((N2.y_2) scope, (d_2) completion)).o(p2.x_2.a);
   }

   @Override
   public final Object o(Object result) {
      p2.a_2.e(result);
      DataInputStream stream = PatchFiles.openPatchStream(this.$file);
      Throwable failure = null;

      PatchHeader header;
      try {
         header = PatchFiles.readPatchHeader(stream);
      } catch (Throwable e) {
         // The failure is recorded so that B1.x_2.I in finally gets it along with the stream, and
         // the exception still propagates.
         failure = e;
         throw e;
      } finally {
         B1.x_2.I(stream, failure);
      }

      return header;
   }
}
