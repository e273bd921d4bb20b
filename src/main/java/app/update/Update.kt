/*
 * What UpdateManager.checkForUpdates decides for the installed game: install (first install or an
 * update, with an optional patch), up to date, reinstall (another signature), still publishing, or
 * no offered ABI for this device.
 */
package app.update

import app.patch.RemoteFile
import app.patch.RemotePatch
import install.InstallPlan

/** Resultado da checagem de atualização. */
sealed class Update : InstallPlan

data class Install(
    val version: String,
    val abi: String,
    val full: RemoteFile,
    val patch: RemotePatch?,
    val firstInstall: Boolean,
) : Update()

data class UpToDate(val version: String) : Update()

/** Instalado com outra assinatura: só removendo e instalando de novo. */
data class Reinstall(val version: String, val abi: String, val full: RemoteFile) : Update()

/** A versão do ABI deste aparelho ainda está sendo publicada. */
data class Publishing(val version: String, val isInstalled: Boolean) : Update()

/** Nenhum ABI do aparelho é oferecido. */
data class Unsupported(val deviceAbis: List<String>, val version: String) : Update()
