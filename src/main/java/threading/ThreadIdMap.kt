/*
 * Per-thread values: a map from thread id to value, sorted by id; adding an entry makes a new map.
 */
package threading

class ThreadIdMap(val ids: LongArray, val values: Array<Any?>) {
    fun find(id: Long): Int = java.util.Arrays.binarySearch(ids, id).let { if (it < 0) -1 else it }

    fun withEntry(id: Long, value: Any?): ThreadIdMap {
        val at = -(java.util.Arrays.binarySearch(ids, id) + 1)
        val newIds = LongArray(ids.size + 1)
        val newValues = arrayOfNulls<Any?>(ids.size + 1)
        System.arraycopy(ids, 0, newIds, 0, at)
        System.arraycopy(values, 0, newValues, 0, at)
        newIds[at] = id
        newValues[at] = value
        System.arraycopy(ids, at, newIds, at + 1, ids.size - at)
        System.arraycopy(values, at, newValues, at + 1, ids.size - at)
        return ThreadIdMap(newIds, newValues)
    }
}

object ThreadMaps {
    @JvmField
    val EMPTY = ThreadIdMap(LongArray(0), arrayOfNulls(0))
}
