/*
 * Drives the launcher's update flow: it asks the update repository for a plan, enqueues a unique
 * WorkManager download and, when that work succeeds, installs either a full APK or a patch applied
 * over the installed one. UI state lives in one StateFlow that is replaced by copies, while
 * one-off requests for the Activity go out through a buffered SharedFlow. Steps that leave the
 * app, such as the permission screen or the system installer, record a phase, and onPhaseChanged
 * resumes the matching step. Download results are handled only once the app is in the foreground.
 */
package app.launcher2

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import container.AppContainer
import app.install.InstallFailed
import app.install.InstallFailureKind
import app.install.InstallResult
import app.install.InstallSucceeded
import app.install.UserActionRequired
import app.install.PackageUtils.findInstalledGame
import app.install.writeApk
import app.patch.applyPatch
import app.update.ConfirmApkInstall
import app.update.DownloadProgress
import app.update.Downloading
import app.update.ErrorState
import app.update.Install
import app.update.Finished
import app.update.Idle
import app.update.LauncherEvent
import app.update.Ready
import app.update.Reinstall
import app.update.ReinstallPrompt
import app.update.RequestInstallPermission
import app.update.ShowMessage
import app.update.UpToDate
import app.update.UpdateError
import com.oblanex.launcher.OblaNexLauncherApp
import com.oblanex.launcher.download.DownloadWorker
import com.oblanex.launcher.hub.ControlState
import com.oblanex.launcher.hub.ServerStatus
import com.oblanex.launcher.update.LauncherDto
import install.InstallPlan
import phases.LaunchPhase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

class LauncherViewModel(application: Application) : AndroidViewModel(application) {

    private val workManager = WorkManager.getInstance(application)
    internal val logger = container.logger

    /**
     * Starts idle with an empty hub status; every later change goes through update with copy,
     * which applies atomically so concurrent writers don't drop each other's fields.
     */
    @JvmField
    internal val uiState = MutableStateFlow(
        LauncherUiState(Idle, null, false, ControlState("", null, emptyList<Any>()), null, emptyList<Any>(), null, false, false)
    )
    val state: StateFlow<LauncherUiState> = uiState.asStateFlow()

    /**
     * The spare buffer of 4 lets tryEmit succeed without suspending; with no replay, an event
     * emitted while nobody collects is lost.
     */
    private val events = MutableSharedFlow<LauncherEvent>(extraBufferCapacity = 4)
    val eventFlow: SharedFlow<LauncherEvent> = events.asSharedFlow()

    /** Fica true enquanto o app está em primeiro plano. */
    private val visible = MutableStateFlow(true)

    /**
     * The external step still pending, read and reset by onPhaseChanged; None means nothing is
     * pending.
     */
    private var phase: PendingStep = PendingStep.None

    /**
     * Set when a download is enqueued and cleared by the work observer, so WorkInfo from an older
     * or already handled run never triggers an install.
     */
    @Volatile internal var downloading = false
    /**
     * Checksum from the worker output, passed to UpdateManager.onInstalled after a game install and
     * then cleared.
     */
    private var md5: String? = null
    private var targetLauncher: Boolean = false
    /**
     * Game versionCode taken before installing; awaitVersionChange compares against it.
     */
    private var installedVersionBefore: Long? = null
    /**
     * Becomes true after the first update check completes; until then returning to the foreground
     * starts no check.
     */
    private var refreshedOnce = false

    /** Once set, the next check that finds the game missing starts its install. */
    internal var updated = false

    private var updateJob: Job? = null

    val container: AppContainer
        get() = getApplication<OblaNexLauncherApp>().container

    init {
        // Shows cached hub data at once, before the pollers below return.
        uiState.update { it.copy(news = container.newsRepository.loadCached()) }
        viewModelScope.launch {
            WarningsPollCoroutine(this, this@LauncherViewModel)()
        }
        setBusy(false)
        viewModelScope.launch {
            // The flow also emits non-terminal states and work left from an earlier session, so
            // only a finished run while downloading is set is acted on.
            workManager.getWorkInfosForUniqueWorkFlow(WORK_NAME).collect { infos ->
                val info = infos.firstOrNull() ?: return@collect
                if (!downloading || !info.state.isFinished) return@collect
                // Cleared before handling so further emissions for the same finished work are
                // ignored.
                downloading = false
                if (info.state == WorkInfo.State.SUCCEEDED) {
                    // Holds the install until the app is in the foreground again.
                    awaitReady()
                    handleDownloadResult(info.outputData)
                } else {
                    // Failed or cancelled work shows no error; it just runs a fresh update check.
                    setBusy(false)
                }
            }
        }
        viewModelScope.launch {
            // STARTED or RESUMED counts as visible, and this follows the whole process, not one
            // screen.
            ProcessLifecycleOwner.get().lifecycle.currentStateFlow.collect { lifecycleState ->
                visible.value = lifecycleState.isAtLeast(Lifecycle.State.STARTED)
            }
        }
        viewModelScope.launch { HubPollCoroutine(this, this@LauncherViewModel)() }
        viewModelScope.launch { HubListPollCoroutine(this, this@LauncherViewModel)() }
        viewModelScope.launch { RefreshLoopCoroutine(this, this@LauncherViewModel)() }
        viewModelScope.launch {
            // Every return to the foreground re-checks, but only after the first check finished
            // and never during a download or the install that follows it.
            visible.collect { shown ->
                if (shown && refreshedOnce && !downloading && uiState.value.phase !is Downloading) setBusy(false)
            }
        }
    }

    /** Confere, por até 90 tentativas a cada 500 ms, se o versionCode instalado mudou. */
    @JvmName("awaitVersionChange")
    internal suspend fun awaitVersionChange() {
        // Launcher self-updates don't change the game's versionCode, so there is nothing to wait
        // for.
        if (targetLauncher) return
        uiState.update { it.copy(phase = Finished) }
        val before = installedVersionBefore
        var updated = false
        // 90 tries at 500 ms give the installer about 45 seconds; a null current keeps polling.
        for (attempt in 0 until 90) {
            val current = findInstalledGame(getApplication<Application>())?.versionCode
            // Any change counts: if before was null because the game was absent, the first
            // non-null code ends the wait.
            if (current != null && current != before) {
                updated = true
                break
            }
            delay(500L)
        }
        if (updated) {
            finishInstall()
        } else {
            // Timed out: re-checks instead of recording the install.
            setBusy(false)
        }
    }

    /**
     * Reads the worker output, prefers an existing full APK over a patch, installs through the
     * client manager and routes the result to finishing, user confirmation or failure handling.
     */
    @JvmName("handleDownloadResult")
    internal suspend fun handleDownloadResult(output: Data) {
        val targetLauncher = output.getBoolean("target_launcher", false)
        val apkPath = output.getString("apk_path")
        val patchPath = output.getString("patch_path")
        // Stored for finishInstall and awaitVersionChange, which run later.
        this.targetLauncher = targetLauncher
        md5 = output.getString("md5")
        installedVersionBefore = findInstalledGame(getApplication<Application>())?.versionCode
        try {
            val result: InstallResult
            if (apkPath != null && File(apkPath).exists()) {
                val file = File(apkPath)
                // Launcher updates use installLauncherUpdate; game APKs are streamed into the
                // installer, declaring the file length as the size.
                result = if (targetLauncher) {
                    container.clientManager.installLauncherUpdate(file)
                } else {
                    val clientManager = container.clientManager
                    val onProgress = installProgress("Preparando a instalação…")
                    clientManager.installer.install(file.length(), "com.otclientv8", writeApk(file, onProgress))
                }
            } else {
                // Neither file exists, so there is nothing to install and it only re-checks.
                if (patchPath == null || !File(patchPath).exists()) {
                    setBusy(false)
                    return
                }
                val baseApk = File(output.getString("base_apk") ?: "")
                // Byte count declared to the installer for the patched APK; 0 when the worker
                // didn't set it. applyPatch writes straight into the installer's sink, so no full
                // APK is stored.
                val size = output.getLong("size", 0L)
                val onProgress = installProgress("Montando a nova versão…")
                result = try {
                    container.clientManager.installer.install(size, "com.otclientv8") { sink ->
                        applyPatch(File(patchPath), baseApk, sink, onProgress)
                    }
                } catch (e: CancellationException) {
                    // Rethrown so a cancelled scope isn't mistaken for a broken patch and a
                    // fallback download.
                    throw e
                } catch (e: Exception) {
                    // Sem o patch montado, cai para o download do APK completo.
                    logger.warn("LauncherViewModel", "Montagem do patch falhou (" + e.message + "); baixando o APK inteiro")
                    // Removes the patch and enqueues the work again with force_full set.
                    File(patchPath).delete()
                    startUpdate(forceFull = true)
                    return
                }
            }
            // Finished is set first; the branches below then replace it or start a re-check.
            uiState.update { it.copy(phase = Finished) }
            when (result) {
                is InstallSucceeded -> finishInstall()
                is UserActionRequired -> {
                    // The system installer awaits the user's confirmation; onPhaseChanged then
                    // polls for the version change.
                    phase = PendingStep.InstallerOpened
                    events.tryEmit(ConfirmApkInstall(result.confirmationIntent))
                }
                is InstallFailed -> handleInstallFailure(result, apkPath?.let { File(it) })
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure keeps the current plan and shows a retry error.
            logger.error("LauncherViewModel", "Falha ao instalar APK", e)
            uiState.update {
                it.copy(
                    phase = ErrorState(
                        UpdateError("Não deu para abrir o instalador do Android. Toque em tentar de novo.", null),
                        it.plan
                    )
                )
            }
        }
    }

    /**
     * Suspends until visible is true, returning at once if it already is.
     */
    internal suspend fun awaitReady() = visible.first { it }

    /**
     * Reuses the Downloading step to show install progress; its last field is always 0 here.
     */
    private fun installProgress(label: String): suspend (Long, Long) -> Unit = { written, total ->
        uiState.update { it.copy(phase = Downloading(DownloadProgress(label, written, total, 0L))) }
    }

    /**
     * Checks install permission first; without it the request is parked and redone by
     * onPhaseChanged, otherwise the download is enqueued.
     */
    fun startUpdate(targetLauncher: Boolean = false, forceFull: Boolean = false) {
        if (!container.clientManager.installer.context.packageManager.canRequestPackageInstalls()) {
            // Sem permissão de instalar: abre a tela do sistema e retoma em onPhaseChanged.
            phase = PendingStep.PermissionRequested
            // launcherDownloading carries targetLauncher so the resumed call reuses it; forceFull is
            // not kept.
            uiState.update { it.copy(launcherDownloading = targetLauncher) }
            val intent = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + container.clientManager.installer.context.packageName)
            )
            events.tryEmit(RequestInstallPermission(intent))
            return
        }

        // Set before enqueueing so the observer accepts this run's result.
        downloading = true
        uiState.update {
            it.copy(
                phase = Downloading(DownloadProgress("Preparando…", 0L, 0L, 0L)),
                launcherDownloading = targetLauncher,
            )
        }
        val request = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(workDataOf("target_launcher" to targetLauncher, "force_full" to forceFull))
            .build()
        // REPLACE cancels any running download under the same name.
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    @JvmName("finishInstall")
    internal suspend fun finishInstall() {
        if (!targetLauncher) {
            // Only game installs record the checksum.
            container.updateManager.onInstalled(md5 ?: "")
        }
        md5 = null
        // Re-checks so the UI reflects the new version.
        setBusy(false)
    }

    /**
     * Consumes the pending phase once and resumes its step; with nothing pending it returns at
     * once, so repeated calls are harmless.
     */
    fun onPhaseChanged() {
        val previous = phase
        if (previous == PendingStep.None) return
        phase = PendingStep.None

        when (previous) {
            PendingStep.InstallerOpened -> {
                viewModelScope.launch {
                    awaitVersionChange()
                }
            }

            PendingStep.PermissionRequested -> {
                if (container.clientManager.installer.context.packageManager.canRequestPackageInstalls()) {
                    // Permission granted: retries with the saved targetLauncher flag.
                    startUpdate(uiState.value.launcherDownloading)
                } else {
                    setBusy(false)
                }
            }

            PendingStep.Uninstalling -> {
                viewModelScope.launch {
                    // The game gone means the install can start again; if it is still there, only
                    // a re-check runs.
                    if (findInstalledGame(getApplication<Application>()) == null) {
                        startUpdate(uiState.value.launcherDownloading)
                    } else {
                        setBusy(false)
                    }
                }
            }

            PendingStep.None -> { /* sem-op */ }
        }
    }

    private fun handleInstallFailure(failure: InstallFailed, apkFile: File?) {
        // Maps each failure reason to a message; null means no error is shown.
        val error: UpdateError? = when (failure.kind) {
            // The user dismissed the installer, so it quietly re-checks.
            InstallFailureKind.Cancelled -> null
            InstallFailureKind.Conflict -> {
                val plan = uiState.value.plan
                // During a normal update a conflict becomes a reinstall plan with its dialog
                // instead of an error.
                if (plan is Install) {
                    val reinstall = Reinstall(plan.version, plan.abi, plan.full)
                    uiState.update { it.copy(phase = ReinstallPrompt(reinstall), plan = reinstall, showReinstallDialog = true) }
                    return
                }
                UpdateError(
                    "O Android recusou por causa da versão instalada. Use \"Limpar dados do jogo\" e instale de novo.",
                    null
                )
            }
            InstallFailureKind.Storage -> UpdateError(
                "O Android ficou sem espaço para instalar. Libere uns 2 GB e toque em tentar de novo.",
                null
            )
            InstallFailureKind.Incompatible -> UpdateError(
                "Esta versão não roda neste celular. Baixe a versão indicada para ele em https://launcher.example/download.",
                null
            )
            InstallFailureKind.Invalid -> {
                // The rejected file is deleted so the next attempt downloads it anew;
                // UpdateError() uses its default message.
                apkFile?.delete()
                UpdateError()
            }
            InstallFailureKind.Blocked -> UpdateError(
                "O celular bloqueou a instalação (Play Protect ou modo de segurança). No aviso do Play Protect, toque em \"Mais detalhes\" > \"Instalar assim mesmo\".",
                null
            )
            InstallFailureKind.Other -> UpdateError("O Android não concluiu a instalação. Toque em tentar de novo.", null)
        }
        if (error == null) {
            setBusy(false)
        } else {
            // Keeps the current plan so a retry reuses it.
            uiState.update { it.copy(phase = ErrorState(error, it.plan)) }
        }
    }

    /**
     * Refuses while the hub reports maintenance; otherwise launches the client package in a new
     * task and turns any failure into a message.
     */
    fun openClient() {
        val maintenance = uiState.value.control.manutencao
        if (maintenance != null) {
            events.tryEmit(ShowMessage("Servidor em manutenção. Volte daqui a pouco!"))
            return
        }
        try {
            val clientManager = container.clientManager
            val context = clientManager.context
            val launchIntent = context.packageManager.getLaunchIntentForPackage("com.otclientv8")
            val clientLogger = clientManager.logger
            // Without a launch intent it only logs; no message reaches the user.
            if (launchIntent == null) {
                clientLogger.error("ClientManager", "Não achei um Intent de abertura pro Aurora (com.otclientv8)", null)
            } else {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(launchIntent)
                } catch (e: Exception) {
                    clientLogger.error("ClientManager", "Falha ao abrir o Aurora", e)
                    // Rethrown after logging so the outer catch emits the message.
                    throw e
                }
            }
        } catch (e: Exception) {
            events.tryEmit(ShowMessage("Não foi possível abrir o Aurora."))
        }
    }

    /**
     * Starts an update check unless one is still running, in which case the call and its argument
     * are dropped; a silent check (silent = true) leaves the phase alone until it ends.
     */
    fun setBusy(silent: Boolean) {
        val job = updateJob
        if (job != null && job.isActive) return
        updateJob = viewModelScope.launch {
            UpdateCheckCoroutine(silent, this@LauncherViewModel)()
            // Enables the foreground re-check in init.
            refreshedOnce = true
        }
    }

    /** "Procurar atualização": a check that shows its progress. */
    fun checkForUpdates(silent: Boolean) = setBusy(silent)

    /** Botão principal: instala/atualiza, abre o jogo, pede a reinstalação ou tenta de novo. */
    fun onMainAction() {
        val current = uiState.value
        when (val phase = current.phase) {
            is Ready -> when (phase.plan) {
                is Install -> startUpdate()
                is UpToDate -> openClient()
                is Reinstall -> uiState.update { it.copy(showReinstallDialog = true) }
                else -> {}
            }
            is ReinstallPrompt -> uiState.update { it.copy(showReinstallDialog = true) }
            is ErrorState -> if (current.plan is Install) startUpdate() else setBusy(false)
            else -> {}
        }
    }

    /** Cancels the download; the work observer then sees it finished and checks again. */
    fun onCancelClicked() {
        workManager.cancelUniqueWork(WORK_NAME)
    }

    /** "Limpar dados do jogo", confirmed: opens the system's uninstall screen for the game. */
    fun onResetGameClicked() {
        uninstallGame()
    }

    fun onUpdateLauncher() = startUpdate(targetLauncher = true)

    /** "Reinstalar": removes the old game; onPhaseChanged then installs the new one. */
    fun onReinstallConfirmed() {
        uiState.update { it.copy(showReinstallDialog = false) }
        phase = PendingStep.Uninstalling
        uninstallGame()
    }

    fun onReinstallDismissed() = uiState.update { it.copy(showReinstallDialog = false) }

    private fun uninstallGame() {
        val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:com.otclientv8"))
        getApplication<Application>().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /**
         * Shared by enqueueing and the observer in init.
         */
        private const val WORK_NAME = "oblanex_apk_download"
    }
}

/** LauncherUiState's copy with named arguments, as the Kotlin callers write it. */
internal fun LauncherUiState.copy(
    phase: LaunchPhase = this.phase,
    plan: InstallPlan? = this.plan,
    gameInstalled: Boolean = this.gameInstalled,
    control: ControlState = this.control,
    server: ServerStatus? = this.server,
    news: List<*> = this.news,
    launcherUpdate: LauncherDto? = this.launcherUpdate,
    launcherDownloading: Boolean = this.launcherDownloading,
    showReinstallDialog: Boolean = this.showReinstallDialog,
) = LauncherUiState(phase, plan, gameInstalled, control, server, news, launcherUpdate, launcherDownloading, showReinstallDialog)
