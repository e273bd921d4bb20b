/*
 * Computes a digest string over the last bytes of one file as an action: l() copies it for a new
 * completion, i() builds such a copy and runs o(), and o() reads the tail, hashes it with MD5 and
 * hands the file to B1.x_2.I.
 */
package app.patch;

import B2.e_2;
import java.io.File;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import t2.d_2;
import v2.i_2;

public final class TailDigestAction extends i_2 implements e_2 {
   public final File $file;

   public TailDigestAction(File file, d_2 completion) {
      super(2, completion);
      this.$file = file;
   }

   @Override
   public final d_2 l(Object value, d_2 completion) {
      return new TailDigestAction(this.$file, completion);
   }

   @Override
   public final Object i(Object scope, Object completion) {
      return ((TailDigestAction) this.l((N2.y_2) scope, (d_2) completion)).o(p2.x_2.a);
   }

   @Override
   public final Object o(Object result) {
      try {
         p2.a_2.e(result);
         RandomAccessFile file = new RandomAccessFile(this.$file, "r");
         Throwable failure = null;

         String digest;
         try {
            // MD5 of at most the last 1 MiB of the file
            int length = (int) Math.min(file.length(), 1048576L);
            byte[] tail = new byte[length];
            file.seek(file.length() - (long) length);
            file.readFully(tail);
            byte[] hash = MessageDigest.getInstance("MD5").digest(tail);
            C2.l_2.d(hash, "digest(...)");
            digest = J1.f_2.L(hash);
         } catch (Throwable e) {
            failure = e;
            throw e;
         } finally {
            B1.x_2.I(file, failure);
         }

         return digest;
      } catch (Throwable undeclared$) {
         // Checked errors, such as a missing file or an unavailable MD5 algorithm, pass out
         // unchanged through rethrow$.
         throw rethrow$(undeclared$);
      }
   }

   // Lets checked exceptions pass without being declared.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
