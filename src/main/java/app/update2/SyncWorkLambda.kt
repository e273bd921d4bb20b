/*
 * Runs SyncWorkContinuation in a coroutine scope, but only when the scope is enabled and has a
 * registry.
 */
package app.update2

import kotlinx.coroutines.coroutineScope

class SyncWorkLambda(
    private val scope: UpdateScope
) {

    suspend operator fun invoke(page: p.L_2, elapsed: Y.c_2) {
        if (!scope.enabled) return
        val registry = scope.registry ?: return
        coroutineScope(SyncWorkContinuation(page, elapsed.a_3, registry, scope))
    }
}
