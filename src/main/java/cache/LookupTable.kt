/*
 * Plain classes for the caches that R8 merged into DownloadHub: a lookup table (a map), which the
 * emoji matcher also uses to keep its walk through the glyph tree, a small array map and shared
 * empty arrays.
 */
package cache

import emoji.GlyphNode

class LookupTable() {
    private val map = HashMap<Any?, Any?>()
    private var root: GlyphNode? = null
    var current: Any? = null
    var mode = 1
    var depth = 0
    var flushNode: GlyphNode? = null
    var lastCodePoint = 0

    constructor(root: GlyphNode) : this() {
        this.root = root
        reset()
    }

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?): Any? = map.put(key, value)

    fun reset() {
        mode = 1
        current = root
        depth = 0
    }

    /** A single code point counts as an emoji when followed by the emoji variation selector. */
    fun isEmojiStyle(): Boolean = lastCodePoint == 65039
}

class ArrayMapTable {
    var hashes: IntArray = EmptyArrays.INTS
    var keysAndValues: Array<Any?> = EmptyArrays.OBJECTS
    var size = 0

    private fun indexOf(key: Any?): Int {
        val hash = key.hashCode()
        for (i in 0 until size) {
            if (hashes[i] == hash && keysAndValues[2 * i] == key) {
                return i
            }
        }
        return -1
    }

    fun get(key: Any?): Any? {
        val index = indexOf(key)
        return if (index < 0) null else keysAndValues[2 * index + 1]
    }

    fun put(key: Any?, value: Any?): Any? {
        val index = indexOf(key)
        if (index >= 0) {
            val old = keysAndValues[2 * index + 1]
            keysAndValues[2 * index + 1] = value
            return old
        }
        if (size == hashes.size) {
            hashes = hashes.copyOf(size * 2 + 4)
            keysAndValues = keysAndValues.copyOf(hashes.size * 2)
        }
        hashes[size] = key.hashCode()
        keysAndValues[2 * size] = key
        keysAndValues[2 * size + 1] = value
        size++
        return null
    }
}

object EmptyArrays {
    @JvmField
    val INTS = IntArray(0)

    @JvmField
    val OBJECTS = arrayOfNulls<Any?>(0)
}
