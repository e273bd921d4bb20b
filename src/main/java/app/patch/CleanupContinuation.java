/*
 * Resumption object for UpdateManager.onInstalled that keeps one UpdateManager field;
 * o() stores the result, sets label's sign bit and calls onInstalled with this object.
 */
package app.patch;

import v2.c_2;

public final class CleanupContinuation extends c_2 {
   public UpdateManager L$0;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public CleanupContinuation(UpdateManager manager, c_2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.onInstalled(null, this);
   }
}
