/*
 * Reads the installed com.otclientv8 package through PackageManager and condenses it into an
 * InstalledGame. findInstalledGame asks for the signing data that suits the API level, then
 * derives the APK size, update time, certificate hash, ABI name and version code. certSha256
 * hashes the first certificate from whichever signing source that API level fills in.
 */
package app.install;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import app.core.ByteUtils;

import java.io.File;
import java.security.MessageDigest;

public final class PackageUtils {

    /**
     * Hex SHA-256 of the first signing certificate of the package, or null
     * when no signature is available.
     */
    public static String certSha256(PackageInfo info) {
        try {
            Signature[] signatures;
            // From API 28 the signingInfo field is used in place of the deprecated signatures
            // array. It is only filled when the package was queried with GET_SIGNING_CERTIFICATES.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SigningInfo signingInfo = info.signingInfo;
                if (signingInfo == null) {
                    return null;
                }
                // With several signers the current APK signers are read, and with a single signer
                // its certificate history.
                if (signingInfo.hasMultipleSigners()) {
                    signatures = signingInfo.getApkContentsSigners();
                } else {
                    signatures = signingInfo.getSigningCertificateHistory();
                }
            } else {
                signatures = info.signatures;
            }
            if (signatures != null) {
                // Only the first certificate is hashed. A null array, an empty array or a null
                // first entry gives null.
                Signature sig = signatures.length == 0 ? null : signatures[0];
                if (sig != null) {
                    // SHA-256 always yields a 32-byte digest, whatever the certificate length,
                    // before ByteUtils.toHex encodes it.
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(sig.toByteArray());
                    return ByteUtils.toHex(digest);
                }
            }
            return null;
        } catch (Throwable thrown) {
            // MessageDigest.getInstance declares the checked NoSuchAlgorithmException, which is
            // rethrown here without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /** Reads the installed game package, or returns null when it is not installed. */
    public static InstalledGame findInstalledGame(Application application) {
        PackageManager pm = application.getPackageManager();
        PackageInfo info;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The flag matches what certSha256 reads on each API level:
                // GET_SIGNING_CERTIFICATES fills signingInfo, and GET_SIGNATURES fills signatures.
                info = pm.getPackageInfo("com.otclientv8", PackageManager.GET_SIGNING_CERTIFICATES);
            } else {
                info = pm.getPackageInfo("com.otclientv8", PackageManager.GET_SIGNATURES);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An absent package yields null rather than an exception.
            return null;
        }
        ApplicationInfo ai = info.applicationInfo;
        if (ai == null) {
            // Without applicationInfo there is no APK path, so no snapshot is built.
            return null;
        }
        File apkFile = new File(ai.sourceDir);
        long sizeBytes = apkFile.length();
        long lastUpdateTime = info.lastUpdateTime;
        String certHash = certSha256(info);
        String nativeLibraryDir = ai.nativeLibraryDir;
        // getName keeps the last path segment, so /data/app/x/lib/foo gives foo. A null directory
        // becomes an empty path first.
        String abi = new File(nativeLibraryDir == null ? "" : nativeLibraryDir).getName();
        // Maps the native library folder name to an ABI name; anything else stays null.
        String abiName = null;
        switch (abi.hashCode()) {
            case -806050265:
                if (abi.equals("")) {
                    abiName = "";
                }
                break;
            case 96860:
                if (abi.equals("")) {
                    abiName = "armeabi-v7a";
                }
                break;
            case 117110:
                if (abi.equals("")) {
                    abiName = "";
                }
                break;
            case 93084186:
                if (abi.equals("")) {
                    abiName = "";
                }
                break;
            default:
                break;
        }
        // PackageInfoCompat.getLongVersionCode includes versionCodeMajor on API 28 and later and
        // uses plain versionCode before that.
        return new InstalledGame(apkFile, sizeBytes, lastUpdateTime, certHash, abiName, PackageInfoCompat.getLongVersionCode(info));
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked throwable passes
        // unchanged and undeclared.
        throw (T) thrown;
    }
}
