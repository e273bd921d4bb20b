/*
 * Lists every child of one Drive folder that is not in the trash and returns all of them as a
 * single list of CloudEntry. It follows page tokens until the server stops sending one. Each page
 * is a GET through DownloadHub.first, decoded by DownloadHub.third into a DriveListDto. A
 * failing page aborts the whole listing, and entries already gathered are not returned.
 */
package com.oblanex.launcher.network;

import app.download.DownloadHub;

import C2.l_2;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import com.oblanex.launcher.Endpoints;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DriveFolderLister extends v2.i_2 implements B2.e_2 {
    public final String $folderId;
    public final DownloadHub $provider;

    public DriveFolderLister(DownloadHub downloadHub, String folderId, Continuation completion) {
        super(2, completion);
        this.$folderId = folderId;
        this.$provider = downloadHub;
    }

    @Override
    public final Continuation l(Object value, Continuation completion) {
        String folderId = this.$folderId;
        return new DriveFolderLister(this.$provider, folderId, completion);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((DriveFolderLister) l(scope, (Continuation) continuation)).o(Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // Entries build up here across all pages; nextPageToken starts as null, so the first
            // request carries no pageToken.
            ArrayList entries = new ArrayList();
            String nextPageToken = null;
            do {
                String folderId = this.$folderId;
                // The query selects items whose parents include the folder and excludes trashed
                // ones; the query and the fields list are URL-encoded before they go into the
                // address.
                String query = URLEncoder.encode("'" + folderId + "' in parents and trashed = false", "UTF-8");
                String fields = URLEncoder.encode("nextPageToken,files(id,name,size,md5Checksum,mimeType)", "UTF-8");
                StringBuilder sb = new StringBuilder();
                DownloadHub downloadHub = this.$provider;
                // pageSize allows at most 1000 items per page, so a folder of 2300 items needs at
                // least three requests, for example 1000, 1000 and 300, with the first two
                // returning a token.
                sb.append(Endpoints.map("https://www.googleapis.com/drive/v3/files") + "?q=" + query + "&fields=" + fields + "&pageSize=1000&key=YOUR_API_KEY");
                // Only requests after the first add the token that the previous page returned.
                if (nextPageToken != null) {
                    sb.append("&pageToken=" + nextPageToken);
                }
                String url = sb.toString();
                l_2.d(url, "toString(...)");
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.method("GET", null);
                Request request = builder.build();
                OkHttpClient client = (OkHttpClient) downloadHub.first;
                Response response = client.newCall(request).execute();
                try {
                    if (!response.isSuccessful()) {
                        // An error status aborts the whole listing with the error that
                        // createHttpError builds for the folder ID.
                        throw downloadHub.createHttpError(folderId, response.code());
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        throw new IOException("Resposta vazia ao listar " + folderId);
                    }
                    String json = body.string();
                    kotlinx.serialization.json.Json format = (kotlinx.serialization.json.Json) downloadHub.third;
                    GoogleDriveProvider.DriveListDto driveListDto = format.decodeFromString(GoogleDriveProvider.DriveListDto.Companion.serializer(), json);
                    for (GoogleDriveProvider.DriveFileDto driveFileDto : driveListDto.getFiles()) {
                        String id = driveFileDto.getId();
                        l_2.e(id, "id");
                        String name = driveFileDto.getName();
                        String size = driveFileDto.getSize();
                        Long parsedSize;
                        // sizeBytes becomes 0 when size is missing or not a number, and a
                        // missing md5 becomes an empty string, so items without these values still
                        // produce an entry.
                        long sizeBytes = (size == null || (parsedSize = StringsKt.toLongOrNull(size)) == null) ? 0L : parsedSize.longValue();
                        String md5Checksum = driveFileDto.getMd5Checksum();
                        // isFolder is true only when l_2.a matches mimeType with the Drive folder
                        // MIME type.
                        entries.add(new CloudEntry(id, name, sizeBytes, md5Checksum == null ? "" : md5Checksum, l_2.a(driveFileDto.getMimeType(), "application/vnd.google-apps.folder")));
                    }
                    // The token is read after this page's entries are added; a null token ends the
                    // do-while loop.
                    nextPageToken = driveListDto.getNextPageToken();
                } catch (Throwable th) {
                    // Each page's response goes to closeFinally once, with the failure on this path
                    // and with null after success.
                    CloseableKt.closeFinally(response, th);
                    throw th;
                }
                CloseableKt.closeFinally(response, null);
            } while (nextPageToken != null);
            return entries;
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
