/*
 * Resumption object for UpdateManager.prepareApk, keeping an UpdateManager, an Install, a File and
 * a RemotePatch in public fields; o() stores the result, sets label's sign bit and calls
 * prepareApk with this object.
 */
package app.patch;

import B2.e_2;
import app.update.Install;
import java.io.File;
import v2.c_2;

public final class ApplyPatchContinuation extends c_2 {
   public UpdateManager L$0;
   public Install L$1;
   public e_2 L$2;
   public File L$3;
   public RemotePatch L$4;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public ApplyPatchContinuation(UpdateManager manager, c_2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.prepareApk(null, false, null, this);
   }
}
