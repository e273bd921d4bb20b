/*
 * Resumption object for UpdateManager.onInstalled that keeps one UpdateManager field;
 * invokeSuspend() stores the result, sets label's sign bit and calls onInstalled with this object.
 */
package app.patch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CleanupContinuation extends ContinuationImpl {
   public UpdateManager L$0;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public CleanupContinuation(UpdateManager manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.onInstalled(null, this);
   }
}
