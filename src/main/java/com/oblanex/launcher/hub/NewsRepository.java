/*
 * Holds the HTTP client, logger, JSON decoder and cache file used to fetch and read news.
 * parseReleases turns feed JSON into NewsItem lists. It is shared by the network path in
 * FetchNewsContinuation and by loadCached, which rereads the last body written to disk. loadCached
 * never throws; parseReleases throws on malformed JSON and leaves handling to its callers.
 */
package com.oblanex.launcher.hub;

import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.OkHttpClient;

import logging.Logger;

import com.oblanex.launcher.OblaNexLauncherApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

/** Busca as novidades do site e mantém uma cópia do último JSON em disco. */
public final class NewsRepository {
    public final OkHttpClient http;
    public final Logger logger;
    public final File cacheFile;


    /**
     * Built once in the constructor, ignoring unknown keys, and reused for every decode.
     */
    public final Json json;

    public NewsRepository(OblaNexLauncherApp app, OkHttpClient http, Logger logger) {
        Intrinsics.checkNotNullParameter(http, "http");
        this.http = http;
        this.logger = logger;
        this.json = JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
        // The cache lives at cache/news.json under the app's files directory; the folder is
        // created here so later writes find it.
        File file = new File(app.getFilesDir(), "cache/news.json");
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        this.cacheFile = file;
    }



    /** Busca as novidades do site; sem itens ou em falha, devolve a cópia em disco. */
    public final List<NewsItem> loadHubNews() {
        return (List<NewsItem>) new FetchNewsContinuation(this, null).invokeSuspend(Unit.INSTANCE);
    }

    /** Lê o último JSON gravado em disco; devolve lista vazia se falhar. */
    public final List<NewsItem> loadCached() {
        Object obj;
        try {
            // A missing file, unreadable text or invalid JSON all throw here and become a failure
            // value.
            obj = parseReleases(FilesKt.readText(this.cacheFile, Charsets.UTF_8));
        } catch (Throwable error) {
            obj = ResultKt.createFailure(error);
        }
        // A failure becomes an empty list, so callers see no news instead of an error.
        return (List<NewsItem>) (obj instanceof Failure ? CollectionsKt.emptyList() : obj);
    }

    /**
     * Decodifica o JSON de novidades, descartando itens sem id ou título
     * e estatísticas que não sejam pares de textos.
     */
    public final ArrayList<NewsItem> parseReleases(String text) {
        Iterable<NewsDto> releases = this.json.decodeFromString(NewsListDto.Companion.serializer(), text).getReleases();
        ArrayList destination = new ArrayList();
        for (Object element : releases) {
            // Keeps only entries whose id and title both contain non-whitespace text; an entry
            // with title "  " is dropped.
            if (!StringsKt.isBlank(((NewsDto) element).getId()) && !StringsKt.isBlank(((NewsDto) element).getTitle())) {
                destination.add(element);
            }
        }

        // Presized to the number of entries kept.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(destination, 10));
        for (NewsDto dto : (ArrayList<NewsDto>) destination) {
            String id = dto.getId();
            String date = dto.getDate();
            String label = dto.getLabel();
            String title = dto.getTitle();
            String summary = dto.getSummary();

            String art = dto.getArt();
            if (art != null) {
                // Root-relative paths get the site's base address prepended; other values,
                // including absolute ones, are kept as they are.
                art = StringsKt.startsWith(art, "/", false) ? "https://site.example" + art : art;
            }

            Iterable stats = dto.getStats();
            // Missing stats become an empty list, so every item gets a non-null stats list.
            if (stats == null) {
                stats = CollectionsKt.emptyList();
            }
            ArrayList arrayList = new ArrayList();
            for (JsonElement col : (Iterable<JsonElement>) stats) {
                Object parsed;
                try {
                    // An element that is not a JSON array fails here and becomes null, so it is
                    // skipped below.
                    JsonArray array = col instanceof JsonArray ? (JsonArray) col : null;
                    if (array == null) {
                        throw new IllegalArgumentException("Element " + col.getClass().getName() + " is not a JsonArray");
                    }
                    parsed = array;
                } catch (Throwable error) {
                    parsed = ResultKt.createFailure(error);
                }
                if (parsed instanceof Failure) {
                    parsed = null;
                }
                JsonArray parseList = (JsonArray) parsed;

                Pair pair;
                if (parseList != null) {
                    Object first = CollectionsKt.getOrNull(parseList, 0);
                    JsonPrimitive firstPrimitive = first instanceof JsonPrimitive ? (JsonPrimitive) first : null;
                    String firstText = (firstPrimitive != null && !(firstPrimitive instanceof JsonNull)) ? firstPrimitive.getContent() : null;
                    Object second = CollectionsKt.getOrNull(parseList, 1);
                    JsonPrimitive secondPrimitive = second instanceof JsonPrimitive ? (JsonPrimitive) second : null;
                    String secondText = (secondPrimitive != null && !(secondPrimitive instanceof JsonNull)) ? secondPrimitive.getContent() : null;
                    // Needs non-null primitives at positions 0 and 1, and extra elements are
                    // ignored. For example ["Power", 50] gives ("Power", "50"), while ["Power"] or
                    // ["Power", null] gives no pair.
                    pair = (firstText != null && secondText != null) ? new Pair(firstText, secondText) : null;
                } else {
                    pair = null;
                }
                if (pair != null) {
                    arrayList.add(pair);
                }
            }
            items.add(new NewsItem(id, date, label, title, summary, art, arrayList));
        }
        return items;
    }

}
