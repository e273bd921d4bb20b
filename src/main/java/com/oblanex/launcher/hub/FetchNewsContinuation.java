/*
 * Suspendable body that fetches the news feed over HTTP and falls back to the disk copy.
 * NewsRepository parses a successful response. If that gives at least one item, the raw body
 * replaces the cache file and the parsed list is returned; otherwise the cached list is returned.
 * Any Exception along the way is logged as a warning and also ends in the cached list, so callers
 * get a list instead of an error.
 */
package com.oblanex.launcher.hub;

import com.oblanex.launcher.Endpoints;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;

public final class FetchNewsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the HTTP client, parser, cache file and logger used by the fetch.
     */
    public final NewsRepository repository;

    public FetchNewsContinuation(NewsRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance bound to the given completion and runs it at once;
        // create ignores the scope argument.
        FetchNewsContinuation fetchNewsContinuation = (FetchNewsContinuation) create(scope, (Continuation) completion);
        return fetchNewsContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        return new FetchNewsContinuation(this.repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            NewsRepository repository = this.repository;
            // Rethrows if the value passed in is a failure result, before any network work starts.
            ResultKt.throwOnFailure(result);
            Collection loadCached;
            Exception failure;
            request: {
                Response response;
                try {
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(Endpoints.map("https://site.example/api/launcher/news"));
                    requestBuilder.method("GET", null);
                    // Blocking call. An Exception here, such as no network, skips straight to the
                    // fallback with no response to close.
                    response = repository.http.newCall(requestBuilder.build()).execute();
                } catch (Exception error) {
                    failure = error;
                    break request;
                }
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        result = body.string();
                    } else {
                        result = null;
                    }
                    // A missing body is treated as empty text.
                    String resultBody = result != null ? (String) result : "";
                    Collection releases;
                    // Unsuccessful responses are not parsed and count as zero items.
                    if (response.isSuccessful()) {
                        releases = repository.parseReleases(resultBody);
                    } else {
                        releases = CollectionsKt.emptyList();
                    }
                    // The cache is rewritten only when parsing found items, so an empty or failed
                    // response never overwrites the last good copy.
                    if (releases.isEmpty()) {
                        loadCached = repository.loadCached();
                    } else {
                        File file = repository.cacheFile;
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // Writes the exact body text as UTF-8. The stream is closed on both
                            // paths, and a write failure is rethrown after closing.
                            fileOutputStream.write(resultBody.getBytes(Charsets.UTF_8));
                        } catch (Throwable writeError) {
                            CloseableKt.closeFinally(fileOutputStream, writeError);
                            throw writeError;
                        }
                        CloseableKt.closeFinally(fileOutputStream, null);
                        loadCached = releases;
                    }
                } catch (Throwable error) {
                    // Closes the response with the original error attached, then rethrows it. An
                    // Exception ends in the fallback, while an Error escapes to the outer handler.
                    try {
                        CloseableKt.closeFinally(response, error);
                        throw error;
                    } catch (Exception closeError) {
                        failure = closeError;
                        break request;
                    }
                }
                try {
                    // On success the response is closed before the list is returned; a failure to
                    // close also leads to the fallback.
                    CloseableKt.closeFinally(response, null);
                    return loadCached;
                } catch (Exception closeError) {
                    failure = closeError;
                }
            }
            // Only the failure's message is logged, and the cached list, possibly empty, is
            // returned.
            repository.logger.warn("HubData", "Novidades do site indisponíveis: " + failure.getMessage());
            return repository.loadCached();

        } catch (Throwable error) {
            // Throwables not handled above, such as Errors, reach the caller unchanged.
            throw rethrow(error);
        }

    }

    // Relança qualquer Throwable sem exigir declaração de exceções verificadas.
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
