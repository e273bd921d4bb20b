/*
 * Stand-in for the game's web site (site.example), for runs on this machine only: an HTTP server on
 * 127.0.0.1 that answers the launcher's news request (/api/launcher/news) with the JSON of one file.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Servidor local que faz as vezes do site: devolve as novidades lidas de um arquivo. */
public final class NewsStandIn {
    private final HttpServer server;

    public NewsStandIn(File newsJson) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/launcher/news", exchange -> {
            if (newsJson.isFile()) {
                DriveStandIn.send(exchange, 200, "application/json; charset=UTF-8", Files.readAllBytes(newsJson.toPath()));
            } else {
                DriveStandIn.send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
