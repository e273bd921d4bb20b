/*
 * Resumption object for UpdateRepository.findCachedApk, which holds no owning instance;
 * o() stores the result, sets label's sign bit and calls findCachedApk with this object.
 */
package app.patch;

import java.util.Map;
import kotlin.coroutines.Continuation;
import v2.c_2;

public final class ReadStateContinuation extends c_2 {
   public String L$0;
   public String L$1;
   public Map L$2;
   public Object result;
   public int label;

   public ReadStateContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ((UpdateRepository) null).findCachedApk(null, null, null, this);
   }
}
