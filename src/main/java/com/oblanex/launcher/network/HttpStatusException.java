/*
 * IOException that keeps the HTTP status code, so callers can branch on it, as the content reader
 * does for 404.
 */
package com.oblanex.launcher.network;

import C2.l_2;

import java.io.IOException;

/** Resposta HTTP de erro; expõe o código de status. */
public final class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(String message, int statusCode) {
        super(message);
        l_2.e(message, "message");
        this.statusCode = statusCode;
    }
}
