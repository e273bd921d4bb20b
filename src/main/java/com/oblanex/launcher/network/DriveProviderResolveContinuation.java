/*
 * Saves the state of a suspended DownloadHub.downloadToFile call and re-enters that method when
 * resumed.
 */
package com.oblanex.launcher.network;

import app.download.DownloadHub;

import kotlin.jvm.internal.Ref;

import java.io.Closeable;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class DriveProviderResolveContinuation extends v2.c_2 {
    /**
     * L$0 through J$0 keep downloadToFile's values alive across a suspension, including the
     * RandomAccessFile being written, a byte buffer and the InputStream being read.
     */
    public Object L$0;
    public Closeable L$1;
    public Closeable L$2;
    public RandomAccessFile L$3;
    public byte[] L$4;
    public Ref.ObjectRef L$5;
    public Ref.ObjectRef L$6;
    public Closeable L$7;
    public InputStream L$8;
    public long J$0;
    public Object result;
    public int label;
    public final DownloadHub this$0;

    public DriveProviderResolveContinuation(DownloadHub downloadHub, v2.c_2 completion) {
        super(completion);
        this.this$0 = downloadHub;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Setting the sign bit flags the re-entry while the lower bits keep the resume point;
        // downloadToFile is then called with null arguments and this object, whose fields carry
        // the values.
        this.label |= Integer.MIN_VALUE;
        return DownloadHub.downloadToFile(this.this$0, null, null, null, 0L, null, this);
    }
}
