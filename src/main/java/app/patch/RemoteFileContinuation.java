/*
 * Resumption object for UpdateManager.verifyApk that keeps one RemoteFile; invokeSuspend() stores the result,
 * sets label's sign bit and calls verifyApk with this object.
 */
package app.patch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteFileContinuation extends ContinuationImpl {
   public RemoteFile L$0;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public RemoteFileContinuation(UpdateManager manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.verifyApk(null, null, null, this);
   }
}
