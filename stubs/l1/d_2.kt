/* Stand-in for lifecycle-runtime-compose: collectAsStateWithLifecycle's producer, collects the flow into the state while the lifecycle is at least minState. */
package l1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class d_2(
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val context: CoroutineContext,
    private val flow: StateFlow<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : B2.e_2 {
    @Suppress("UNCHECKED_CAST")
    override fun i(p1: Any?, p2: Any?): Any? {
        val state = p1 as G.b0_2
        val body: suspend () -> Unit = {
            lifecycle.repeatOnLifecycle(minState) {
                if (context == EmptyCoroutineContext) {
                    flow.collect { state.setValue(it) }
                } else {
                    withContext(context) { flow.collect { state.setValue(it) } }
                }
            }
        }
        return body.startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)
    }
}
