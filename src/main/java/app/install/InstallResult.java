/*
 * What an install session ends with: InstallSucceeded, UserActionRequired or InstallFailed.
 */
package app.install;

public abstract class InstallResult {
}
