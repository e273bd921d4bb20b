/*
 * Plain value types: screen density, layout direction and a fling velocity (x and y packed in a
 * long).
 */
package units

class ScreenDensity(val density: Float, val fontScale: Float = 1f)

enum class LayoutOrientation { Ltr, Rtl }

class FlingVelocity(val packed: Long)
