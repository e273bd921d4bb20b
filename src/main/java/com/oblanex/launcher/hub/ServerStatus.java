/*
 * Immutable result of a game server probe built by ServerStatusChecker, with equality and hashing
 * over all three fields.
 */
package com.oblanex.launcher.hub;

import kotlin.jvm.internal.Intrinsics;

/** Estado do servidor de jogo: online, ping em ms e jogadores conectados (podem ser nulos). */
public final class ServerStatus {
    public final boolean online;
    public final Long pingMs;
    public final Integer jogadores;

    public ServerStatus(boolean online, Long pingMs, Integer jogadores) {
        this.online = online;
        this.pingMs = pingMs;
        this.jogadores = jogadores;
    }

    /**
     * Bit 2 of mask drops pingMs, and the player count is always null. ServerStatusChecker passes
     * 4 to keep the ping (4 & 2 = 0) and 6 for offline, which clears it (6 & 2 = 2).
     */
    public ServerStatus(boolean online, Long pingMs, int mask) {
        this(online, (mask & 2) != 0 ? null : pingMs, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerStatus)) {
            return false;
        }
        ServerStatus serverStatus = (ServerStatus) obj;
        if (this.online != serverStatus.online) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pingMs, serverStatus.pingMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jogadores, serverStatus.jogadores)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null ping or player count counts as 0 in the 31-based combination.
        int hash = Boolean.hashCode(this.online) * 31;
        Long pingMs = this.pingMs;
        int hashCode = (hash + (pingMs == null ? 0 : pingMs.hashCode())) * 31;
        Integer num = this.jogadores;
        return hashCode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public String toString() {
        // The player count is printed under the label players.
        return "ServerStatus(online=" + this.online + ", pingMs=" + this.pingMs + ", players=" + this.jogadores + ')';
    }
}
