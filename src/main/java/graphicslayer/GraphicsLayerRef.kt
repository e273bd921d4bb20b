/*
 * A graphics layer a drawing goes to.
 */
package graphicslayer

open class GraphicsLayerRef
