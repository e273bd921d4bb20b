/*
 * Listeners registered by key: each key holds a list of listeners.
 */
package listeners

class ListenerRegistry {
    val listeners = HashMap<String, Any?>()
}
