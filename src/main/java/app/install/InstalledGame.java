/*
 * Immutable value that holds what PackageUtils.findInstalledGame reads about the installed game
 * package. equals and hashCode cover the APK file, size, update time, certificate hash and ABI
 * name. versionCode is stored but takes part in neither, so two snapshots that differ only in
 * version code compare equal.
 */
package app.install;

import app.download.Outlines;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Snapshot of the installed game package: APK file, its size, last update
 * time, SHA-256 of the signing certificate (null if unavailable) and the
 * ABI name derived from the native library folder (may be null), and the
 * package's version code.
 */
public final class InstalledGame {
    public final File apkFile;
    /**
     * File.length() of the APK at read time, which is 0 when the file does not exist or cannot be
     * read.
     */
    public final long sizeBytes;
    /**
     * PackageInfo.lastUpdateTime, in milliseconds since the epoch.
     */
    public final long lastUpdateTime;
    /**
     * Null when the package exposes no signing certificate.
     */
    public final String certSha256;
    public final String abiName;
    public final long versionCode;

    public InstalledGame(File apkFile, long sizeBytes, long lastUpdateTime, String certSha256, String abiName, long versionCode) {
        this.apkFile = apkFile;
        this.sizeBytes = sizeBytes;
        this.lastUpdateTime = lastUpdateTime;
        this.certSha256 = certSha256;
        this.abiName = abiName;
        this.versionCode = versionCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstalledGame)) {
            return false;
        }
        InstalledGame installedGame = (InstalledGame) obj;
        // File equality compares abstract paths, not file contents.
        if (!Intrinsics.areEqual(this.apkFile, installedGame.apkFile)) {
            return false;
        }
        if (this.sizeBytes != installedGame.sizeBytes) {
            return false;
        }
        if (this.lastUpdateTime != installedGame.lastUpdateTime) {
            return false;
        }
        // certSha256 and abiName may be null, so both use the null-tolerant Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.certSha256, installedGame.certSha256)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.abiName, installedGame.abiName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The file hash, times 31, is folded with sizeBytes and then lastUpdateTime through
        // Outlines.mixLongHash with factor 31. Then the nullable strings are added, each counting
        // 0 when null, which stays consistent with equals.
        int hash = Outlines.mixLongHash(Outlines.mixLongHash(this.apkFile.hashCode() * 31, 31, this.sizeBytes), 31, this.lastUpdateTime);
        String cert = this.certSha256;
        int i = (hash + (cert == null ? 0 : cert.hashCode())) * 31;
        String abi = this.abiName;
        return i + (abi != null ? abi.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "InstalledGame(apk=" + this.apkFile + ", sizeBytes=" + this.sizeBytes + ", lastUpdateTime=" + this.lastUpdateTime
                + ", certSha256=" + this.certSha256 + "" + this.abiName + ")";
    }
}
