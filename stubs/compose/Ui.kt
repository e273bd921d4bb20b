/*
 * Stand-in for Compose (no renderer): the content entry that an activity calls (setContent), the
 * recomposition of the shown screens when a state changes, a text dump of the composed tree and a
 * click by label. Effects run on the main dispatcher in a scope that ends with the activity.
 */
package compose

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope

object Ui {
    private class Root(val activity: ComponentActivity, val content: B2.e_2) {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val composer = G.p_2(scope.coroutineContext, mapOf<Any, Any>(l1.f_2.a to activity))
        var tree: UiNode? = null
    }

    private val roots = LinkedHashMap<ComponentActivity, Root>()
    private var composing = false
    private var dirty = false
    private val main = Handler(Looper.getMainLooper())

    /** Shows content in the activity: composes it now and again whenever a state it may read changes. */
    @JvmStatic
    fun setContent(activity: ComponentActivity, content: B2.e_2) {
        val root = Root(activity, content)
        roots[activity] = root
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                roots.remove(activity)
                root.composer.dispose()
                root.scope.cancel()
            }
        })
        recompose()
    }

    /** A state changed: recompose now on the main thread, or soon from another one. */
    @JvmStatic
    fun invalidate() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post { recompose() }
        } else if (composing) {
            dirty = true
        } else {
            recompose()
        }
    }

    private fun recompose() {
        if (composing) {
            dirty = true
            return
        }
        composing = true
        try {
            var passes = 0
            do {
                dirty = false
                for (root in roots.values.toList()) {
                    root.tree = root.composer.compose(root.content)
                }
            } while (dirty && ++passes < 10)
        } finally {
            composing = false
        }
    }

    /** The composed tree of the activity's screen as indented text. */
    @JvmStatic
    fun dump(activity: ComponentActivity): String {
        val out = StringBuilder()
        roots[activity]?.tree?.dump(out, 0)
        return out.toString()
    }

    /** Taps the node shown with this text or label; false when there is none or it cannot be tapped. */
    @JvmStatic
    fun click(activity: ComponentActivity, label: String): Boolean {
        val tree = roots[activity]?.tree
        val node = (tree?.dialog() ?: tree)?.find(label) ?: return false
        val action = node.onClick ?: return false
        if (!node.enabled) return false
        action.invoke()
        invalidate()
        return true
    }
}
