/*
 * Marks every slot of a metadata array empty (0x80 in each byte).
 */
package arrays

object ArrayFills {
    @JvmStatic
    fun fillAllEmpty(metadata: LongArray) {
        metadata.fill(-0x7f7f7f7f7f7f7f80L)
    }
}
