/*
 * Plain classes for the preferences file that R8 merged into FileSource: b_2 holds the values (a
 * frozen one is read-only), h_2.a reads them from "key=value" lines.
 */
package g1

import okio.BufferedSource

open class b_2(val frozen: Boolean = false) {
    val values = LinkedHashMap<String, String>()
}

class h_2 {
    fun a(source: BufferedSource): b_2 {
        val read = b_2(false)
        while (true) {
            val line = source.readUtf8Line() ?: break
            val eq = line.indexOf('=')
            if (eq > 0) {
                read.values[line.substring(0, eq)] = line.substring(eq + 1)
            }
        }
        return read
    }

    companion object {
        @JvmField
        val a = h_2()
    }
}
