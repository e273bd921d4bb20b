/*
 * The start command's runner, not a test: starts the stand-in servers over the sample data, points
 * the app at them, starts the app under Robolectric as a phone would (the Application from the
 * manifest, MainActivity through Robolectric's ActivityController), prints the screen, then reads
 * taps by label from standard input, one a line, printing the screen after each, until the input
 * ends. Where Robolectric stands for the system (the permission screen, the install confirmation,
 * the installer's answer, other apps), it plays the system's part and nothing more.
 */
package com.oblanex.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.oblanex.launcher.ui.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.ReceivingSession.class)
public class StartApp {
    /**
     * The same action string marks the confirm intent sent to the app and identifies it when the
     * app starts that intent.
     */
    private static final String CONFIRM_INSTALL = "android.content.pm.action.CONFIRM_INSTALL";

    /**
     * Set in run. It is paused and stopped while a system screen covers the app, then restarted
     * and resumed when that screen closes.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Session ids already answered with STATUS_PENDING_USER_ACTION, so each committed session is
     * prompted once and not once per settle round.
     */
    private final Set<Integer> answered = new HashSet<>();
    /**
     * Network callbacks already told that Wi-Fi is up; each registered callback hears onAvailable
     * and onCapabilitiesChanged once.
     */
    private final Set<ConnectivityManager.NetworkCallback> toldOnline = new HashSet<>();
    /** The system screen shown over the app, or null while the app is in front. */
    private Intent systemScreen;

    /** Starts the stand-ins, sets the address setting, then runs the app through JUnit. */
    public static void main(String[] args) throws Exception {
        // The oblanex.sample property chooses the sample folder; when run from a subdirectory, the
        // relative default is not found and ../stubs/sample is tried instead.
        File sample = new File(System.getProperty("oblanex.sample", "stubs/sample"));
        if (!sample.isDirectory()) {
            sample = new File("../stubs/sample");
        }
        File data = StandIns.prepare(sample, Files.createTempDirectory("oblanex-dados").toFile());
        System.setProperty(Endpoints.PROPERTY, StandIns.start(data));
        // JUnitCore runs the run test under the Robolectric runner. Failures print their stack
        // traces, and the process exits with 0 only when all passed.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // O sistema do aparelho: Wi-Fi no ar, espaço livre, e os provedores do manifesto criados ao abrir o app.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // Both the older NetworkInfo view and the NetworkCapabilities view report connected Wi-Fi,
        // whichever the app queries.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), capabilities);
        ShadowStatFs.registerStats(app.getFilesDir(), 4 << 20, 2 << 20, 2 << 20); // 16 GB, 8 GB livres
        // GET_PROVIDERS is needed for providers to be filled in, and the array is null when the
        // manifest declares none. Each provider is created with its own ProviderInfo, so its
        // authority is the manifest's.
        PackageInfo own = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : own.providers == null ? new ProviderInfo[0] : own.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        // setup takes MainActivity through create, start, resume and visible, as a launch would.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first screen is printed before any input is read.
        settle();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reading stops at end of input; blank lines are skipped and do not trigger a settle.
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String label = line.trim();
            if (label.isEmpty()) {
                continue;
            }
            System.out.println("> " + label);
            // While a system screen is up, taps go to it and never to the app's Compose tree.
            if (systemScreen != null) {
                systemTap(label);
            } else if (!compose.Ui.click(controller.get(), label)) {
                System.out.println("(nada na tela com o rótulo \"" + label + "\")");
            }
            // Every tap, recognised or not, is followed by a settle that prints the resulting
            // screen.
            settle();
        }
    }

    // Deixa o app trabalhar até a tela ficar parada por 3 s sem download na fila (no máximo 60 s), e
    // imprime a tela.
    private void settle() throws Exception {
        String last = null;
        int still = 0;
        // Each round moves the looper 200 ms and sleeps 200 ms of real time, and the loop is
        // capped at 300 rounds. It ends once 15 rounds in a row printed the same screen and no
        // work is queued. For example, a screen that changes in round 4 lets the loop end at round
        // 19 at the earliest.
        for (int round = 0; round < 300 && (still < 15 || working()); round++) {
            // idleFor moves the main looper's clock and runs every task posted or due within that
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The system's part runs before the screen is read, so a system screen opened in this
            // round is the one printed.
            playSystem();
            String screen = screen();
            still = screen.equals(last) ? still + 1 : 0;
            last = screen;
            // Real time lets the app's background threads progress, since idleFor moves only the
            // main looper's clock.
            Thread.sleep(200);
        }
        // Only the final settled screen is printed, not the intermediate ones.
        System.out.println(last);
        System.out.flush();
    }

    // Um download em andamento ou na fila do WorkManager ainda vai mudar a tela.
    private boolean working() throws Exception {
        // BLOCKED counts too, since chained work waiting on another job will still run; get()
        // blocks on the query.
        return !WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfos(
                WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)).get().isEmpty();
    }

    private String screen() {
        if (systemScreen == null) {
            return compose.Ui.dump(controller.get());
        }
        String action = systemScreen.getAction();
        // The texts in brackets are the labels systemTap accepts for each screen.
        if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(action)) {
            return "[sistema] Instalar apps desconhecidos: OblaNex Launcher\n[Permitir]  [Voltar]";
        }
        if (CONFIRM_INSTALL.equals(action)) {
            return "[sistema] Quer instalar este app?\n[Instalar]  [Cancelar]";
        }
        // Only the delete and uninstall actions reach this line, because playSystem sets
        // systemScreen to just four actions. The package name is the data URI's scheme-specific
        // part.
        return "[sistema] Quer desinstalar " + systemScreen.getData().getSchemeSpecificPart() + "?\n[OK]  [Cancelar]";
    }

    // O papel do sistema: as telas que o app abre e a resposta do instalador às sessões confirmadas.
    private void playSystem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A live shadow map that app threads may change while it is iterated, hence the catch
        // below.
        Map<Integer, PackageInstaller.Session> sessions = sessions();
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        try {
            for (Map.Entry<Integer, PackageInstaller.Session> entry : sessions.entrySet()) {
                // statusReceiver is set only by ReceivingSession.commit, so sessions the app has
                // not committed yet are skipped.
                IntentSender receiver = ReflectionHelpers.getField(Shadow.extract(entry.getValue()), "statusReceiver");
                if (receiver != null && answered.add(entry.getKey())) {
                    Intent confirm = new Intent(CONFIRM_INSTALL).putExtra(PackageInstaller.EXTRA_SESSION_ID, entry.getKey());
                    // The app receives PENDING_USER_ACTION with the confirm intent in
                    // EXTRA_INTENT. When the app starts that intent, a later round takes it up as
                    // a system screen.
                    answer(entry.getKey(), PackageInstaller.STATUS_PENDING_USER_ACTION, confirm);
                }
            }
            // A rede está no ar: quem passa a observá-la recebe a notícia, como o sistema faz.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
                if (toldOnline.add(callback)) {
                    callback.onAvailable(network.getActiveNetwork());
                    callback.onCapabilitiesChanged(network.getActiveNetwork(),
                            network.getNetworkCapabilities(network.getActiveNetwork()));
                }
            }
        } catch (ConcurrentModificationException e) {
            // Outra thread do app mexeu na lista agora; fica para a próxima volta.
        }
        // While a screen is up, further started intents stay queued until it closes.
        if (systemScreen != null) {
            return;
        }
        // Only one started intent is taken per round.
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            return;
        }
        String action = started.getAction();
        // These four actions become system screens. The app is paused and stopped, as when another
        // activity covers it.
        if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(action) || CONFIRM_INSTALL.equals(action)
                || Intent.ACTION_DELETE.equals(action) || Intent.ACTION_UNINSTALL_PACKAGE.equals(action)) {
            systemScreen = started;
            controller.pause().stop();
        } else {
            // Any other intent is only logged, by its data, its target package or the intent
            // itself.
            System.out.println("[sistema] abriu " + (started.getData() != null ? started.getDataString()
                    : started.getComponent() != null ? started.getComponent().getPackageName() : started.toString()));
        }
    }

    private void systemTap(String label) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String action = systemScreen.getAction();
        // A label the current screen does not offer reaches the final branch and leaves the screen
        // open.
        if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(action) && (label.equals("Permitir") || label.equals("Voltar"))) {
            if (label.equals("Permitir")) {
                // Only Permitir grants install permission; Voltar just closes the screen.
                shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            }
        } else if (CONFIRM_INSTALL.equals(action) && (label.equals("Instalar") || label.equals("Cancelar"))) {
            // The session id comes from the confirm intent built in playSystem; it is -1 if the
            // extra is missing.
            int session = systemScreen.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1);
            if (label.equals("Instalar")) {
                install(session);
            } else {
                answer(session, PackageInstaller.STATUS_FAILURE_ABORTED, null);
            }
        } else if ((Intent.ACTION_DELETE.equals(action) || Intent.ACTION_UNINSTALL_PACKAGE.equals(action))
                && (label.equals("OK") || label.equals("Cancelar"))) {
            if (label.equals("OK")) {
                // OK removes the package named in the delete intent's data URI.
                shadowOf(app.getPackageManager()).removePackage(systemScreen.getData().getSchemeSpecificPart());
            }
        } else {
            System.out.println("(nada na tela com o rótulo \"" + label + "\")");
            return;
        }
        // Any accepted label closes the screen and brings the app back to the front.
        systemScreen = null;
        controller.restart().resume();
    }

    // Instala o que a sessão recebeu, como o sistema faria, e manda o resultado ao app.
    private void install(int sessionId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        PackageInstaller.Session session = sessions().get(sessionId);
        File received = ((ReceivingSession) Shadow.extract(session)).received;
        // GET_ACTIVITIES supplies the activity registered as launcher below. When nothing was
        // written or the file does not parse, the install is answered with STATUS_FAILURE_INVALID.
        PackageInfo info = received == null ? null : pm.getPackageArchiveInfo(received.getPath(), PackageManager.GET_ACTIVITIES);
        if (info == null) {
            answer(sessionId, PackageInstaller.STATUS_FAILURE_INVALID, null);
            return;
        }
        // An APK of the launcher's own package is not registered again; only success is reported.
        if (!info.packageName.equals(app.getPackageName())) {
            // Both source paths point at the received file, so later reads of the installed APK
            // find these bytes.
            info.applicationInfo.sourceDir = received.getPath();
            info.applicationInfo.publicSourceDir = received.getPath();
            ActivityInfo[] activities = info.activities;
            // The activities are left out of installPackage. The first one is then added with a
            // MAIN/LAUNCHER filter, so a launcher query for the package finds it.
            info.activities = null;
            shadowOf(pm).installPackage(info);
            if (activities != null && activities.length > 0) {
                ComponentName main = new ComponentName(info.packageName, activities[0].name);
                IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
                filter.addCategory(Intent.CATEGORY_LAUNCHER);
                shadowOf(pm).addActivityIfNotPresent(main);
                shadowOf(pm).addIntentFilterForActivity(main, filter);
            }
        }
        answer(sessionId, PackageInstaller.STATUS_SUCCESS, null);
    }

    private void answer(int sessionId, int status, Intent confirm) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The session must already be committed, so that its receiver is set.
        IntentSender receiver = ReflectionHelpers.getField(Shadow.extract(sessions().get(sessionId)), "statusReceiver");
        Intent result = new Intent()
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId)
                .putExtra(PackageInstaller.EXTRA_STATUS, status);
        if (confirm != null) {
            result.putExtra(Intent.EXTRA_INTENT, confirm);
        }
        // The result goes to the receiver the app gave at commit; the code argument is 0.
        receiver.sendIntent(app, 0, result, null, null);
    }

    /**
     * The shadow's private sessions map, keyed by session id.
     */
    private static Map<Integer, PackageInstaller.Session> sessions() {
        PackageInstaller installer = RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller();
        return ReflectionHelpers.getField(Shadow.extract(installer), "sessions");
    }

    /**
     * The session as the system keeps it: what the app writes into it is kept in a file, and a
     * commit waits for the system's answer (Robolectric's own answers at once, with no status).
     */
    @Implements(PackageInstaller.Session.class)
    public static class ReceivingSession extends ShadowPackageInstaller.ShadowSession {
        /**
         * The file that holds the app's bytes. Each openWrite replaces it, so it keeps the last
         * stream opened.
         */
        File received;

        @Implementation
        @Override
        protected OutputStream openWrite(String name, long offsetBytes, long lengthBytes) throws IOException {
            // Robolectric's own stream is opened and closed alongside, but all the bytes go to the
            // temp file.
            OutputStream system = super.openWrite(name, offsetBytes, lengthBytes);
            received = File.createTempFile("sessao", ".apk");
            // FilterOutputStream would write an array byte by byte, so the array write is
            // forwarded to the file stream whole.
            return new FilterOutputStream(new FileOutputStream(received)) {
                @Override
                public void write(byte[] bytes, int offset, int length) throws IOException {
                    out.write(bytes, offset, length);
                }

                @Override
                public void close() throws IOException {
                    // The file stream is flushed and closed first, then Robolectric's stream.
                    super.close();
                    system.close();
                }
            };
        }

        @Implementation
        @Override
        protected void commit(IntentSender statusReceiver) {
            // super is not called, so no answer is sent now. The receiver is only stored in
            // ShadowSession's private field, named through that class, where playSystem and answer
            // read it.
            ReflectionHelpers.setField(ShadowPackageInstaller.ShadowSession.class, this, "statusReceiver", statusReceiver);
        }
    }
}
