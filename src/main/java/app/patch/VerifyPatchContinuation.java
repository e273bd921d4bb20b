/*
 * Resumption object for UpdateManager.downloadAndVerifyApk, which keeps three ints, I$0 to I$2,
 * beside its object fields; invokeSuspend() records the result, sets label's sign bit and calls
 * downloadAndVerifyApk with this object.
 */
package app.patch;

import kotlin.jvm.functions.Function2;
import app.update.Install;
import java.io.File;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyPatchContinuation extends ContinuationImpl {
   public UpdateManager L$0;
   public Install L$1;
   public File L$2;
   public Function2 L$3;
   public String L$4;
   public int I$0;
   public int I$1;
   public int I$2;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public VerifyPatchContinuation(UpdateManager manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.downloadAndVerifyApk(null, null, null, this);
   }
}
