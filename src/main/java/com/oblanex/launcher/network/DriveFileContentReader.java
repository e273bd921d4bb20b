/*
 * Downloads the content of one Drive file as text through DownloadHub.first. It tries the Drive
 * API media endpoint first and the direct download endpoint second. A reply is accepted only when
 * it has a success status and a body and does not look like an HTML page. Other failures move on
 * to the next address, except a 404, which stops at once; when every address fails, the last error
 * is thrown.
 */
package com.oblanex.launcher.network;

import app.download.DataClassSupport;
import app.download.DownloadHub;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import com.oblanex.launcher.Endpoints;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DriveFileContentReader extends v2.i_2 implements B2.e_2 {
    public final DownloadHub $provider;
    public final String $fileId;

    public DriveFileContentReader(DownloadHub downloadHub, String fileId, Continuation completion) {
        super(2, completion);
        this.$provider = downloadHub;
        this.$fileId = fileId;
    }

    @Override
    public final Continuation l(Object value, Continuation completion) {
        return new DriveFileContentReader(this.$provider, this.$fileId, completion);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((DriveFileContentReader) l(scope, (Continuation) continuation)).o(Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            DownloadHub downloadHub = this.$provider;
            String fileId = this.$fileId;
            // The order matters: the API endpoint is tried first, and the second address adds
            // export=download and confirm=t to ask for a direct download.
            List<String> urls = CollectionsKt.listOf(
                    DataClassSupport.concat("https://www.googleapis.com/drive/v3/files/", fileId, "?alt=media&key=YOUR_API_KEY"),
                    DataClassSupport.concat("https://drive.usercontent.google.com/download?id=", fileId, "&export=download&confirm=t"));
            IOException lastError = null;
            for (String url : urls) {
                try {
                    OkHttpClient client = (OkHttpClient) downloadHub.first;
                    Request.Builder builder = new Request.Builder();
                    builder.url(Endpoints.map(url));
                    builder.method("GET", null);
                    Response response = client.newCall(builder.build()).execute();
                    String text;
                    try {
                        if (!response.isSuccessful()) {
                            throw downloadHub.createHttpError(fileId, response.code());
                        }
                        ResponseBody body = response.body();
                        if (body == null) {
                            throw new IOException("Resposta vazia do Drive para " + fileId);
                        }
                        String raw = body.string();
                        String contentType = response.header("Content-Type");
                        // The Content-Type is checked against text/html, and the body, passed
                        // trimmed, against <!DOCTYPE html and <html, all with startsWith; a
                        // match counts as a failure for this address.
                        if (StringsKt.startsWith(contentType != null ? contentType : "", "text/html", false) || StringsKt.startsWith(StringsKt.trim(raw).toString(), "<!DOCTYPE html", true) || StringsKt.startsWith(StringsKt.trim(raw).toString(), "<html", true)) {
                            throw new IOException("Drive devolveu uma página no lugar de " + fileId);
                        }
                        text = StringsKt.removePrefix(raw, "\ufeff");
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(response, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(response, null);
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
