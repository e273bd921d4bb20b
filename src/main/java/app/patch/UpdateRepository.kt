/*
 * Builds a RemoteState describing the remote release by reading a cloud folder listing and the
 * apk.json index inside it. Each APK variant, delta patch and the launcher named in the index is
 * resolved to a cloud entry, and its listed md5 is checked against the pinned one. Folder listings
 * are fetched lazily and shared through a per-call cache. When the root has no apk.json, a fixed
 * single-build state is built from a version file and one file's metadata instead.
 */
package app.patch

import app.download.DownloadHub
import com.oblanex.launcher.network.CloudEntry
import com.oblanex.launcher.network.CloudFileMetadata
import com.oblanex.launcher.network.DriveRequestJob
import com.oblanex.launcher.network.FileMetadataFetcher
import com.oblanex.launcher.update.GameIndexDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class UpdateRepository(
    private val client: DownloadHub
) {
    /**
     * Unknown keys in apk.json are ignored instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    
    suspend fun fetchUpdate(): RemoteState {
        val rootResponse: List<CloudEntry> = client.retryRead(DriveRequestJob(client, RootFolderId, null, 1))
        // Without an apk.json in the root folder, fall back to the single arm64 build.
        val apkJsonEntry = rootResponse.firstOrNull { !it.isFolder && it.name == ApkJsonName }
            ?: return fetchLegacyState()

        // This read is typed as String, so it yields the index file's content rather than a
        // listing.
        val apkContent: String = client.retryRead(DriveRequestJob(client, apkJsonEntry.id, null, 0))
        val apkIndex = json.decodeFromString(GameIndexDto.serializer(), apkContent)

        // Entries are keyed by name, so if two root entries share a name, the last one wins.
        val rootMap = rootResponse.associateBy { it.name }
        // Lives only for this call, so each folder is listed at most once per fetchUpdate.
        val folderCache = mutableMapOf<String, Map<String, CloudEntry>>()

        val versionMap = mutableMapOf<String, RemoteFile>()
        val missing = mutableSetOf<String>()

        apkIndex.apks.forEach { (variant, pinned) ->
            val remote = findCachedApk(rootMap, folderCache, pinned.file)
            // A remote md5 that is empty counts as matching, and case is ignored. An absent file
            // or a differing hash puts the variant in missing instead of versions.
            if (remote == null || (remote.md5.isNotEmpty() && !remote.md5.equals(pinned.md5, true))) {
                missing.add(variant)
            } else {
                versionMap[variant] = RemoteFile(
                    remote.id,
                    pinned.file,
                    pinned.md5.lowercase(),
                    pinned.size,
                    pinned.tail.lowercase()
                )
            }
        }

        val patchMap = mutableMapOf<String, MutableList<RemotePatch>>()
        // Patches whose file is absent or whose hash differs are dropped silently, with no entry
        // in missing. The surviving patches are grouped into lists by ABI.
        apkIndex.patches.forEach { dto ->
            val remote = findCachedApk(rootMap, folderCache, dto.file) ?: return@forEach
            if (remote.md5.isNotEmpty() && !remote.md5.equals(dto.md5, true)) return@forEach
            patchMap.getOrPut(dto.abi) { mutableListOf() }
                .add(
                    RemotePatch(
                        dto.from.lowercase(),
                        dto.fromTail.lowercase(),
                        dto.fromVersion,
                        RemoteFile(
                            remote.id,
                            dto.file,
                            dto.md5.lowercase(),
                            dto.size,
                            ""
                        )
                    )
                )
        }

        val launcherDto = apkIndex.launcher
        val launcherApk = launcherDto?.let {
            val remote = findCachedApk(rootMap, folderCache, it.file)
            // A hash mismatch or an absent file both yield a null launcher. An empty remote md5 is
            // accepted.
            if (remote != null && remote.md5.isNotEmpty() && !remote.md5.equals(it.md5, true)) {
                null
            } else {
                remote?.let { remoteFile ->
                    it to RemoteFile(
                        remoteFile.id,
                        it.file,
                        it.md5.lowercase(),
                        it.size,
                        ""
                    )
                }
            }
        }

        // legacy is false here and true only in the fallback path below.
        return RemoteState(
            apkIndex.version,
            versionMap,
            patchMap,
            launcherApk,
            missing,
            false
        )
    }

    suspend fun fetchLegacyState(): RemoteState {
        // The version text is trimmed, so a trailing newline in the file is not part of the
        // version.
        val versionText: String = client.retryRead(DriveRequestJob(client, VersionFileId, null, 0))
        val version = versionText.trim()

        // The metadata fetch runs on the IO dispatcher. It supplies the name, md5 and size for the
        // single fallback build.
        val bundle: CloudFileMetadata = withContext(Dispatchers.IO, FileMetadataFetcher(client))
        val flat = mapOf(
            "arm64-v8a" to RemoteFile(
                FallbackApkFileId,
                bundle.name,
                bundle.md5.lowercase(),
                bundle.sizeBytes,
                ""
            )
        )
        // The fallback has no patches and no launcher, and nothing is missing.
        return RemoteState(
            version,
            flat,
            emptyMap(),
            null,
            emptySet(),
            true
        )
    }

    // Resolves "folder/name" against the root listing; folder listings are fetched once and cached.
    suspend fun findCachedApk(
        rootMap: Map<String, CloudEntry>,
        folderCache: MutableMap<String, Map<String, CloudEntry>>,
        relPath: String
    ): CloudEntry? {
        // For "apks/a.apk", parts is "apks" and name is "a.apk". For "a.apk", parts is empty and
        // name is "a.apk", so the lookup goes to the root map.
        val parts = relPath.substringBeforeLast('/', "")
        val name = relPath.substringAfterLast('/', relPath)
        if (parts.isEmpty()) return rootMap[name]

        // Only the part before the last slash is looked up, as one name in the root listing.
        val folder = rootMap[parts]
        // A missing folder, or a root entry with that name that is not a folder, resolves to null.
        if (folder == null || !folder.isFolder) return null

        // On a cache miss, the folder is listed and the result is stored, so later paths in the
        // same folder reuse it.
        val folderEntries = folderCache[parts] ?: run {
            val folderResponse: List<CloudEntry> = client.retryRead(DriveRequestJob(client, folder.id, null, 1))
            val map = folderResponse.associateBy { it.name }
            folderCache[parts] = map
            map
        }

        return folderEntries[name]
    }

    companion object {
        const val RootFolderId = "19mSx7M5ooBEhxPJpjp-amnz30ZqLKnnV"
        const val VersionFileId = "16_vvcM-tp_w0deHx8glOpE3DoTQG3W_f"
        const val FallbackApkFileId = "1nH2IoazRYgI5_VHYmnJTZsz_RBnyzeOd"
        const val ApkJsonName = "apk.json"
    }
}
