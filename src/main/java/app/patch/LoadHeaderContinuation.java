/*
 * Resumption object for UpdateManager.downloadLauncher, holding a RemoteFile and a File among its
 * fields; o() records the result, sets label's sign bit and calls downloadLauncher with this
 * object.
 */
package app.patch;

import java.io.File;
import v2.c_2;

public final class LoadHeaderContinuation extends c_2 {
   public UpdateManager L$0;
   public Object L$1;
   public RemoteFile L$2;
   public File L$3;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public LoadHeaderContinuation(UpdateManager manager, c_2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.downloadLauncher(null, this);
   }
}
