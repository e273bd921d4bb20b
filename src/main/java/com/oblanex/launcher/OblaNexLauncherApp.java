/*
 * Builds the app-wide service container when the process starts and writes an INFO startup entry
 * through the container's logger.
 */
package com.oblanex.launcher;

import android.app.Application;

import androidx.work.Configuration;

import container.AppContainer;

import logging.LogLevel;
import logging.Logger;

/** Cria o contêiner de serviços e registra o início do app no log. */
public final class OblaNexLauncherApp extends Application implements Configuration.Provider {

    /**
     * Assigned once in onCreate; it stays null until that callback runs.
     */
    public AppContainer container;

    @Override
    public final void onCreate() {
        super.onCreate();
        container = new AppContainer(this);
        Logger logger = container.logger;
        logger.log(LogLevel.INFO, "App", "OblaNexLauncherApp iniciado (versionName=2.0.0)", null);
    }

    /** WorkManager starts itself from here, with its defaults, the first time it is asked for. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
