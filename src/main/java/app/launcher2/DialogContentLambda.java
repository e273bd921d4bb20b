/*
 * Supplies the fixed text pieces and the overflow-menu icon used by the launcher's dialogs and
 * menu, with one shared static instance per piece. The int given at construction picks the branch
 * that i runs, and the constants below fix ids 0 to 8. Every branch uses the same guard: it does
 * its work when the low two bits of changed differ from 2 or when composer.x() is false, and
 * otherwise it calls composer.L(). ComposableLambdaCache wraps these constants so that other code
 * can refer to them.
 */
package app.launcher2;

import kotlin.Unit;
import D.N0_2;
import D.O0_2;
import D.P0_2;

import G.R0_2;

import java.util.ArrayList;

public final class DialogContentLambda implements B2.e_2 {
    /**
     * Selects the branch in i. Ids 0 to 7 have their own cases; any other value, including 8,
     * falls to default.
     */
    public final int $r8$classId;

    public static final DialogContentLambda RESET_DESCRIPTION = new DialogContentLambda(0);
    public static final DialogContentLambda MORE_OPTIONS_ICON = new DialogContentLambda(1);
    public static final DialogContentLambda CHECK_UPDATE_LABEL = new DialogContentLambda(2);
    public static final DialogContentLambda OPEN_SITE_LABEL = new DialogContentLambda(3);
    public static final DialogContentLambda CLEAR_DATA_LABEL = new DialogContentLambda(4);
    public static final DialogContentLambda VERSION_LABEL = new DialogContentLambda(5);
    public static final DialogContentLambda REINSTALL_TITLE = new DialogContentLambda(6);
    public static final DialogContentLambda REINSTALL_DESCRIPTION = new DialogContentLambda(7);
    public static final DialogContentLambda CLEAR_DATA_TITLE = new DialogContentLambda(8);

    public DialogContentLambda(int classId) {
        this.$r8$classId = classId;
    }

    @Override // B2.e_2
    public final Object i(Object composerObj, Object changed) {
        f0.e_2 builder;
        f0.j_2 close;
        switch (this.$r8$classId) {
            case 0:
                G.p_2 composer = (G.p_2) composerObj;
                // Example: changed 6 gives 6 & 3 = 2, so composer.x() decides; changed 0 or 5
                // gives 0 or 1, so the text call runs without asking composer.x().
                if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
                    // Portuguese text saying that removal deletes local data while the account
                    // stays on the server. Its style is field k of the value composer.k(P0_2.a)
                    // returns.
                    N0_2.b("Desinstala o OblaNex e apaga os dados dele neste celular. Depois é só tocar em Instalar. Sua conta e seus Pokémon ficam no servidor.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((O0_2) composer.k(P0_2.a)).k, composer, 6, 0, 65534);
                } else {
                    composer.L();
                }
                return Unit.INSTANCE;
            case 1:
                G.p_2 composer2 = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer2.x()) {
                    // Builds the "Filled.MoreVert" icon once and caches it.
                    f0.f_2 icon = a.a_2.a_3;
                    // The cache is the static a.a_2.a_3, shared by all instances and calls, so
                    // only the first pass that finds it null builds the path.
                    if (icon == null) {
                        builder = new f0.e_2("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        Z.O_2 brush = new Z.O_2(Z.u_2.b);
                        R0_2 pathBuilder = new R0_2(2);
                        ArrayList nodes = pathBuilder.d;
                        // Three node runs follow. Each is opened by an f0.n_2 built from (12, 8),
                        // (12, 10) and (12, 16) in turn, and each is ended by the same close
                        // object. The second and third runs use identical curve offsets, so they
                        // differ only in their start.
                        nodes.add(new f0.n_2(12.0f, 8.0f));
                        nodes.add(new f0.s_2(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f));
                        pathBuilder.d(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.d(-2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.d(0.9f, 2.0f, 2.0f, 2.0f);
                        // One close instance, f0.j_2.c, is added after every run instead of a new
                        // object each time.
                        close = f0.j_2.c;
                        nodes.add(close);
                        nodes.add(new f0.n_2(12.0f, 10.0f));
                        nodes.add(new f0.s_2(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f));
                        pathBuilder.d(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.d(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.d(-0.9f, -2.0f, -2.0f, -2.0f);
                        nodes.add(close);
                        nodes.add(new f0.n_2(12.0f, 16.0f));
                        nodes.add(new f0.s_2(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f));
                        pathBuilder.d(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.d(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.d(-0.9f, -2.0f, -2.0f, -2.0f);
                        nodes.add(close);
                        // builder.k marks a builder that has already been used. The check comes
                        // before the append, so a reused builder fails with the message given
                        // instead of yielding a second icon.
                        if (builder.k) {
                            E2.a_2.L("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                            throw null;
                        }
                        // The path carries the nodes and the brush made from Z.u_2.b. It is
                        // appended to the last entry of builder.i, so it lands in whichever group
                        // is last at this point.
                        ArrayList groups = builder.i;
                        ((f0.d_2) groups.get(groups.size() - 1)).j.add(new app.path.J_2("", nodes, app.path.G_2.a, brush, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 0.0f, 1.0f, 0.0f));
                        f0.f_2 builtIcon = builder.a();
                        // Stored before use, so later calls skip the whole block and reuse this
                        // icon.
                        a.a_2.a_3 = builtIcon;
                        icon = builtIcon;
                    }
                    // The content description is the Portuguese for "more options", and the icon
                    // is tinted with LauncherColors.MUTED.
                    D.P_2.a(icon, "Mais opções", null, theme.LauncherColors.MUTED, composer2, 48, 4);
                } else {
                    composer2.L();
                }
                return Unit.INSTANCE;
            case 2:
                G.p_2 composer3 = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer3.x()) {
                    N0_2.b("Procurar atualização", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.L();
                }
                return Unit.INSTANCE;
            case 3:
                G.p_2 composer4 = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer4.x()) {
                    N0_2.b("Abrir o site", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                } else {
                    composer4.L();
                }
                return Unit.INSTANCE;
            case 4:
                G.p_2 composer5 = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer5.x()) {
                    // Colour goes in the third argument. DANGER marks the clear-data action here,
                    // while most labels pass 0L in that place.
                    N0_2.b("Limpar dados do jogo", null, theme.LauncherColors.DANGER, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131066);
                } else {
                    composer5.L();
                }
                return Unit.INSTANCE;
            case 5:
                G.p_2 composer6 = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer6.x()) {
                    // Version text in MUTED, styled with field l from composer.k(P0_2.a).
                    N0_2.b("Launcher 2.0.0", null, theme.LauncherColors.MUTED, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((O0_2) composer6.k(P0_2.a)).l, composer6, 0, 0, 65530);
                } else {
                    composer6.L();
                }
                return Unit.INSTANCE;
            case 6:
                G.p_2 composer7 = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer7.x()) {
                    // The reinstall title uses style field g, the same field as the clear-data
                    // title in default.
                    N0_2.b("Atualizar exige reinstalar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((O0_2) composer7.k(P0_2.a)).g, composer7, 6, 0, 65534);
                } else {
                    composer7.L();
                }
                return Unit.INSTANCE;
            case 7:
                G.p_2 composer8 = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer8.x()) {
                    // Long reinstall explanation: an older install with another signature blocks
                    // updating over it, the user taps Reinstall, and only the local settings
                    // return to their defaults. Paragraphs are split by blank lines.
                    N0_2.b("O OblaNex deste celular é de uma versão antiga, instalada com outra assinatura. O Android não deixa atualizar por cima dela (é aquele aviso de \"conflito com um pacote existente\").\n\nToque em Reinstalar: o Android pede para remover a versão antiga e o launcher instala a nova em seguida.\n\nSua conta, Pokémon e itens ficam no servidor. Só as configurações do celular (teclas e opções) voltam ao padrão.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((O0_2) composer8.k(P0_2.a)).k, composer8, 6, 0, 65534);
                } else {
                    composer8.L();
                }
                return Unit.INSTANCE;
            // Reached by CLEAR_DATA_TITLE (id 8) and by any id above 7. A new constant needs its
            // own case before this one, or it shows this title.
            default:
                G.p_2 composer9 = (G.p_2) composerObj;
                if ((((Number) changed).intValue() & 3) != 2 || !composer9.x()) {
                    N0_2.b("Limpar dados do jogo?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((O0_2) composer9.k(P0_2.a)).g, composer9, 6, 0, 65534);
                } else {
                    composer9.L();
                }
                return Unit.INSTANCE;
        }
    }
}
