/*
 * Starts the stand-in servers (Drive, the news site, the game server) for runs on this machine only,
 * and prepares their data folder from the sample: the game APK packed by aapt from the sample
 * manifest, apk.json with the APK's size and MD5s, and the events' dates counted from today.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Sobe os servidores locais sobre uma pasta de dados e diz o valor de oblanex.hosts que aponta para eles. */
public final class StandIns {
    /** The ABI that Robolectric's device reports (Build.SUPPORTED_ABIS). */
    public static final String ABI = "armeabi-v7a";
    public static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    private StandIns() {
    }

    /** Starts the three servers over a prepared data folder and returns the oblanex.hosts value. */
    public static String start(File data) throws IOException {
        Properties ids = load(new File(data, "ids.properties"));
        Properties game = load(new File(data, "game-server.properties"));
        DriveStandIn drive = new DriveStandIn(new File(data, "drive"), ids);
        NewsStandIn news = new NewsStandIn(new File(data, "site/news.json"));
        GameServerStandIn server = new GameServerStandIn(
                Integer.parseInt(game.getProperty("online", "0")), Integer.parseInt(game.getProperty("max", "0")));
        String local = "http://127.0.0.1:";
        return "https://www.googleapis.com=" + local + drive.port()
                + ",https://drive.usercontent.google.com=" + local + drive.port()
                + ",https://site.example=" + local + news.port()
                + ",203.0.113.10:7171=127.0.0.1:" + server.port();
    }

    /** Copies the sample folder into target and fills in what is computed: the APK, apk.json, the event dates. */
    public static File prepare(File sample, File target) throws IOException, InterruptedException {
        Path from = sample.toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path to = target.toPath().resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(path, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        File manifest = new File(target, "game/AndroidManifest.xml");
        File apk = new File(target, "drive/root/apks/otclient.apk");
        apk.getParentFile().mkdirs();
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I", FRAMEWORK_RES,
                "-F", apk.getPath()).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IOException("aapt falhou ao montar " + apk);
        }
        Matcher version = Pattern.compile("android:versionName=\"([^\"]*)\"").matcher(read(manifest));
        String json = "{\"v\":1,\"version\":" + DriveStandIn.quote(version.find() ? version.group(1) : "")
                + ",\"apks\":{" + DriveStandIn.quote(ABI) + ":{\"file\":\"apks/otclient.apk\",\"md5\":\""
                + DriveStandIn.md5(apk) + "\",\"size\":" + apk.length() + ",\"tail\":\"" + tailMd5(apk)
                + "\"}},\"patches\":[]}\n";
        Files.write(new File(target, "drive/root/apk.json").toPath(), json.getBytes(StandardCharsets.UTF_8));

        // {+N} vira a data de daqui a N dias no fuso de Brasília, no formato dia/mês/ano do eventos.txt.
        File events = new File(target, "drive/hub/eventos.txt");
        Matcher days = Pattern.compile("\\{\\+(\\d+)}").matcher(read(events));
        StringBuilder text = new StringBuilder();
        while (days.find()) {
            LocalDate date = LocalDate.now(ZoneOffset.ofHours(-3)).plusDays(Long.parseLong(days.group(1)));
            days.appendReplacement(text, date.getDayOfMonth() + "/" + date.getMonthValue() + "/" + date.getYear());
        }
        days.appendTail(text);
        Files.write(events.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        return target;
    }

    // MD5 dos últimos min(tamanho, 1 MiB) bytes, como o apk.json publica em "tail".
    private static String tailMd5(File file) throws IOException {
        try (RandomAccessFile input = new RandomAccessFile(file, "r")) {
            byte[] tail = new byte[(int) Math.min(file.length(), 1 << 20)];
            input.seek(file.length() - tail.length);
            input.readFully(tail);
            return DriveStandIn.md5(tail);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static Properties load(File file) throws IOException {
        Properties properties = new Properties();
        try (InputStream input = new FileInputStream(file)) {
            properties.load(input);
        }
        return properties;
    }
}
