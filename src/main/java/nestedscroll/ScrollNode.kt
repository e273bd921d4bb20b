/*
 * A node in the nested-scroll chain: its parent takes flings before and after the child.
 */
package nestedscroll

import units.FlingVelocity

open class ScrollNode {
    var isAttached = false
    var parent: ScrollNode? = null

    open suspend fun onPreFling(available: Long): FlingVelocity = FlingVelocity(0L)

    open suspend fun onPostFling(consumed: Long, available: Long): FlingVelocity = FlingVelocity(0L)
}
