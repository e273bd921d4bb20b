/* Stand-in for Compose (no renderer): the produceState effect, runs the producer with the state it feeds. */
package G

import kotlin.coroutines.Continuation

class O0_2(private val producer: B2.e_2, private val state: b0_2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : B2.e_2 {
    override fun i(p1: Any?, p2: Any?): Any? = producer.invoke(state, p2)
}
