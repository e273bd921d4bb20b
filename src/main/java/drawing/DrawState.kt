/*
 * Plain classes for the draw parameters that R8 merged into DownloadHub: the canvas, density,
 * layout direction and size a drawing uses, and a graphics layer.
 */
package drawing

import graphics.DrawCanvas
import units.LayoutOrientation
import units.ScreenDensity

class DrawParams(
    var canvas: DrawCanvas,
    var density: ScreenDensity,
    var layoutDirection: LayoutOrientation,
    var size: Long,
)

class DrawState(val params: DrawParams)
