/*
 * Resumption object for UpdateRepository.fetchLegacyState with one saved field; o() stores the
 * result, sets label's sign bit and calls fetchLegacyState with this object as its only
 * argument.
 */
package app.patch;

import v2.c_2;

public final class SyncContinuation extends c_2 {
   public Object L$0;
   public Object result;
   public int label;
   public final UpdateRepository this$0;

   public SyncContinuation(UpdateRepository repository, c_2 completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object o(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchLegacyState(this);
   }
}
