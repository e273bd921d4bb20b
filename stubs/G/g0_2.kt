/* Stand-in for Compose (no renderer): a long state; now() is a remembered clock that ticks each minute while shown. */
package G

import compose.FlagState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

class g0_2(value: Long) : FlagState(value) {
    fun h(): Long = getValue() as Long

    companion object {
        @JvmStatic
        fun now(composer: p_2): g0_2 {
            composer.Q(-1751632473)
            var clock = composer.G()
            if (clock === l_2.a) {
                clock = g0_2(System.currentTimeMillis())
                composer.a0(clock)
            }
            val state = clock as g0_2
            d_2.d(object : B2.e_2 {
                @Suppress("UNCHECKED_CAST")
                override fun i(p1: Any?, p2: Any?): Any? {
                    val tick: suspend () -> Unit = {
                        while (true) {
                            delay(60_000)
                            state.setValue(System.currentTimeMillis())
                        }
                    }
                    return tick.startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)
                }
            }, composer, state)
            composer.p(false)
            return state
        }
    }
}
