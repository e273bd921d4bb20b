/*
 * Base of what UpdateManager.prepareApk hands to the installer: a FullUpdate (a whole APK) or a
 * PatchUpdate (a patch over the installed APK).
 */
package app.patch;

public abstract class PatchSource {
}
