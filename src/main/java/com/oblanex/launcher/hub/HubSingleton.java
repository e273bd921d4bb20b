/*
 * Exposes one shared instance, created eagerly when the class loads.
 */
package com.oblanex.launcher.hub;

public final class HubSingleton {
    public static final HubSingleton INSTANCE = new HubSingleton();
}
