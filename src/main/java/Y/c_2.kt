/*
 * Plain class for a screen position (x and y packed in one long), as R8 left it.
 */
package Y

class c_2(@JvmField val a_3: Long)
