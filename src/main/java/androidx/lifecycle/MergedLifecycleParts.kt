/*
 * Plain classes for the lifecycle and view-model library parts that R8 merged into DownloadHub
 * (view-model lookup and service lifecycle dispatch), with only the members DownloadHub uses.
 */
package androidx.lifecycle

import extras.ExtrasBundle
import kotlin.reflect.KClass

/** A view model; b() clears it. */
open class X_2 {
    var cleared = false

    open fun b() {
        cleared = true
    }
}

/** Creates view models: c(kind, extras) falls back to b(class, extras), which falls back to a(class). */
interface Z_2 {
    fun a(modelClass: Class<*>): X_2 = throw UnsupportedOperationException("Factory cannot create " + modelClass.name)

    fun b(modelClass: Class<*>, extras: ExtrasBundle): X_2 = a(modelClass)

    fun c(modelClass: KClass<*>, extras: ExtrasBundle): X_2 = b(modelClass.java, extras)
}

/** A factory that also holds a lifecycle (d) and a saved-state registry (e). */
open class U_2(@JvmField val d: Any?, @JvmField val e: Any?) : Z_2

/** Attaches a view model's saved state to a registry and lifecycle; these view models keep none. */
object Q_2 {
    @JvmStatic
    fun b(viewModel: X_2, registry: Any, lifecycle: Any) {
    }
}

/** Hands one lifecycle event to the registry, once. */
class W_2(private val registry: LifecycleRegistry, private val event: Lifecycle.Event) : Runnable {
    private var done = false

    override fun run() {
        if (!done) {
            registry.handleLifecycleEvent(event)
            done = true
        }
    }
}
