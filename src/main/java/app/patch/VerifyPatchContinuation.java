/*
 * Resumption object for UpdateManager.downloadAndVerifyApk, which keeps three ints, I$0 to I$2,
 * beside its object fields; o() records the result, sets label's sign bit and calls
 * downloadAndVerifyApk with this object.
 */
package app.patch;

import B2.e_2;
import app.update.Install;
import java.io.File;
import v2.c_2;

public final class VerifyPatchContinuation extends c_2 {
   public UpdateManager L$0;
   public Install L$1;
   public File L$2;
   public e_2 L$3;
   public String L$4;
   public int I$0;
   public int I$1;
   public int I$2;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public VerifyPatchContinuation(UpdateManager manager, c_2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.downloadAndVerifyApk(null, null, null, this);
   }
}
