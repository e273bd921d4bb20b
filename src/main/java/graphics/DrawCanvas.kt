/*
 * A canvas to draw on.
 */
package graphics

open class DrawCanvas(val canvas: android.graphics.Canvas?)
