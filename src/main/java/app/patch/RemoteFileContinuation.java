/*
 * Resumption object for UpdateManager.verifyApk that keeps one RemoteFile; o() stores the result,
 * sets label's sign bit and calls verifyApk with this object.
 */
package app.patch;

import v2.c_2;

public final class RemoteFileContinuation extends c_2 {
   public RemoteFile L$0;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public RemoteFileContinuation(UpdateManager manager, c_2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.verifyApk(null, null, null, this);
   }
}
