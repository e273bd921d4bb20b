/*
 * Stand-in for the game server's status port, for runs on this machine only: a TCP server on
 * 127.0.0.1 that reads the 8-byte "info" request, answers with a <players online="N" max="M"> reply
 * and closes. A connection that sends nothing (the launcher's ping) is just closed.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** Servidor local que faz as vezes do servidor do jogo na consulta de status. */
public final class GameServerStandIn {
    private final ServerSocket server;

    public GameServerStandIn(int online, int max) throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        byte[] reply = ("<?xml version=\"1.0\"?><tsqp version=\"1.0\"><players online=\"" + online + "\" max=\"" + max
                + "\" peak=\"" + max + "\"/></tsqp>").getBytes(StandardCharsets.UTF_8);
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    socket.setSoTimeout(2000);
                    InputStream input = socket.getInputStream();
                    byte[] request = new byte[8];
                    int read = 0;
                    // Lê o pedido inteiro antes de fechar, senão o cliente pode perder a resposta.
                    for (int n = 0; read < request.length && n >= 0; read += Math.max(n, 0)) {
                        n = input.read(request, read, request.length - read);
                    }
                    if (read == request.length) {
                        OutputStream output = socket.getOutputStream();
                        output.write(reply);
                        output.flush();
                    }
                } catch (IOException e) {
                    // Conexão encerrada pelo cliente ou servidor parado: segue para a próxima.
                }
            }
        }, "game-server-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }
}
