/*
 * A node that takes pointer events in the main pass (0) and the final pass (1).
 */
package modifiers

import shared.PointerEventBatch

open class ModifierNode {
    open fun onPointerEvent(event: PointerEventBatch, pass: Int) {
    }
}
