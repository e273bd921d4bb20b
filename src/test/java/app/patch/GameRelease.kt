/*
 * Test fixture: a published game release in a Drive folder served by the Drive stand-in (apk.json,
 * the new APK, an older APK's patch), the app pointed at it, and the installed game registered in
 * Robolectric's PackageManager.
 */
package app.patch

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.oblanex.launcher.Endpoints
import com.oblanex.launcher.OblaNexLauncherApp
import java.io.DataOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.Properties
import java.util.zip.DeflaterOutputStream
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import org.robolectric.shadows.ShadowStatFs
import standin.DriveStandIn
import standin.StandIns

class GameRelease(dir: File) {
    val app = RuntimeEnvironment.getApplication() as OblaNexLauncherApp
    private val data = StandIns.prepare(
        File("../stubs/sample").takeIf { it.isDirectory } ?: File("stubs/sample"),
        dir,
    )
    val root = File(data, "drive/root")

    /** The published APK (package com.otclientv8, built by aapt) and an older one it replaces. */
    val newApk = File(root, "apks/otclient.apk")
    val oldApk = File(dir, "old.apk").apply { writeBytes(ByteArray(5000) { (it * 7).toByte() }) }
    val patch = File(root, "patches/old-new.pnpatch")
    private val drive = DriveStandIn(File(data, "drive"), Properties().apply { File(data, "ids.properties").reader().use { load(it) } })

    init {
        patch.parentFile!!.mkdirs()
        DataOutputStream(DeflaterOutputStream(patch.outputStream())).use {
            it.writeBytes("PNPATCH1")
            it.writeLong(oldApk.length())
            it.write(rawMd5(oldApk))
            it.writeLong(newApk.length())
            it.write(rawMd5(newApk))
            // ADD: the new APK's bytes, then END.
            it.writeByte(2)
            it.writeInt(newApk.length().toInt())
            it.write(newApk.readBytes())
            it.writeByte(0)
        }
        val local = "http://127.0.0.1:" + drive.port()
        System.setProperty(
            Endpoints.PROPERTY,
            "https://www.googleapis.com=$local,https://drive.usercontent.google.com=$local",
        )
        publish(StandIns.ABI)
        // The phone has 4 GB free where the downloads go.
        ShadowStatFs.registerStats(File(app.filesDir, "downloads"), 1 shl 20, 1 shl 20, 1 shl 20)
    }

    /**
     * Writes apk.json offering the new APK for [abi] (at [file], with the digest of its last MiB
     * when [tail] is given), the patch from the old APK, and the launcher's [launcher] APK.
     */
    fun publish(abi: String, file: String = "apks/otclient.apk", tail: String = "", launcher: File? = null) {
        File(root, "apk.json").writeText(
            """{"version":"1.0.0","apks":{"$abi":{"file":"$file","md5":"${md5(newApk)}","size":${newApk.length()},"tail":"$tail"}},
               "patches":[{"abi":"$abi","from":"${md5(oldApk)}","file":"patches/old-new.pnpatch",
                           "md5":"${md5(patch)}","size":${patch.length()}}]""" +
                (launcher?.let { ""","launcher":{"version":"2.1.0","code":21,"file":"apks/${it.name}",
                                   "md5":"${md5(it)}","size":${it.length()}}""" } ?: "") + "}",
        )
    }

    /** Registers the game as installed from [apk], signed with [cert] when given. */
    fun install(apk: File, cert: ByteArray? = null) {
        val info = PackageInfo()
        info.packageName = "com.otclientv8"
        info.lastUpdateTime = apk.lastModified()
        info.applicationInfo = ApplicationInfo().apply {
            packageName = "com.otclientv8"
            sourceDir = apk.path
        }
        if (cert != null) {
            info.signingInfo = Shadow.newInstanceOf(SigningInfo::class.java).also {
                Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature(cert)))
            }
        }
        shadowOf(app.packageManager).installPackage(info)
    }

    fun stop() {
        drive.stop()
        System.clearProperty(Endpoints.PROPERTY)
    }

    companion object {
        fun rawMd5(file: File): ByteArray = MessageDigest.getInstance("MD5").digest(file.readBytes())

        fun md5(file: File) = rawMd5(file).joinToString("") { "%02x".format(it) }
    }
}
