/*
 * The press handling SyncWorkLambda runs: the press position stays in the scope's registry while
 * the pointer is down. UpdateScope is the pressable element: whether it is enabled and its registry.
 */
package app.update2

import kotlinx.coroutines.CoroutineScope

class UpdateScope(var enabled: Boolean, var registry: MutableList<Any?>?)

class SyncWorkContinuation(
    private val page: p.L_2,
    private val offset: Long,
    private val registry: MutableList<Any?>,
    private val scope: UpdateScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        registry.add(offset)
        try {
            page.tryAwaitRelease()
        } finally {
            registry.remove(offset)
        }
    }
}
