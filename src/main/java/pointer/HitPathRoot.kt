/*
 * The pointer hit paths: the root and the nodes under it that pointers hit, each with the pointer
 * ids hitting it; events go down the paths in a main and a final pass.
 */
package pointer

import layoutnodes.NodeCoordinates
import modifiers.ModifierNode
import primitives.ObjectList
import primitives.PointerChangeMap
import shared.PointerEventBatch

open class HitPathRoot {
    val children = ObjectList()

    open fun buildCache(
        changes: PointerChangeMap,
        coordinates: NodeCoordinates,
        event: PointerEventBatch,
        isInBounds: Boolean,
    ): Boolean {
        var changed = false
        for (i in 0 until children.size) {
            changed = (children.content[i] as HitNode).buildCache(changes, coordinates, event, isInBounds) || changed
        }
        return changed
    }

    /** Drops the nodes that no pointer hits any more. */
    fun cleanUpHits(event: PointerEventBatch) {
        var i = 0
        while (i < children.size) {
            val child = children.content[i] as HitNode
            child.cleanUpHits(event)
            if (child.pointerIds.isEmpty()) children.removeAt(i) else i++
        }
    }
}

class HitNode(val modifierNode: ModifierNode) : HitPathRoot() {
    var isHit = false
    val pointerIds = ArrayList<Long>()

    override fun buildCache(
        changes: PointerChangeMap,
        coordinates: NodeCoordinates,
        event: PointerEventBatch,
        isInBounds: Boolean,
    ): Boolean {
        val changed = pointerIds.any { changes.changes.containsKey(it) }
        return super.buildCache(changes, coordinates, event, isInBounds) || changed
    }

    /** Forgets the pointer where this node is not on the pointer's current hit list. */
    fun removeInvalidPointers(pointerId: Long, hits: ObjectList) {
        if (!hits.contains(this)) {
            pointerIds.remove(pointerId)
        }
        for (i in 0 until children.size) {
            (children.content[i] as HitNode).removeInvalidPointers(pointerId, hits)
        }
    }

    fun dispatchMainEventPass(event: PointerEventBatch, isInBounds: Boolean): Boolean {
        if (pointerIds.isEmpty()) {
            return false
        }
        modifierNode.onPointerEvent(event, 0)
        for (i in 0 until children.size) {
            (children.content[i] as HitNode).dispatchMainEventPass(event, isInBounds)
        }
        return true
    }

    fun dispatchFinalEventPass(event: PointerEventBatch): Boolean {
        if (pointerIds.isEmpty()) {
            return false
        }
        modifierNode.onPointerEvent(event, 1)
        for (i in 0 until children.size) {
            (children.content[i] as HitNode).dispatchFinalEventPass(event)
        }
        isHit = false
        return true
    }
}
