/*
 * Fetches the name, size and MD5 checksum of one fixed Drive file with a single GET through
 * DownloadHub.first. It decodes the JSON reply with DownloadHub.third into a DriveFileDto and
 * returns the result as CloudFileMetadata. l makes a copy of the task for a new completion, and i
 * starts that copy with Unit. Every failure, checked or not, leaves o through sneakyThrow with
 * its original type.
 */
package com.oblanex.launcher.network;

import app.download.DownloadHub;

import java.io.IOException;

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

public final class FileMetadataFetcher extends v2.i_2 implements B2.e_2 {
    public final DownloadHub $provider;

    public FileMetadataFetcher(DownloadHub downloadHub, Continuation completion) {
        super(2, completion);
        this.$provider = downloadHub;
    }

    @Override
    public final Continuation l(Object value, Continuation completion) {
        return new FileMetadataFetcher(this.$provider, completion);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((FileMetadataFetcher) l(scope, (Continuation) continuation)).o(Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            DownloadHub downloadHub = this.$provider;
            Request.Builder builder = new Request.Builder();
            // The fields parameter limits the reply to the three values that CloudFileMetadata
            // needs.
            builder.url(Endpoints.map("https://www.googleapis.com/drive/v3/files/1nH2IoazRYgI5_VHYmnJTZsz_RBnyzeOd?fields=name,size,md5Checksum&key=YOUR_API_KEY"));
            builder.method("GET", null);
            Request request = builder.build();
            OkHttpClient client = (OkHttpClient) downloadHub.first;
            Response response = client.newCall(request).execute();
            CloudFileMetadata cloudFileMetadata;
            try {
                if (!response.isSuccessful()) {
                    // An error status fails the request with the error that createHttpError
                    // builds from the file ID and the status code.
                    throw downloadHub.createHttpError("1nH2IoazRYgI5_VHYmnJTZsz_RBnyzeOd", response.code());
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("Resposta vazia do Drive para 1nH2IoazRYgI5_VHYmnJTZsz_RBnyzeOd");
                }
                String json = body.string();
                kotlinx.serialization.json.Json format = (kotlinx.serialization.json.Json) downloadHub.third;
                GoogleDriveProvider.DriveFileDto driveFileDto = format.decodeFromString(GoogleDriveProvider.DriveFileDto.Companion.serializer(), json);
                String name = driveFileDto.getName();
                String size = driveFileDto.getSize();
                Long parsedSize;
                // A missing size, or one that is not a number, becomes 0 instead of failing;
                // a missing checksum becomes an empty string two lines below.
                long sizeBytes = (size == null || (parsedSize = StringsKt.toLongOrNull(size)) == null) ? 0L : parsedSize.longValue();
                String md5Checksum = driveFileDto.getMd5Checksum();
                cloudFileMetadata = new CloudFileMetadata(name, sizeBytes, md5Checksum == null ? "" : md5Checksum);
            } catch (Throwable th) {
                // closeFinally gets the response together with the failure here, and gets it with null
                // after success, so each response reaches it exactly once.
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            CloseableKt.closeFinally(response, null);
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
