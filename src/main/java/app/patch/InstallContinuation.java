/*
 * Resumption object for UpdateManager.installedApkMd5, keeping a B2.f_2 value and a String among
 * its fields; o() stores the result, sets label's sign bit and calls installedApkMd5 with this
 * object.
 */
package app.patch;

import B2.f_2;
import v2.c_2;

public final class InstallContinuation extends c_2 {
   public Object L$0;
   public Object L$1;
   public f_2 L$2;
   public String L$3;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public InstallContinuation(UpdateManager manager, c_2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.installedApkMd5(null, null, this);
   }
}
