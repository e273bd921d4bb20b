/*
 * The view models of one owner, by key.
 */
package viewmodels

import androidx.lifecycle.X_2

class ModelStore {
    val entries = LinkedHashMap<String, X_2>()
}
