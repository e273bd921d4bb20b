/*
 * Resumption object for UpdateRepository.fetchUpdate, with nine L$ fields that include a Map and a
 * Set; o() stores the result, sets label's sign bit and calls fetchUpdate with this object as its
 * only argument.
 */
package app.patch;

import java.util.Map;
import java.util.Set;
import v2.c_2;

public final class ResolveStateContinuation extends c_2 {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public Map L$3;
   public Object L$4;
   public Set L$5;
   public Object L$6;
   public Object L$7;
   public Object L$8;
   public Object result;
   public int label;
   public final UpdateRepository this$0;

   public ResolveStateContinuation(UpdateRepository repository, c_2 completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchUpdate(this);
   }
}
