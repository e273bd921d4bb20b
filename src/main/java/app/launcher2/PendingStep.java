/*
 * The view model's pending external step (the permission screen, the system installer, the
 * uninstall screen), read and reset by onPhaseChanged; None means nothing is pending. The four
 * values differ only in identity.
 */
package app.launcher2;

public enum PendingStep {
    None,
    PermissionRequested,
    InstallerOpened,
    Uninstalling
}
