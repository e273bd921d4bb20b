/*
 * Plain classes for the font cache that R8 merged into DownloadHub: what a font is looked up by,
 * the loader, the cache key and a cached result (null when loading found nothing), and an observed
 * value that the derived-state check compares.
 */
package fonts

data class FontSpec(val name: String, val weight: Int = 400, val italic: Boolean = false)

interface FontLoader

data class FontCacheKey(val spec: FontSpec)

class CachedResult(val value: Any?)

open class ObservedState(open var value: Any?)
