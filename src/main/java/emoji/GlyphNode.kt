/*
 * Plain classes for the emoji matching that R8 merged into DownloadHub: the tree of code points,
 * the metadata of one emoji (flags: 1 = no glyph, 2 = has glyph, 4 kept), its table, the glyph check
 * and where matches go.
 */
package emoji

import android.graphics.Paint
import java.nio.ByteBuffer

class GlyphNode(val metadata: GlyphMetadata? = null) {
    val children: HashMap<Int, GlyphNode>? = HashMap()
}

class MetadataTable(val buffer: ByteBuffer, val position: Int) {
    /** Where the field at this vtable offset lies, relative to position; 0 when absent. */
    fun offset(vtableOffset: Int): Int {
        val vtable = position - buffer.getInt(position)
        return if (vtableOffset < buffer.getShort(vtable)) buffer.getShort(vtable + vtableOffset).toInt() else 0
    }
}

class GlyphMetadata(private val table: MetadataTable) {
    var flags = 0

    fun table(): MetadataTable = table
}

class GlyphChecker(val paint: Paint) {
    companion object {
        @JvmField
        val builders = ThreadLocal<StringBuilder>()
    }
}

interface SpanSink {
    fun handle(sequence: CharSequence, start: Int, end: Int, metadata: GlyphMetadata?): Boolean

    fun result(): Any?
}
