/*
 * Stateless success outcome, shared through the single INSTANCE constant.
 */
package app.install;

/** PackageInstaller reported STATUS_SUCCESS. */
public final class InstallSucceeded extends InstallResult {
    public static final InstallSucceeded INSTANCE = new InstallSucceeded();
}
