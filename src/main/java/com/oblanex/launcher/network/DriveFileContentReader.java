/*
 * Downloads the content of one Drive file as text through DownloadHub.primary. It tries the Drive
 * API media endpoint first and the direct download endpoint second. A reply is accepted only when
 * it has a success status and a body and does not look like an HTML page. Other failures move on
 * to the next address, except a 404, which stops at once; when every address fails, the last error
 * is thrown.
 */
package com.oblanex.launcher.network;

import app.download.DataClassSupport;
import app.download.DownloadHub;

import J1.n_2;

import K2.q_2;

import e3.s_2;
import e3.v_2;

import java.io.IOException;
import java.util.List;

import p2.x_2;

import q2.m_2;

public final class DriveFileContentReader extends v2.i_2 implements B2.e_2 {
    public final DownloadHub $provider;
    public final String $fileId;

    public DriveFileContentReader(DownloadHub downloadHub, String fileId, t2.d_2 completion) {
        super(2, completion);
        this.$provider = downloadHub;
        this.$fileId = fileId;
    }

    @Override
    public final t2.d_2 l(Object value, t2.d_2 completion) {
        return new DriveFileContentReader(this.$provider, this.$fileId, completion);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((DriveFileContentReader) l((N2.y_2) scope, (t2.d_2) continuation)).o(x_2.a);
    }

    @Override
    public final Object o(Object result) {
        try {
            p2.a_2.e(result);
            DownloadHub downloadHub = this.$provider;
            String fileId = this.$fileId;
            // The order matters: the API endpoint is tried first, and the second address adds
            // export=download and confirm=t to ask for a direct download.
            List<String> urls = m_2.R(
                    DataClassSupport.concat("https://www.googleapis.com/drive/v3/files/", fileId, "?alt=media&key=YOUR_API_KEY"),
                    DataClassSupport.concat("https://drive.usercontent.google.com/download?id=", fileId, "&export=download&confirm=t"));
            IOException lastError = null;
            for (String url : urls) {
                try {
                    s_2 primary = (s_2) downloadHub.primary;
                    n_2 builder = new n_2();
                    builder.m(url);
                    builder.l("GET", null);
                    v_2 response = primary.a(builder.d()).e();
                    String text;
                    try {
                        if (!response.b()) {
                            throw downloadHub.createHttpError(fileId, response.g);
                        }
                        Q1.n_2 body = response.j;
                        if (body == null) {
                            throw new IOException("Resposta vazia do Drive para " + fileId);
                        }
                        String raw = body.f();
                        String contentType = v_2.a(response, "Content-Type");
                        // The Content-Type is checked against text/html, and the body, passed
                        // through K2.j_2.y0, against <!DOCTYPE html and <html, all with q_2.V; a
                        // match counts as a failure for this address.
                        if (q_2.V(contentType != null ? contentType : "", "text/html", false) || q_2.V(K2.j_2.y0(raw).toString(), "<!DOCTYPE html", true) || q_2.V(K2.j_2.y0(raw).toString(), "<html", true)) {
                            throw new IOException("Drive devolveu uma página no lugar de " + fileId);
                        }
                        text = K2.j_2.p0(raw, "\ufeff");
                    } catch (Throwable th) {
                        B1.x_2.I(response, th);
                        throw th;
                    }
                    B1.x_2.I(response, null);
                    return text;
                } catch (HttpStatusException e) {
                    lastError = e;
                    // 404: o arquivo não existe, não adianta tentar o próximo endereço
                    if (e.statusCode == 404) {
                        throw e;
                    }
                } catch (IOException e) {
                    // Any other IOException, including the rejection of an HTML page, is recorded,
                    // and the loop moves on to the next address.
                    lastError = e;
                }
            }
            // lastError is null only if the loop ran no iteration; otherwise the error from the
            // last address tried is rethrown.
            throw lastError == null ? new IOException("Falha ao ler ".concat(fileId)) : lastError;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Repassa exceções checadas sem declará-las.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
