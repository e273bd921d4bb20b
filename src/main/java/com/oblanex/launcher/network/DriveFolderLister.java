/*
 * Lists every child of one Drive folder that is not in the trash and returns all of them as a
 * single list of CloudEntry. It follows page tokens until the server stops sending one. Each page
 * is a GET through DownloadHub.primary, decoded by DownloadHub.tertiary into a DriveListDto. A
 * failing page aborts the whole listing, and entries already gathered are not returned.
 */
package com.oblanex.launcher.network;

import A0.o_2;

import app.download.DownloadHub;

import C2.l_2;

import J1.n_2;

import K2.q_2;

import e3.s_2;
import e3.v_2;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import p2.x_2;

public final class DriveFolderLister extends v2.i_2 implements B2.e_2 {
    public final String $folderId;
    public final DownloadHub $provider;

    public DriveFolderLister(DownloadHub downloadHub, String folderId, t2.d_2 completion) {
        super(2, completion);
        this.$folderId = folderId;
        this.$provider = downloadHub;
    }

    @Override
    public final t2.d_2 l(Object value, t2.d_2 completion) {
        String folderId = this.$folderId;
        return new DriveFolderLister(this.$provider, folderId, completion);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((DriveFolderLister) l((N2.y_2) scope, (t2.d_2) continuation)).o(x_2.a);
    }

    @Override
    public final Object o(Object result) {
        try {
            p2.a_2.e(result);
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
                sb.append("https://www.googleapis.com/drive/v3/files?q=" + query + "&fields=" + fields + "&pageSize=1000&key=YOUR_API_KEY");
                // Only requests after the first add the token that the previous page returned.
                if (nextPageToken != null) {
                    sb.append("&pageToken=" + nextPageToken);
                }
                String url = sb.toString();
                l_2.d(url, "toString(...)");
                n_2 builder = new n_2();
                builder.m(url);
                builder.l("GET", null);
                o_2 request = builder.d();
                s_2 primary = (s_2) downloadHub.primary;
                v_2 response = primary.a(request).e();
                try {
                    if (!response.b()) {
                        // An error status aborts the whole listing with the error that
                        // createHttpError builds for the folder ID.
                        throw downloadHub.createHttpError(folderId, response.g);
                    }
                    Q1.n_2 body = response.j;
                    if (body == null) {
                        throw new IOException("Resposta vazia ao listar " + folderId);
                    }
                    String json = body.f();
                    b3.c_2 tertiary = (b3.k_2) downloadHub.tertiary;
                    GoogleDriveProvider.DriveListDto driveListDto = (GoogleDriveProvider.DriveListDto) tertiary.a(json, GoogleDriveProvider.DriveListDto.Companion.serializer());
                    for (GoogleDriveProvider.DriveFileDto driveFileDto : driveListDto.getFiles()) {
                        String id = driveFileDto.getId();
                        l_2.e(id, "id");
                        String name = driveFileDto.getName();
                        String size = driveFileDto.getSize();
                        Long parsedSize;
                        // sizeBytes becomes 0 when size is missing or q_2.X gives null, and a
                        // missing md5 becomes an empty string, so items without these values still
                        // produce an entry.
                        long sizeBytes = (size == null || (parsedSize = q_2.X(size)) == null) ? 0L : parsedSize.longValue();
                        String md5Checksum = driveFileDto.getMd5Checksum();
                        // isFolder is true only when l_2.a matches mimeType with the Drive folder
                        // MIME type.
                        entries.add(new CloudEntry(id, name, sizeBytes, md5Checksum == null ? "" : md5Checksum, l_2.a(driveFileDto.getMimeType(), "application/vnd.google-apps.folder")));
                    }
                    // The token is read after this page's entries are added; a null token ends the
                    // do-while loop.
                    nextPageToken = driveListDto.getNextPageToken();
                } catch (Throwable th) {
                    // Each page's response goes to B1.x_2.I once, with the failure on this path
                    // and with null after success.
                    B1.x_2.I(response, th);
                    throw th;
                }
                B1.x_2.I(response, null);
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
