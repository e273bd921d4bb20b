/*
 * Resumption object for UpdateManager.downloadPatch, carrying an Install and a File among its
 * fields; o() stores the result, sets the sign bit of label and calls downloadPatch with this
 * object.
 */
package app.patch;

import app.update.Install;
import java.io.File;
import v2.c_2;

public final class DownloadContinuation extends c_2 {
   public Install L$0;
   public Object L$1;
   public Object L$2;
   public File L$3;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public DownloadContinuation(UpdateManager manager, c_2 completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.downloadPatch(null, null, null, null, this);
   }
}
