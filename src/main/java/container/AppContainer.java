/*
 * The app-wide service container, built once by OblaNexLauncherApp.onCreate. Every job reaches its
 * services through these fields, readable as fields from Java and as properties from Kotlin.
 */
package container;

import app.core.ApkInstaller;
import app.core.ClientManager;
import app.download.DownloadHub;
import app.patch.UpdateManager;
import app.store.KeyValueStore;

import com.oblanex.launcher.OblaNexLauncherApp;
import com.oblanex.launcher.hub.HubRepository;
import com.oblanex.launcher.hub.NewsRepository;
import com.oblanex.launcher.hub.ServerStatusChecker;

import java.util.concurrent.TimeUnit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import logging.Logger;
import okhttp3.OkHttpClient;

/** Contêiner de serviços do app. */
public final class AppContainer {
    public final Logger logger;
    public final OkHttpClient http;
    public final KeyValueStore store;
    /** The Drive client: the HTTP client, the logger and the JSON decoder. */
    public final DownloadHub drive;
    public final HubRepository hubRepository;
    public final NewsRepository newsRepository;
    public final ServerStatusChecker serverStatusChecker;
    public final UpdateManager updateManager;
    /** Holds the app and the installer: isClientInstalled and installApk. */
    public final DownloadHub downloadHub;
    /** The installer, the app and the logger: installs, opens the game, installs the launcher's update. */
    public final ClientManager clientManager;

    public AppContainer(OblaNexLauncherApp app) {
        logger = new Logger();
        http = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        store = new KeyValueStore(app);
        Json json = JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            return kotlin.Unit.INSTANCE;
        });
        drive = new DownloadHub(http, logger, json);
        hubRepository = new HubRepository(drive, logger);
        newsRepository = new NewsRepository(app, http, logger);
        serverStatusChecker = new ServerStatusChecker();
        updateManager = new UpdateManager(app, drive, drive, store, logger);
        ApkInstaller installer = new ApkInstaller(app, logger);
        downloadHub = new DownloadHub(app, installer, null);
        clientManager = new ClientManager(installer, app, logger);
    }
}
