/*
 * Keys of the extras handed to a view-model factory.
 */
package keys

object ModelKeys {
    /** The key under which the view model is stored. */
    @JvmField
    val VIEW_MODEL_KEY = Any()
}
