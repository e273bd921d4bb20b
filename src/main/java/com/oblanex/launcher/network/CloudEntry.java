/*
 * Immutable value for one item in a Drive folder listing: its id, name, byte size, MD5 text and
 * whether it is a folder. It compares, hashes and prints by those five fields.
 */
package com.oblanex.launcher.network;

import C2.l_2;

import app.download.DataClassSupport;

import hashing.HashMixer;

/** Entrada de uma pasta no Drive. */
public final class CloudEntry {
    public final String id;
    public final String name;
    public final long sizeBytes;
    public final String md5;
    public final boolean isFolder;

    public CloudEntry(String id, String name, long sizeBytes, String md5, boolean isFolder) {
        l_2.e(name, "name");
        this.id = id;
        this.name = name;
        this.sizeBytes = sizeBytes;
        this.md5 = md5;
        this.isFolder = isFolder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CloudEntry)) return false;
        CloudEntry that = (CloudEntry) other;
        String thatId = that.id;
        if (!l_2.a(this.id, thatId)) return false;
        if (!l_2.a(name, that.name)) return false;
        if (sizeBytes != that.sizeBytes) return false;
        if (!l_2.a(md5, that.md5)) return false;
        return isFolder == that.isFolder;
    }

    @Override
    public final int hashCode() {
        // The hash folds in id, name, sizeBytes, md5 and isFolder, the same five fields that
        // equals compares, so entries that are equal also hash alike.
        int hash = DataClassSupport.mixLong(HashMixer.mix(this.id.hashCode() * 31, 31, name), 31, sizeBytes);
        return Boolean.hashCode(isFolder) + HashMixer.mix(hash, 31, md5);
    }

    @Override
    public final String toString() {
        // The id is printed inside CloudFileRef(id=...) under the label ref, so the printed form
        // does not match the field name.
        return "CloudEntry(ref=" + DataClassSupport.concat("CloudFileRef(id=", id, ")") + ", name=" + name + ", sizeBytes=" + sizeBytes + ", md5=" + md5 + ", isFolder=" + isFolder + ")";
    }
}
