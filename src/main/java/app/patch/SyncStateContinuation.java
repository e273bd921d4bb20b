/*
 * Resumption object for UpdateManager.refreshState that keeps one UpdateManager field; o() stores
 * the result, sets label's sign bit and calls refreshState with this object alone.
 */
package app.patch;

import v2.c_2;

public final class SyncStateContinuation extends c_2 {
   public UpdateManager L$0;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public SyncStateContinuation(UpdateManager manager, c_2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshState(this);
   }
}
