/*
 * Computes a digest string over the last bytes of one file as an action: create() copies it for a
 * new completion, invoke() builds such a copy and runs invokeSuspend(), which reads the tail,
 * hashes it with MD5 and hands the file to CloseableKt.closeFinally.
 */
package app.patch;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TailDigestAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final File $file;

   public TailDigestAction(File file, Continuation completion) {
      super(2, completion);
      this.$file = file;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new TailDigestAction(this.$file, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((TailDigestAction) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         ResultKt.throwOnFailure(result);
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
            digest = String.format("%032x", new BigInteger(1, hash));
         } catch (Throwable e) {
            failure = e;
            throw e;
         } finally {
            CloseableKt.closeFinally(file, failure);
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
