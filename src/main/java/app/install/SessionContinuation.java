package app.install;

import android.content.pm.PackageInstaller;

import app.core.ApkInstaller;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Saved state of a suspended ApkInstaller.install call. */
public final class SessionContinuation extends ContinuationImpl {
    public ApkInstaller savedInstaller;
    public Object savedObject;
    public PackageInstaller packageInstaller;
    public long savedLong;
    public int savedInt;
    public Object result;
    public int label;
    public final ApkInstaller target;

    public SessionContinuation(ApkInstaller target, ContinuationImpl completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption, then the suspended call is re-entered.
        label |= 0x80000000;
        return target.install(0L, null, null, this);
    }
}
