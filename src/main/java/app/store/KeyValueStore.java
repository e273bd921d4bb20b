/*
 * Small string store that survives a restart, kept in the app's SharedPreferences (the installed
 * APK's MD5 cache lives here).
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

/** Pares chave/valor persistentes do launcher. */
public final class KeyValueStore {
    private final SharedPreferences prefs;

    public KeyValueStore(Context context) {
        this.prefs = context.getSharedPreferences("oblanex_store", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
