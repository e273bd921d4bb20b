/*
 * Reads a patch file's PatchHeader as an action bound to one file: create() copies it for a new
 * completion, invoke() builds such a copy and runs invokeSuspend(), which opens the inflating
 * stream, parses the header and hands the stream to CloseableKt.closeFinally.
 */
package app.patch;

import java.io.DataInputStream;
import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadPatchHeaderAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final File $file;

   public ReadPatchHeaderAction(File file, Continuation completion) {
      super(2, completion);
      this.$file = file;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ReadPatchHeaderAction(this.$file, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ReadPatchHeaderAction) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      DataInputStream stream = PatchFiles.openPatchStream(this.$file);
      Throwable failure = null;

      PatchHeader header;
      try {
         header = PatchFiles.readPatchHeader(stream);
      } catch (Throwable e) {
         // The failure is recorded so that closeFinally in finally gets it along with the stream, and
         // the exception still propagates.
         failure = e;
         throw e;
      } finally {
         CloseableKt.closeFinally(stream, failure);
      }

      return header;
   }
}
