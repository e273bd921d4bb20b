/*
 * Resumption object for UpdateManager.ensureApkPath, keeping a Function3 value and a String among
 * its fields; invokeSuspend() stores the result, sets label's sign bit and calls ensureApkPath
 * with this object.
 */
package app.patch;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InstallContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Function3 L$2;
   public String L$3;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public InstallContinuation(UpdateManager manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.ensureApkPath(null, null, this);
   }
}
