/*
 * Decides what to do with the installed game and builds the new APK for the installer.
 * checkForUpdates reads the published state through refreshState, picks an ABI, and compares the
 * installed APK with the published one, either by a digest of the file's tail or by a cached full
 * MD5. It returns an Update variant; an Install result then goes to prepareApk. prepareApk reuses
 * an intact earlier download, tries a patch through downloadPatch, or falls back to
 * downloadAndVerifyApk. Every download goes through checkFreeSpace and downloadFile into
 * downloads/, which deleteAllExcept prunes and onInstalled empties. downloadLauncher reads the
 * state saved by refreshState, so a check must run first.
 */
package app.patch

import android.content.pm.PackageManager
import android.os.Build
import android.os.StatFs
import app.download.DownloadHub
import app.install.InstalledGame
import app.install.PackageUtils
import logging.Logger
import app.progress.ProgressListener
import app.store.KeyValueStore
import app.update.NoSpaceError
import app.update.DownloadError
import app.update.Install
import app.update.Publishing
import app.update.Reinstall
import app.update.UpToDate
import app.update.Unsupported
import app.update.Update
import app.update.DownloadProgress
import com.oblanex.launcher.OblaNexLauncherApp
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import transfer.DownloadCancelledException

class UpdateManager(
    private val app: OblaNexLauncherApp,
    hub: DownloadHub,
    private val downloader: DownloadHub,
    private val store: KeyValueStore,
    private val logger: Logger,
) {
    private val remoteSource = UpdateRepository(hub)

    /**
     * Created when the manager is built, so later StatFs calls and file writes have an existing
     * directory.
     */
    private val downloadDir = File(app.filesDir, "downloads").apply { mkdirs() }

    /** Última consulta ao que está publicado. */
    @Volatile
    var state: RemoteState? = null

    companion object {
        private const val MIB = 1024L * 1024L

        /** Folga de 64 MiB além do próprio download. */
        private const val INSTALL_HEADROOM = 64L * MIB

        /** Chave de cache do MD5 do APK instalado, atrelada ao arquivo exato. */
        @JvmStatic
        fun cacheKey(game: InstalledGame): String = "${game.apkFile.path}|${game.sizeBytes}|${game.lastUpdateTime}"

        @JvmStatic
        fun sizeOrZero(file: File): Long = if (file.exists()) file.length() else 0
    }

    /** Apaga tudo em downloads/ exceto os nomes em 'keep' — lixo de versões anteriores e parciais. */
    fun deleteAllExcept(keep: Set<String>) {
        // listFiles returns null when the directory cannot be read, and the safe call then makes
        // this a no-op.
        downloadDir.listFiles()?.forEach { if (it.name !in keep) it.delete() }
    }

    suspend fun downloadFile(
        remote: RemoteFile,
        file: File,
        label: String,
        progress: suspend (DownloadProgress) -> Unit,
    ) {
        // Cancellation, user abort and existing PatchExceptions pass through unchanged so they are
        // not wrapped twice; any other failure becomes a DownloadError.
        try {
            downloader.downloadWithRetries(
                remote.ref,
                file,
                remote.size,
                ProgressListener(progress, label),
                // aviso de nova tentativa, usado pelo downloader
                { attempt, max -> notifyRetry(progress, this, file, remote, attempt, max) },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: DownloadCancelledException) {
            throw e
        } catch (e: PatchException) {
            throw e
        } catch (e: Exception) {
            throw PatchException(DownloadError(e))
        }
    }

    /** Falha cedo, com mensagem clara, se faltar espaço para o download. */
    @Throws(PatchException::class)
    fun checkFreeSpace(bytes: Long) {
        // A zero or negative requirement, such as one where the partial file already covers the
        // need, skips the StatFs query.
        if (bytes <= 0) return
        val available = StatFs(downloadDir.path).availableBytes
        if (available >= bytes) return

        // Integer division truncates, so 1.5 MiB needed shows as 1 MB.
        val needMb = bytes / MIB
        val haveMb = available / MIB
        throw PatchException(
            NoSpaceError(
                "Falta espaço no celular: precisa de $needMb MB livres e " +
                    "tem $haveMb MB. Apague fotos, vídeos ou apps e toque em tentar de novo.",
                null,
            ),
        )
    }

    /** MD5 do APK instalado, calculado uma vez e guardado no cache. */
    suspend fun installedApkMd5(
        game: InstalledGame,
        progress: suspend (String, Float?) -> Unit,
    ): String {
        val key = cacheKey(game)
        // A cache hit returns the stored MD5 without reading the APK.
        store.get(key)?.let { return it }
        return withContext(Dispatchers.IO) {
            digestFile(game.apkFile, verifyInstalledProgress(progress))
        }.also { store.put(key, it) }
    }

    /** Confere tamanho e MD5 do arquivo local contra o publicado. */
    suspend fun verifyApk(
        file: File,
        remote: RemoteFile,
        progress: suspend (DownloadProgress) -> Unit,
    ): Boolean {
        // A published size of zero or less disables the length check; a length mismatch fails
        // before any hashing.
        if (remote.size > 0 && file.length() != remote.size) return false
        // With no published MD5, a matching length is enough to accept the file.
        if (remote.md5.isEmpty()) return true

        val local = withContext(Dispatchers.IO) {
            digestFile(file, verifyPatchProgress(progress))
        }
        return local == remote.md5
    }

    /** Lê o que está publicado e guarda em [state]. */
    suspend fun refreshState(): RemoteState {
        val fresh = remoteSource.fetchUpdate()
        state = fresh
        return fresh
    }

    /** Depois de instalar: guarda o MD5 do APK instalado no cache e limpa downloads/. */
    suspend fun onInstalled(md5: String) {
        val game = PackageUtils.findInstalledGame(app) ?: return
        if (md5.isNotEmpty()) {
            store.put(cacheKey(game), md5)
        }
        deleteAllExcept(emptySet())
    }

    /** Consulta o que está publicado e decide o que fazer com o jogo instalado. */
    suspend fun checkForUpdates(progress: suspend (String, Float?) -> Unit): Update {
        progress("Procurando atualizações…", null)
        val remote = try {
            refreshState()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.error("UpdateManager", "Falha ao ler o que está publicado", e)
            throw PatchException(DownloadError(e))
        }
        // An empty APK map with pending ABIs still counts as published; the Publishing branch
        // below handles that case.
        if (remote.apks.isEmpty() && remote.pendingAbis.isEmpty()) {
            throw PatchException(DownloadError("O OblaNex Mobile ainda não está publicado. Tente mais tarde.", null))
        }

        val installed = PackageUtils.findInstalledGame(app)
        val allAbis = remote.apks.keys + remote.pendingAbis
        val version = remote.version

        // Keeps the installed ABI while it is still offered; otherwise takes the first device ABI
        // in preference order. For example, if arm64-v8a is installed but only armeabi-v7a is
        // offered, the device list supplies armeabi-v7a.
        val abi = installed?.abiName?.takeIf { it in allAbis }
            ?: Build.SUPPORTED_ABIS.firstOrNull { it in allAbis }

        when {
            abi == null -> return Unsupported(Build.SUPPORTED_ABIS.toList(), version)
            abi in remote.pendingAbis -> return Publishing(version, isInstalled = installed != null)
        }

        // getValue cannot fail here, because abi is in apks or pendingAbis, and the pending case
        // has already returned.
        val full = remote.apks.getValue(abi)

        if (installed == null) {
            return Install(version, abi, full, patch = null, firstInstall = true)
        }

        val cert = installed.certSha256
        // A known certificate that differs from the expected SHA-256 value cannot be updated in
        // place, so a full reinstall is requested. An unknown (null) certificate goes on to the
        // normal comparison.
        if (cert != null && !cert.equals("b129f1dcd5b0401ad8ddc016c98ad0cb1470852fbfe60edb325c2b5f9b6034e1", ignoreCase = true)) {
            logger.warn("UpdateManager", "OblaNex instalado com outra assinatura ($cert)")
            return Reinstall(version, abi, full)
        }

        val patches = remote.patches[abi] ?: emptyList()

        // Com o hash do final do APK publicado, compara só o final do APK instalado.
        if (full.tail.isNotEmpty()) {
            val installedTail = withContext(Dispatchers.IO) {
                TailDigestAction(installed.apkFile, null).invokeSuspend(Unit) as String
            }
            if (installedTail == full.tail && installed.sizeBytes == full.size) {
                return UpToDate(version)
            }
            // When the tail differs, only a patch whose fromTail matches the installed tail is
            // usable; with none found, patch is null and a full download follows.
            val tailPatch = patches.firstOrNull { it.fromTail.isNotEmpty() && it.fromTail == installedTail }
            return Install(version, abi, full, patch = tailPatch, firstInstall = false)
        }

        val installedMd5 = installedApkMd5(installed, progress)
        if (full.md5.isNotEmpty() && installedMd5 == full.md5) {
            return UpToDate(version)
        }
        // With no published MD5, an equal size alone is taken as up to date.
        if (full.md5.isEmpty() && installed.sizeBytes == full.size) {
            return UpToDate(version)
        }
        // A null result leaves the Install without a patch.
        val exactPatch = patches.firstOrNull { it.from == installedMd5 }
        return Install(version, abi, full, patch = exactPatch, firstInstall = false)
    }

    /** Prepara o APK novo: reaproveita o já baixado, tenta o patch ou baixa o APK inteiro. */
    suspend fun prepareApk(
        update: Install,
        fullOnly: Boolean,
        progress: suspend (DownloadProgress) -> Unit,
    ): PatchSource {
        // The file name is keyed by the published MD5, or by the version when no MD5 exists, so a
        // finished download for the same release is found again.
        val fullFile = File(downloadDir, "oblanex_${update.full.md5.ifEmpty { update.version }}.apk")
        val patch = if (!fullOnly) update.patch else null

        // Keeps only the current full APK and the chosen patch file, so downloads from other
        // versions and abandoned partial files are removed.
        deleteAllExcept(
            setOf(fullFile.name) + (if (patch != null) setOf("patch_${patch.file.md5}.pnpatch") else emptySet()),
        )

        // Um APK já baixado e íntegro dispensa novo download.
        if (fullFile.exists() && fullFile.length() == update.full.size && verifyApk(fullFile, update.full, progress)) {
            return FullUpdate(fullFile, update.full.md5)
        }

        if (patch != null) {
            // A patch needs the installed APK as its base; with no installed game, the full
            // download runs instead.
            PackageUtils.findInstalledGame(app)?.let { game ->
                try {
                    return downloadPatch(update, patch, game, progress)
                } catch (error: CancellationException) {
                    throw error
                } catch (error: DownloadCancelledException) {
                    throw error
                } catch (error: PatchException) {
                    // Sem espaço no aparelho, baixar o APK inteiro só vai repetir o mesmo erro.
                    if (error.cause is NoSpaceError) throw error
                    logger.warn("UpdateManager", "Patch não deu certo (${error.message}); baixando o APK inteiro")
                    // segue para o fallback do APK inteiro
                } catch (error: Exception) {
                    logger.warn("UpdateManager", "Patch não deu certo (${error.message}); baixando o APK inteiro")
                }
            }
        }

        return downloadAndVerifyApk(update, fullFile, progress)
    }

    /** Baixa o APK do launcher novo e devolve o arquivo. */
    suspend fun downloadLauncher(progress: suspend (DownloadProgress) -> Unit): File {
        // Só se o launcher publicado for mais novo que a versão 20.
        val (self, apk) = state?.launcher
            ?.takeIf { it.first.code > 20 }
            ?: throw PatchException(DownloadError("Algo deu errado. Tente novamente.", null))

        val dest = File(downloadDir, "launcher_${self.code}.apk")

        // Needs room for two copies plus headroom, minus what is already on disk. With a 100 MiB
        // APK and 30 MiB partly downloaded: 200 − 30 + 64 = 234 MiB.
        checkFreeSpace(apk.size * 2 - sizeOrZero(dest) + INSTALL_HEADROOM)
        downloadFile(apk, dest, "Baixando o launcher ${self.version}", progress)

        // A file that fails size or MD5 is deleted so the next attempt starts clean.
        if (!verifyApk(dest, apk, progress)) {
            dest.delete()
            throw PatchException(DownloadError())
        }

        // Confere que o APK baixado é mesmo o launcher.
        val pkg = app.packageManager.getPackageArchiveInfo(dest.path, 0)?.packageName
        // The archive must declare this app's own package name; an unreadable archive gives null
        // and is rejected.
        if (pkg != app.packageName) {
            dest.delete()
            throw PatchException(DownloadError("(o arquivo publicado não é o launcher)"))
        }
        return dest
    }

// ----------------------------------------------------------------------
// Downloads
// ----------------------------------------------------------------------

    suspend fun downloadAndVerifyApk(
        update: Install,
        file: File,
        progress: suspend (DownloadProgress) -> Unit,
    ): PatchSource {
        val what = if (update.firstInstall) "Baixando o OblaNex" else "Baixando a nova versão"

        // Two attempts at most; the free space is checked again each time because the partial file
        // size changes.
        for (attempt in 0 until 2) {
            checkFreeSpace(update.full.size * 2 - sizeOrZero(file) + INSTALL_HEADROOM)
            downloadFile(update.full, file, what, progress)

            if (verifyApk(file, update.full, progress)) {
                // Confere pacote e certificado antes de entregar o APK ao instalador.
                val pkg = app.packageManager.getPackageArchiveInfo(file.path, 0)?.packageName
                val cert = (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        app.packageManager.getPackageArchiveInfo(file.path, PackageManager.GET_SIGNING_CERTIFICATES)
                    } else {
                        @Suppress("DEPRECATION")
                        app.packageManager.getPackageArchiveInfo(file.path, PackageManager.GET_SIGNATURES)
                    }
                    )?.let { PackageUtils.certSha256(it) }
                // The downloaded archive must have the expected package name and, when a
                // certificate can be read, the expected certificate value. Otherwise it is deleted
                // and the whole call fails without retrying.
                if (pkg != "com.otclientv8" ||
                    cert != null && !cert.equals("b129f1dcd5b0401ad8ddc016c98ad0cb1470852fbfe60edb325c2b5f9b6034e1", ignoreCase = true)
                ) {
                    file.delete()
                    logger.error("UpdateManager", "APK baixado não é o esperado (pacote=$pkg cert=$cert)", null)
                    throw PatchException(DownloadError("(o arquivo publicado não é o OblaNex)"))
                }
                return FullUpdate(file, update.full.md5)
            }
            logger.warn("UpdateManager", "APK baixado não confere (tentativa ${attempt + 1}); baixando de novo")
            // Deleting after a failed check makes the next attempt a fresh download rather than a
            // resumed one.
            file.delete()
        }
        throw PatchException(DownloadError())
    }

    suspend fun downloadPatch(
        update: Install,
        patch: RemotePatch,
        game: InstalledGame,
        progress: suspend (DownloadProgress) -> Unit,
    ): PatchSource {
        val patchFile = File(downloadDir, "patch_${patch.file.md5}.pnpatch")
        // Needs room for the rest of the patch plus the rebuilt full APK plus headroom. With a 10
        // MiB patch not yet started and a 100 MiB APK: 10 + 100 + 64 = 174 MiB.
        checkFreeSpace(
            patch.file.size - sizeOrZero(patchFile) + update.full.size + INSTALL_HEADROOM,
        )
        downloadFile(patch.file, patchFile, "Baixando atualização", progress)

        // With no published MD5, the patch file is used without hashing; its header is still
        // checked below.
        if (patch.file.md5.isNotEmpty()) {
            val hash = withContext(Dispatchers.IO) {
                digestFile(patchFile, { _, _ -> })
            }
            if (hash != patch.file.md5) {
                patchFile.delete()
                throw PatchException(DownloadError())
            }
        }

        // Reads the patch header on the IO dispatcher.
        val meta = withContext(Dispatchers.IO) { ReadPatchHeaderAction(patchFile, null).invokeSuspend(Unit) as PatchHeader }

        // Reconfere o cabeçalho do patch contra o estado real: o APK reconstruído tem o tamanho
        // e o MD5 publicados e o APK instalado tem o tamanho esperado.
        val ok = meta.newSize == update.full.size &&
            (update.full.md5.isEmpty() || meta.newMd5 == update.full.md5) &&
            meta.oldSize == game.sizeBytes
        if (!ok) {
            patchFile.delete()
            throw PatchException(DownloadError("(patch não corresponde à versão publicada)"))
        }
        // Carries the patch, the installed APK it applies to, and the expected size and MD5 of the
        // rebuilt APK.
        return PatchUpdate(patchFile, game.apkFile, update.full.size, meta.newMd5)
    }
}
