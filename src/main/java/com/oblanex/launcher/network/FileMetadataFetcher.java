/*
 * Fetches the name, size and MD5 checksum of one fixed Drive file with a single GET through
 * DownloadHub.primary. It decodes the JSON reply with DownloadHub.tertiary into a DriveFileDto and
 * returns the result as CloudFileMetadata. l makes a copy of the task for a new completion, and i
 * starts that copy with x_2.a. Every failure, checked or not, leaves o through sneakyThrow with
 * its original type.
 */
package com.oblanex.launcher.network;

import A0.o_2;

import app.download.DownloadHub;

import J1.n_2;

import K2.q_2;

import e3.s_2;
import e3.v_2;

import java.io.IOException;

import p2.x_2;

public final class FileMetadataFetcher extends v2.i_2 implements B2.e_2 {
    public final DownloadHub $provider;

    public FileMetadataFetcher(DownloadHub downloadHub, t2.d_2 completion) {
        super(2, completion);
        this.$provider = downloadHub;
    }

    @Override
    public final t2.d_2 l(Object value, t2.d_2 completion) {
        return new FileMetadataFetcher(this.$provider, completion);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((FileMetadataFetcher) l((N2.y_2) scope, (t2.d_2) continuation)).o(x_2.a);
    }

    @Override
    public final Object o(Object result) {
        try {
            p2.a_2.e(result);
            DownloadHub downloadHub = this.$provider;
            n_2 builder = new n_2();
            // The fields parameter limits the reply to the three values that CloudFileMetadata
            // needs.
            builder.m("https://www.googleapis.com/drive/v3/files/1nH2IoazRYgI5_VHYmnJTZsz_RBnyzeOd?fields=name,size,md5Checksum&key=YOUR_API_KEY");
            builder.l("GET", null);
            o_2 request = builder.d();
            s_2 primary = (s_2) downloadHub.primary;
            v_2 response = primary.a(request).e();
            CloudFileMetadata cloudFileMetadata;
            try {
                if (!response.b()) {
                    // When response.b() is false, the request fails with the error that
                    // createHttpError builds from the file ID and response.g.
                    throw downloadHub.createHttpError("1nH2IoazRYgI5_VHYmnJTZsz_RBnyzeOd", response.g);
                }
                Q1.n_2 body = response.j;
                if (body == null) {
                    throw new IOException("Resposta vazia do Drive para 1nH2IoazRYgI5_VHYmnJTZsz_RBnyzeOd");
                }
                String json = body.f();
                b3.c_2 tertiary = (b3.k_2) downloadHub.tertiary;
                GoogleDriveProvider.DriveFileDto driveFileDto = (GoogleDriveProvider.DriveFileDto) tertiary.a(json, GoogleDriveProvider.DriveFileDto.Companion.serializer());
                String name = driveFileDto.getName();
                String size = driveFileDto.getSize();
                Long parsedSize;
                // A missing size, or one for which q_2.X gives null, becomes 0 instead of failing;
                // a missing checksum becomes an empty string two lines below.
                long sizeBytes = (size == null || (parsedSize = q_2.X(size)) == null) ? 0L : parsedSize.longValue();
                String md5Checksum = driveFileDto.getMd5Checksum();
                cloudFileMetadata = new CloudFileMetadata(name, sizeBytes, md5Checksum == null ? "" : md5Checksum);
            } catch (Throwable th) {
                // B1.x_2.I gets the response together with the failure here, and gets it with null
                // after success, so each response reaches it exactly once.
                B1.x_2.I(response, th);
                throw th;
            }
            B1.x_2.I(response, null);
            return cloudFileMetadata;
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
