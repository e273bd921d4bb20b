/*
 * The id of the app's main thread.
 */
package runtime

object MainThreadId {
    @JvmField
    val id: Long = android.os.Looper.getMainLooper().thread.id
}
