/*
 * Probes the game server over a raw TCP socket and parses name:value header lines from a source.
 * queryStatus opens a connection and times it as the ping. When asked, it also sends a fixed
 * request and scans the reply for an online player count; every failure path yields an offline
 * status. readHeaders reads lines from source until a blank line and charges each line's length
 * against remaining.
 */
package com.oblanex.launcher.hub;

import com.oblanex.launcher.Endpoints;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Headers;

import okio.BufferedSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServerStatusChecker {
    /**
     * Length budget passed to each line read; readHeaders lowers it by each line's length.
     */
    public long remaining;
    /**
     * Must be a Source when readHeaders runs, or the cast fails.
     */
    public Object source;

    /**
     * Conecta ao servidor de jogo e mede o ping; se {@code queryPlayers}, pede "info"
     * e lê o número de jogadores online. Qualquer falha resulta em servidor offline.
     */
    public final ServerStatus queryStatus(boolean queryPlayers) {
        // Timed before the socket is created, so the ping covers socket setup and the connect,
        // which may take up to the 5000 ms connect timeout.
        long nanoTime = System.nanoTime();
        ServerStatus status;
        probe: {
            Socket socket;
            try {
                socket = new Socket();
            } catch (Exception error) {
                break probe;
            }
            try {
                String[] server = Endpoints.map("203.0.113.10:7171").split(":");
                socket.connect(new InetSocketAddress(server[0], Integer.parseInt(server[1])), 5000);
                // Converts nanoseconds to whole milliseconds, rounding down: 42,700,000 ns gives
                // 42 ms.
                long pingMs = (System.nanoTime() - nanoTime) / 1000000;

                if (!queryPlayers) {
                    // Mask 4 keeps the ping and leaves the player count null.
                    status = new ServerStatus(true, Long.valueOf(pingMs), 4);
                } else {
                    // Limits each read to 5 seconds so a silent server cannot block the probe
                    // forever.
                    socket.setSoTimeout(5000);
                    byte[] request = {6, 0, -1, -1, 105, 110, 102, 111};
                    OutputStream outputStream = socket.getOutputStream();
                    outputStream.write(request);
                    outputStream.flush();
                    Object header;
                    try {
                        InputStream inputStream = socket.getInputStream();
                        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
                        byte[] buffer = new byte[8192];
                        // Reads until the server closes the stream. A read timeout or other error
                        // throws and discards whatever was already read.
                        for (int read = inputStream.read(buffer); read >= 0; read = inputStream.read(buffer)) {
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                        // Decoded with the default charset; the pattern below only needs ASCII.
                        header = new String(byteArray, Charset.defaultCharset());
                    } catch (Throwable error) {
                        header = ResultKt.createFailure(error);
                    }
                    if (header instanceof Failure) {
                        // A failed read leaves an empty reply, so nothing matches and the player
                        // count is null while the server still counts as online.
                        header = "";
                    }
                    String reply = (String) header;
                    // Takes the first players tag with an online attribute: <players online="37"
                    // max="100"> yields "37".
                    Matcher matcher = Pattern.compile("<players\\s+online=\"(\\d+)\"").matcher(reply);
                    Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                    String players = matcher.find(0) ? matcher.group(1) : null;
                    // toIntOrNull gives null for a digit string that overflows an int, so a huge
                    // count shows as unknown.
                    status = new ServerStatus(true, Long.valueOf(pingMs), players != null ? StringsKt.toIntOrNull(players) : null);
                }
            } catch (Throwable error) {
                try {
                    // Closes the socket with the error attached and rethrows. An Exception ends as
                    // offline, while an Error propagates.
                    CloseableKt.closeFinally(socket, error);
                    throw error;
                } catch (Exception closeError) {
                    break probe;
                }
            }
            try {
                CloseableKt.closeFinally(socket, null);
                return status;
            } catch (Exception closeError) {
                // Falha ao fechar o socket conta como servidor offline.
            }
        }
        // Mask 6 clears the ping, giving online=false with no ping and no player count.
        return new ServerStatus(false, null, 6);
    }

    public Headers readHeaders() throws java.io.IOException {
        Headers.Builder headersBuilder = new Headers.Builder();
        while (true) {
            long n = this.remaining;
            String readUtf8Line = ((BufferedSource) this.source).readUtf8LineStrict(n);
            this.remaining = n - ((long) readUtf8Line.length());

            // A blank line ends the header block; its zero length leaves the budget unchanged.
            if (readUtf8Line.length() == 0) {
                return headersBuilder.build();
            }

            int colonIndex = StringsKt.indexOf(readUtf8Line, ':', 1, false);

            if (colonIndex == -1) {
                // With no separator colon, a leading colon is dropped and the rest is kept as a
                // value with an empty name; a line like "abc" is also stored with an empty name.
                if (readUtf8Line.charAt(0) == ':') {
                    String substring = readUtf8Line.substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    headersBuilder.add("", substring);
                } else {
                    headersBuilder.add("", readUtf8Line);
                }
                continue;
            }

            // Splits at the colon found, and the value keeps any leading space: "Host: x" gives
            // name "Host" and value " x".
            String substring = readUtf8Line.substring(0, colonIndex);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            String substring2 = readUtf8Line.substring(colonIndex + 1);
            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
            headersBuilder.add(substring, substring2);
        }
    }
}
