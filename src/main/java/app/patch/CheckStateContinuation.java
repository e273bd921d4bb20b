/*
 * Resumption object for UpdateManager.downloadFile that saves no values of its own; o() stores the
 * result, sets label's sign bit and calls downloadFile with this object.
 */
package app.patch;

import v2.c_2;

public final class CheckStateContinuation extends c_2 {
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public CheckStateContinuation(UpdateManager manager, c_2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.downloadFile(null, null, null, null, this);
   }
}
