/*
 * Extra values handed to a view-model factory, by key; MutableExtrasBundle copies one and can add.
 */
package extras

open class ExtrasBundle {
    open val values: MutableMap<Any, Any?> = LinkedHashMap()
}

class MutableExtrasBundle(initial: ExtrasBundle) : ExtrasBundle() {
    override val values: MutableMap<Any, Any?> = LinkedHashMap(initial.values)
}
