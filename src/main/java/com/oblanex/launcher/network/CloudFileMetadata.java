/*
 * Immutable value holding the name, byte size and MD5 text of a single Drive file, compared,
 * hashed and printed by those three fields.
 */
package com.oblanex.launcher.network;

import C2.l_2;

import app.download.DataClassSupport;

/** Metadados de um arquivo solto. */
public final class CloudFileMetadata {
    public final String name;
    public final long sizeBytes;
    public final String md5;

    public CloudFileMetadata(String name, long sizeBytes, String md5) {
        l_2.e(name, "name");
        this.name = name;
        this.sizeBytes = sizeBytes;
        this.md5 = md5;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CloudFileMetadata)) return false;
        CloudFileMetadata that = (CloudFileMetadata) other;
        String thatName = that.name;
        if (!l_2.a(this.name, thatName)) return false;
        if (sizeBytes != that.sizeBytes) return false;
        return l_2.a(md5, that.md5);
    }

    @Override
    public final int hashCode() {
        // The hash starts from name, mixes in sizeBytes and then adds md5's hash (0 when null), so
        // it covers the same fields that equals checks.
        int hash = DataClassSupport.mixLong(name.hashCode() * 31, 31, sizeBytes);
        return (md5 == null ? 0 : md5.hashCode()) + hash;
    }

    @Override
    public final String toString() {
        return "CloudFileMetadata(name=" + name + ", sizeBytes=" + sizeBytes + ", md5=" + md5 + ")";
    }
}
