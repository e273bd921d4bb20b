/*
 * IOException that keeps the HTTP status code, so callers can branch on it, as the content reader
 * does for 404.
 */
package com.oblanex.launcher.network;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/** Resposta HTTP de erro; expõe o código de status. */
public final class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(String message, int statusCode) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
        this.statusCode = statusCode;
    }
}
