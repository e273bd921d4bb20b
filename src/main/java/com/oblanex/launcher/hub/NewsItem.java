/*
 * Immutable news entry built by NewsRepository.parseReleases from the feed JSON: text fields, an
 * optional art address and a list of stat pairs. Equality and hashing cover every field, so
 * parsing the same JSON twice gives equal items.
 */
package com.oblanex.launcher.hub;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashMixer;

import java.util.ArrayList;

public final class NewsItem {
    public final String id;
    public final String date;
    public final String label;
    public final String title;
    public final String summary;
    /** URL da ilustração, ou nulo; o repositório resolve caminhos iniciados por "/". */
    public final String artUrl;
    /**
     * Holds Pair values of two strings, one per valid stats entry, in source order; parseReleases
     * always passes a list, which may be empty.
     */
    public final ArrayList stats;

    public NewsItem(String id, String date, String label, String title, String summary, String artUrl, ArrayList stats) {
        // Only artUrl and stats skip the null check.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(summary, "summary");
        this.id = id;
        this.date = date;
        this.label = label;
        this.title = title;
        this.summary = summary;
        this.artUrl = artUrl;
        this.stats = stats;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewsItem)) {
            return false;
        }
        NewsItem newsItem = (NewsItem) other;
        if (!Intrinsics.areEqual(this.id, newsItem.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, newsItem.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, newsItem.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, newsItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summary, newsItem.summary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.artUrl, newsItem.artUrl)) {
            return false;
        }
        return this.stats.equals(newsItem.stats);
    }

    @Override
    public int hashCode() {
        // Chains the 31-based combination over id, date, label, title and summary, then folds in
        // artUrl (null counts as 0) and stats, the same fields equals compares.
        int hash = HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(this.id.hashCode() * 31, 31, this.date), 31, this.label), 31, this.title), 31, this.summary);
        String artUrl = this.artUrl;
        int withArt = (hash + (artUrl == null ? 0 : artUrl.hashCode())) * 31;
        return this.stats.hashCode() + withArt;
    }

    @Override
    public String toString() {
        return "NewsItem(id=" + this.id + ", date=" + this.date + ", label=" + this.label + ", title=" + this.title + ", summary=" + this.summary + ", artUrl=" + this.artUrl + ", stats=" + this.stats + ')';
    }
}
