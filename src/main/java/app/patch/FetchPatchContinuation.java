/*
 * Resumption object for UpdateManager.checkForUpdates: o() stores the incoming result, sets
 * label's sign bit and calls checkForUpdates with null and this object.
 */
package app.patch;

import java.util.List;
import v2.c_2;

public final class FetchPatchContinuation extends c_2 {
   public Object L$0;
   public Object L$1;
   public String L$2;
   public RemoteFile L$3;
   public List L$4;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public FetchPatchContinuation(UpdateManager manager, c_2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      // Sets only bit 31 and keeps the low bits, so a label of 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.checkForUpdates(null, this);
   }
}
