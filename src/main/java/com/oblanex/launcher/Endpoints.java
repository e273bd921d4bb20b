/*
 * The address setting: by default every address stays the one the code names. The system property
 * "oblanex.hosts" maps an address prefix to another, as "from=to" pairs separated by commas, e.g.
 * "https://site.example=http://127.0.0.1:8082,203.0.113.10:7171=127.0.0.1:7272", which points the
 * Drive hosts, the news site and the game server at stand-ins on this machine.
 */
package com.oblanex.launcher;

/** Endereços dos servidores do app, com a troca que a configuração pede. */
public final class Endpoints {
    public static final String PROPERTY = "oblanex.hosts";

    private Endpoints() {
    }

    /** Returns the address with its prefix swapped when the setting names that prefix. */
    public static String map(String address) {
        String setting = System.getProperty(PROPERTY, "");
        for (String pair : setting.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String from = pair.substring(0, eq).trim();
            if (address.startsWith(from)) {
                return pair.substring(eq + 1).trim() + address.substring(from.length());
            }
        }
        return address;
    }
}
