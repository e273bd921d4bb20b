/*
 * Something that watches whether the device is online until shut down.
 */
package connectivity

interface OnlineObserver {
    fun shutdown()

    fun isOnline(): Boolean
}
