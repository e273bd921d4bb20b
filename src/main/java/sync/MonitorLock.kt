/*
 * An object to synchronize on.
 */
package sync

class MonitorLock(val kind: Int)
