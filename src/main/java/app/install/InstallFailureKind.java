/*
 * InstallResultReceiver maps failure statuses onto these kinds, with Other for any code it does
 * not list.
 */
package app.install;

public enum InstallFailureKind {
    Cancelled, Conflict, Storage, Incompatible, Invalid, Blocked, Other,
}
