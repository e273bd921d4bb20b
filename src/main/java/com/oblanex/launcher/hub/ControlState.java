/*
 * Immutable value holding a notice text, an optional maintenance text and a list of events, with
 * equality, hashing and text form based on all three fields.
 */
package com.oblanex.launcher.hub;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ControlState {
    public final String aviso;
    /**
     * May be null; aviso and eventos are rejected by the constructor when null.
     */
    public final String manutencao;
    public final List eventos;

    public ControlState(String aviso, String manutencao, List eventos) {
        Intrinsics.checkNotNullParameter(aviso, "aviso");
        Intrinsics.checkNotNullParameter(eventos, "eventos");
        this.aviso = aviso;
        this.manutencao = manutencao;
        this.eventos = eventos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ControlState)) {
            return false;
        }
        ControlState controlState = (ControlState) other;
        if (!Intrinsics.areEqual(this.aviso, controlState.aviso)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.manutencao, controlState.manutencao)) {
            return false;
        }
        return Intrinsics.areEqual(this.eventos, controlState.eventos);
    }

    @Override
    public int hashCode() {
        // Computes (aviso*31 + manutencao)*31 + eventos and counts a null manutencao as 0, so
        // equal states hash equally.
        int hashCode = this.aviso.hashCode() * 31;
        String str = this.manutencao;
        return ((hashCode + (str == null ? 0 : str.hashCode())) * 31) + this.eventos.hashCode();
    }

    @Override
    public String toString() {
        return "ControlState(aviso=" + this.aviso + ", manutencao=" + this.manutencao + ", eventos=" + this.eventos + ")";
    }
}
