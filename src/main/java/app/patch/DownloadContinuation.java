/*
 * Resumption object for UpdateManager.downloadPatch, carrying an Install and a File among its
 * fields; invokeSuspend() stores the result, sets the sign bit of label and calls downloadPatch with this
 * object.
 */
package app.patch;

import app.update.Install;
import java.io.File;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
   public Install L$0;
   public Object L$1;
   public Object L$2;
   public File L$3;
   public Object result;
   public int label;
   public final UpdateManager this$0;

   public DownloadContinuation(UpdateManager manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.downloadPatch(null, null, null, null, this);
   }
}
