/*
 * The launcher screen as the user meets it: MainActivity started by Robolectric with the stand-in
 * servers, read and tapped through the Compose stand-in's tree.
 */
package com.oblanex.launcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.oblanex.launcher.Endpoints;
import com.oblanex.launcher.OblaNexLauncherApp;

import compose.Ui;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static File data;
    private ActivityController<MainActivity> controller;

    /**
     * Runs once for the class, so every test shares the same servers and the same data directory.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        // Finds the sample folder whether the tests run from the repository root or from a module
        // one level below it.
        File sample = new File("stubs/sample").isDirectory() ? new File("stubs/sample") : new File("../stubs/sample");
        // The sample is prepared into a fresh temporary directory, and the tests then read and
        // write files under the returned data directory.
        data = StandIns.prepare(sample, Files.createTempDirectory("oblanex-tela").toFile());
        // The address string from StandIns.start is set under Endpoints.PROPERTY before any test
        // builds MainActivity.
        System.setProperty(Endpoints.PROPERTY, StandIns.start(data));
    }

    // Each test is a new process of the app: no statics from an earlier test's Application or phone (Robolectric
    // keeps the install permission). Robolectric starts no manifest providers, so the process is put in the
    // foreground as androidx.startup would.
    @Before
    public void newProcess() {
        OblaNexLauncherApp app = (OblaNexLauncherApp) RuntimeEnvironment.getApplication();
        // Each test starts without permission to install packages;
        // installAsksForThePermissionThenDownloads grants it itself.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        // Clearing the cached factory makes the next AndroidViewModelFactory.getInstance build one
        // for this test's Application instead of reusing one bound to an earlier test.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        // A WorkManager built from the app's own configuration replaces any delegate left from an
        // earlier test.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, app.getWorkManagerConfiguration()));
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
    }

    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
        // Resets what the tests change: the install permission and the maintenance file from
        // playDuringMaintenanceShowsTheMessage; deleting a file that is absent just returns false.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        new File(data, "drive/hub/manutencao.txt").delete();
    }

    private String start() throws Exception {
        // setup() takes the activity through create, start and resume. Tests that install the game
        // first build it themselves and wait for "Jogar" or "Reinstalar" instead of "Instalar".
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return waitFor("Instalar");
    }

    // Lets the app work until the screen shows the text (at most 30 s).
    private String waitFor(String text) throws Exception {
        String screen = "";
        // 300 rounds of 100 ms of looper time give the 30 s. The 50 ms real sleep between rounds
        // lets work on other threads, such as server replies, arrive.
        for (int round = 0; round < 300; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The screen is matched as dumped text, so tests check substrings such as Text "3".
            screen = Ui.dump(controller.get());
            if (screen.contains(text)) {
                return screen;
            }
            Thread.sleep(50);
        }
        // fail throws AssertionError, so the return after it is never reached.
        fail("\"" + text + "\" não apareceu na tela:\n" + screen);
        return screen;
    }

    private void tap(String label) {
        // A false result from Ui.click means nothing with that label was tapped, and the message
        // then carries the whole screen.
        assertTrue("sem \"" + label + "\" para tocar:\n" + Ui.dump(controller.get()), Ui.click(controller.get(), label));
        // Runs the tasks the tap posted without moving the clock, so the next check sees their
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Takes the oldest activity Intent not read yet, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Registers com.otclientv8 with Robolectric's package manager, with its APK path inside the
     * data directory. With a null signer no signing info is set; otherwise that one signature is
     * the package's only one.
     */
    private static void installGame(Signature signer) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.otclientv8";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.otclientv8";
        info.applicationInfo.sourceDir = new File(data, "drive/root/apks/otclient.apk").getPath();
        if (signer != null) {
            // Built by reflection and filled through its shadow, as the test cannot set
            // SigningInfo's signatures directly.
            info.signingInfo = ReflectionHelpers.callConstructor(SigningInfo.class);
            ((ShadowSigningInfo) Shadow.extract(info.signingInfo)).setSignatures(new Signature[] {signer});
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void showsTheHubAndTheUpdateState() throws Exception {
        start();
        // The server, the news and the notice and events arrive from their own polls, in any order.
        for (String text : new String[] {"Servidor online", "37 jogadores online", "Nova temporada de inverno", "Bem-vindo ao OblaNex!", "Torneio semanal", "pronta para instalar"}) {
            // Each waitFor has its own 30 s limit, so the texts may show in any order.
            waitFor(text);
        }
    }

    @Test
    public void newsCardShowsItsStats() throws Exception {
        start();
        String screen = waitFor("Ajustes no balanceamento");
        // The slice from the first card's title up to the second card's title holds only the first
        // card, so its stats are checked apart from the second card's.
        String first = screen.substring(screen.indexOf("Nova temporada de inverno"), screen.indexOf("Ajustes no balanceamento"));
        assertTrue(first, first.contains("Text \"Novas áreas\"") && first.contains("Text \"3\""));
        // From the second title on, "Nível máximo" must not appear, so one card's stats do not
        // show on the other.
        assertTrue(screen, !screen.substring(screen.indexOf("Ajustes no balanceamento")).contains("Nível máximo"));
    }

    @Test
    public void checkForUpdateChecksAgain() throws Exception {
        start();
        File apkJson = new File(data, "drive/root/apk.json");
        String published = new String(Files.readAllBytes(apkJson.toPath()), StandardCharsets.UTF_8);
        // Only the first "version" value is replaced, keeping the rest of apk.json; version.txt
        // gets the same 9.9.9 so both files agree.
        Files.write(apkJson.toPath(), published.replaceFirst("\"version\":\"[^\"]*\"", "\"version\":\"9.9.9\"").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, "drive/root/version.txt").toPath(), "9.9.9\n".getBytes(StandardCharsets.UTF_8));
        try {
            // The update check sits in the menu behind "Mais opções", so that is tapped first.
            tap("Mais opções");
            tap("Procurar atualização");
            waitFor("Versão 9.9.9 pronta para instalar");
        } finally {
            // Puts the published apk.json back even when the wait fails, so later tests see the
            // original version.
            Files.write(apkJson.toPath(), published.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void openTheSiteStartsAViewIntent() throws Exception {
        start();
        tap("Mais opções");
        tap("Abrir o site");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://website.example", intent.getDataString());
    }

    @Test
    public void clearGameDataAsksFirstThenRemovesTheGame() throws Exception {
        installGame(null);
        // Built directly, since with the game installed the screen is awaited by "Jogar".
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("Jogar");
        tap("Mais opções");
        tap("Limpar dados do jogo");
        waitFor("Limpar dados do jogo?");
        // The first tap only opens the confirmation; no Intent may be started before its button is
        // tapped.
        assertNull(nextStarted());
        tap("Limpar e desinstalar");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.otclientv8", intent.getDataString());
        // The dialog is gone once the uninstall Intent has been sent.
        assertTrue(!Ui.dump(controller.get()).contains("Limpar dados do jogo?"));
    }

    @Test
    public void installAsksForThePermissionThenDownloads() throws Exception {
        start();
        tap("Instalar");
        // Without the permission, "Instalar" only sends the user to the unknown-sources settings.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, nextStarted().getAction());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Pausing and resuming plays the user's return from settings; the download is expected to
        // start then.
        controller.pause().resume();
        waitFor("Baixando…");
    }

    @Test
    public void playDuringMaintenanceShowsTheMessage() throws Exception {
        installGame(null);
        // Written before the activity starts; closeScreen deletes it after the test.
        Files.write(new File(data, "drive/hub/manutencao.txt").toPath(), "Voltamos às 18h.".getBytes(StandardCharsets.UTF_8));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("Voltamos às 18h.");
        waitFor("Jogar");
        tap("Jogar");
        waitFor("Servidor em manutenção. Volte daqui a pouco!");
        // Play is refused during maintenance, so no Intent is started.
        assertNull(nextStarted());
    }

    @Test
    public void reinstallDialogButtonsAct() throws Exception {
        // Installs the game signed by this one signature, for which the screen is expected to
        // offer "Reinstalar" rather than "Jogar".
        installGame(new Signature("0102"));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("Reinstalar");
        tap("Reinstalar");
        tap("Agora não");
        assertTrue(!Ui.dump(controller.get()).contains("Agora não"));
        // The first "Reinstalar" opens the dialog; after "Agora não" closes it, it is opened again
        // and the dialog's own "Reinstalar" button starts the uninstall.
        tap("Reinstalar");
        tap("Reinstalar");
        assertEquals(Intent.ACTION_DELETE, nextStarted().getAction());
    }
}
