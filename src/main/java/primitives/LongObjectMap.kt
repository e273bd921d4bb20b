/*
 * Plain collections for the pointer hit paths that R8 merged into DownloadHub: a map from long to
 * object kept in open-addressing slots (one metadata byte per slot: 0x80 empty, 0xFF end marker,
 * below 0x80 full), a growable object list and a map of pointer changes.
 */
package primitives

import arrays.ArrayFills

class LongObjectMap {
    var capacity = 7
    var size = 0
    var metadata = emptyMetadata(7)
    var keys = LongArray(7)
    var values = arrayOfNulls<Any?>(7)
    var growthLimit = GroupConstants.loadedCapacity(7)

    private fun isFull(index: Int): Boolean = ((metadata[index shr 3] shr ((index and 7) shl 3)) and 0xffL) < 0x80L

    private fun find(key: Long): Int {
        for (i in 0 until capacity) {
            if (isFull(i) && keys[i] == key) {
                return i
            }
        }
        return -1
    }

    fun get(key: Long): Any? {
        val index = find(key)
        return if (index < 0) null else values[index]
    }

    fun set(key: Long, value: Any?) {
        val found = find(key)
        if (found >= 0) {
            values[found] = value
            return
        }
        if (growthLimit <= 0) {
            grow()
        }
        var index = (java.lang.Long.hashCode(key) and Int.MAX_VALUE) % capacity
        while (isFull(index)) {
            index = (index + 1) % capacity
        }
        metadata[index shr 3] = metadata[index shr 3] and (0xffL shl ((index and 7) shl 3)).inv()
        keys[index] = key
        values[index] = value
        size++
        growthLimit--
    }

    private fun grow() {
        val oldKeys = keys
        val oldValues = values
        val oldCapacity = capacity
        val full = (0 until oldCapacity).filter { isFull(it) }
        capacity = oldCapacity * 2 + 1
        metadata = emptyMetadata(capacity)
        keys = LongArray(capacity)
        values = arrayOfNulls(capacity)
        size = 0
        growthLimit = GroupConstants.loadedCapacity(capacity)
        for (i in full) {
            set(oldKeys[i], oldValues[i])
        }
    }

    private companion object {
        fun emptyMetadata(capacity: Int): LongArray {
            val groups = LongArray(((capacity + 1 + 7 + 7) and 7.inv()) shr 3)
            ArrayFills.fillAllEmpty(groups)
            val shift = (capacity and 7) shl 3
            groups[capacity shr 3] = groups[capacity shr 3] or (0xffL shl shift)
            return groups
        }
    }
}

class ObjectList {
    var content = arrayOfNulls<Any?>(4)
    var size = 0

    fun add(element: Any?) {
        if (size == content.size) {
            content = content.copyOf(size * 2)
        }
        content[size++] = element
    }

    fun removeAt(index: Int) {
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
    }

    fun contains(element: Any?): Boolean = (0 until size).any { content[it] === element }
}

class PointerChangeMap {
    val changes = LinkedHashMap<Long, Any?>()
}

object GroupConstants {
    /** The metadata of a map that has no slots. */
    @JvmField
    val EMPTY_GROUP = longArrayOf(-0x7f7f7f7f7f7f7f01L, -1L)

    /** How many slots may be filled before the map grows. */
    @JvmStatic
    fun loadedCapacity(capacity: Int): Int = if (capacity == 7) 6 else capacity - capacity / 8
}
