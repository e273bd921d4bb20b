/*
 * Whether a scope has been closed.
 */
package fileio

import java.util.concurrent.atomic.AtomicBoolean

class ClosedFlag {
    val flag = AtomicBoolean(false)
}
