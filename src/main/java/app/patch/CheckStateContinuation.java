/*
 * Resumption object for UpdateManager.downloadFile that saves no values of its own; invokeSuspend() stores the
 * result, sets label's sign bit and calls downloadFile with this object.
 */
package app.patch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckStateContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public CheckStateContinuation(UpdateManager manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.downloadFile(null, null, null, null, this);
   }
}
